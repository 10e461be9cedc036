/*
 * Refetches a reservation from the server under a loading indicator, copies over its attendees and
 * description when present, then rebinds the edit screen with the local entity.
 */
package com.ixrodex.spaces2.reservation.detail

import android.view.View
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.sources.Spaces2Api
import retrofit2.adapter.rxjava2.toApiEntity

internal suspend fun reloadReservation(
    reservation: ReservationEntity,
    editFragment: ReservationEditFragment,
    rootView: View
) {
    val reservationId = reservation.reservationId
    // The same id is passed to showLoading and closeLoading, so the matching indicator is the one
    // closed.
    val loadingId = System.currentTimeMillis().toString()
    editFragment.showLoading(loadingId)

    val reloadedResponse: ReservationEntity? =
        Spaces2Api.reservationsApi.getReservation(reservationId, reservation.type).toApiEntity()

    editFragment.closeLoading(loadingId)

    // Take attendees (and description) from the server copy only when it has attendees
    if (!reloadedResponse?.attendees.isNullOrEmpty()) {
        reservation.attendees = reloadedResponse!!.attendees
        if (!reloadedResponse.desc.isNullOrEmpty()) {
            reservation.desc = reloadedResponse.desc
        }
    }
    // Runs even when the response is null or has no attendees, rebinding the unchanged entity.
    editFragment.onBind(reservation, rootView)

}

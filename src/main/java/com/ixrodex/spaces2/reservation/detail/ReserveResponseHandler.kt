/*
 * Handles an ApiResponse: success makes the fragment update the reservation with this decorator
 * and the reservation's meetingId; failure toasts the server message, or nothing when absent.
 */
package com.ixrodex.spaces2.reservation.detail

import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.google.gson.JsonObject

internal class ReserveResponseHandler(
    private val fragment: ReservationEditFragment,
    private val decorator: ResourceBookDecorator,
    private val reservation: ReservationEntity
) : (ApiResponse<JsonObject>) -> Unit {
    override fun invoke(it: ApiResponse<JsonObject>) {
        if (it.isSucceeded()) {
            // onlineMeeting must be set first, as the !! throws when it is null.
            fragment.updateReservation(
                decorator,
                fragment.onlineMeeting!!,
                reservation.meetingId
            )
        } else {
            it.message()?.let {
                fragment.toast(it)
            }
        }
    }
}

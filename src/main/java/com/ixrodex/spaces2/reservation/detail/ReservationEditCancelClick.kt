/*
 * Cancels the reservation it was built with when the bound layout is clicked. The fragment's own
 * onCancelListener is read at click time and passed to cancelReservation.
 */
package com.ixrodex.spaces2.reservation.detail

import androidx.appcompat.widget.LinearLayoutCompat
import com.ixrodex.spaces2.reservation.entities.ReservationEntity

internal
class ReservationEditCancelClick(
    private val fragment: ReservationEditFragment,
    private val reservation: ReservationEntity
): (LinearLayoutCompat) -> Unit {

    override fun invoke(layout: LinearLayoutCompat) {
        fragment.cancelReservation(reservation, fragment.onCancelListener)
    }
}

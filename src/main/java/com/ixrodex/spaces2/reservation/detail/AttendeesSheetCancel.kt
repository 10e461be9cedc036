/*
 * Cancelling the attendee sheet only asks the reservations list to slide its picker down, keeping
 * the current selection.
 */
package com.ixrodex.spaces2.reservation.detail

import com.ixrodex.spaces2.reservation.list.ReservationsListFragment

class AttendeesSheetCancel(
    private val parent: ReservationsListFragment,
) : Function0<Unit> {

    override operator fun invoke() {
        parent.slidePickerDown()
    }
}

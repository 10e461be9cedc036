package com.ixrodex.spaces2.reservation.detail

import com.ixrodex.spaces2.reservation.list.ReservationsListFragment

class ReservationEditFragment_onBind_1_9_6_2(
    private val parent: ReservationsListFragment,
) : Function0<Unit> {

    /**
     * Slides the picker down and leaves the selected attendees unchanged.
     */
    override operator fun invoke() {
        parent.slidePickerDown()
    }
}

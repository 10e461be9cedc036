/*
 * Slides the parent list fragment's picker down when the picker closes.
 */
package com.ixrodex.spaces2.reservation.detail

import com.ixrodex.spaces2.reservation.list.ReservationsListFragment

internal
class ReservationEditPickerClose(
    private val parent: ReservationsListFragment
): () -> Unit {

    override fun invoke() {
        parent.slidePickerDown()
    }
}

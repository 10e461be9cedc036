/*
 * Slides the parent list fragment's picker down when the picker is dismissed.
 */
package com.ixrodex.spaces2.reservation.detail

import com.ixrodex.spaces2.reservation.list.ReservationsListFragment

internal
class ReservationEditPickerDismiss(
    private val parent: ReservationsListFragment
): () -> Unit {

    override fun invoke() {
        parent.slidePickerDown()
    }
}

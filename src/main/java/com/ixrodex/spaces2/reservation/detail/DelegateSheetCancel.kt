/*
 * Lowers the slide picker of the reservations list when invoked, as a cancel callback.
 */
package com.ixrodex.spaces2.reservation.detail

import com.ixrodex.spaces2.reservation.list.ReservationsListFragment

internal class DelegateSheetCancel(private val slidePicker: ReservationsListFragment) : () -> Unit {

    override fun invoke() {
        slidePicker.slidePickerDown()
    }

}

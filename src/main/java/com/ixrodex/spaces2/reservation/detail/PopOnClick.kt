/*
 * Click action that pops the given fragment, ignoring the clicked button.
 */
package com.ixrodex.spaces2.reservation.detail

import com.ixrodex.widget.CButton

internal class PopOnClick(private val fragment: ReservationEditFragment) : (CButton) -> Unit {
    override fun invoke(it: CButton) {
        fragment.pop()
    }

}

/*
 * Forwards a click on the icon to the link label text view, so the icon triggers whatever click
 * listener the label has.
 */
package com.ixrodex.spaces2.reservation.detail

import android.view.View
import android.widget.TextView
import com.ixrodex.R
import com.melvetix.widget.SVGImageColorView

internal
class ReservationEditLinkLabelClick(
    private val view: View
): (SVGImageColorView) -> Unit {

    override fun invoke(icon: SVGImageColorView) {
        view.findViewById<TextView>(R.id.spaces2_reservation_edit_link_label).performClick()
    }
}

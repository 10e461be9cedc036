/*
 * Tapping the time row replays a click on the date row, so the time row runs whatever click
 * handling the date row has.
 */
package com.ixrodex.spaces2.reservation.detail

import android.view.View
import android.widget.LinearLayout
import com.ixrodex.R

class ReservationEditTimeClick(
    private val view: View,
) : Function1<LinearLayout, Unit> {

    override operator fun invoke(timeLayout: LinearLayout) {
        view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_date_layout).performClick()
    }
}

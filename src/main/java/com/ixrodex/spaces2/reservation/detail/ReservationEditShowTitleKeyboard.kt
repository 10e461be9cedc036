/*
 * Whatever text view triggers it, the keyboard is opened for the reservation title field through
 * the fragment's basicActivity.
 */
package com.ixrodex.spaces2.reservation.detail

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ixrodex.R
import com.melvetix.ext.showKeyBoard

class ReservationEditShowTitleKeyboard(
    private val fragment: ReservationEditFragment,
    private val view: View,
) : Function1<TextView, Unit> {
    
    override operator fun invoke(textView: TextView) {
        fragment.basicActivity.showKeyBoard(
            view.findViewById<EditText>(R.id.spaces2_reservation_edit_title)
        )
    }
}

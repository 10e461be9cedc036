/*
 * After each edit it re-reads the title field and sets the required marker's visibility by whether
 * the title is empty.
 */
package com.ixrodex.spaces2.reservation.detail

import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ixrodex.R
import com.melvetix.common.ext.visible

class ReservationEditTitleWatcher(
    private val view: View,
) : Function1<Editable, Unit> {
    
    override operator fun invoke(it: Editable) {
        // The passed Editable is ignored, and a title of only spaces is not empty, so it hides the
        // marker.
        val title = view
            .findViewById<EditText>(R.id.spaces2_reservation_edit_title)
            .text.toString()
        view.findViewById<TextView>(R.id.spaces2_reservation_edit_title_required).visible(title.isEmpty())
    }
}

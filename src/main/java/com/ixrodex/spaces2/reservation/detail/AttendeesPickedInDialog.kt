/*
 * Applies the attendees chosen in a dialog: it replaces the edit fragment's selected attendees
 * with the picked list, writes the new count into the book-for row, then dismisses the dialog.
 */
package com.ixrodex.spaces2.reservation.detail

import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.spaces2.sources.entities.InviteAttendeeEntity
import com.melvetix.common.ext.string

class AttendeesPickedInDialog(
    private val fragment: ReservationEditFragment,
    private val view: View,
    private val dialog: Dialog,
) : Function1<List<InviteAttendeeEntity>, Unit> {

    override operator fun invoke(it: List<InviteAttendeeEntity>) {
        // Clearing first makes the pick replace the earlier selection rather than add to it.
        fragment.selectedAttendees.clear()
        fragment.selectedAttendees.addAll(it)
        view.findViewById<TextView>(R.id.spaces2_reservation_edit_book_for_value).text =
            view.string(
                R.string.spaces2_book_book_for_added,
                fragment.selectedAttendees.size.toString()
            )
        dialog.dismiss()
    }
}

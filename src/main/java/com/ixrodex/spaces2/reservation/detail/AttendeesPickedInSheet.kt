/*
 * Applies the attendees chosen in the slide-up sheet of the reservations list. It replaces the
 * fragment's selected attendees with the picked list, shows the new count in the book-for row, and
 * has the parent slide the picker down.
 */
package com.ixrodex.spaces2.reservation.detail

import android.view.View
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.spaces2.reservation.list.ReservationsListFragment
import com.ixrodex.spaces2.sources.entities.InviteAttendeeEntity
import com.melvetix.common.ext.string

class AttendeesPickedInSheet(
    private val fragment: ReservationEditFragment,
    private val view: View,
    private val parent: ReservationsListFragment,
) : Function1<List<InviteAttendeeEntity>, Unit> {

    override operator fun invoke(it: List<InviteAttendeeEntity>) {
        fragment.selectedAttendees.clear()
        fragment.selectedAttendees.addAll(it)
        // The count comes from the list after it was replaced, so an empty pick shows 0.
        view.findViewById<TextView>(R.id.spaces2_reservation_edit_book_for_value).text =
            view.string(
                R.string.spaces2_book_book_for_added,
                fragment.selectedAttendees.size.toString()
            )
        parent.slidePickerDown()
    }
}

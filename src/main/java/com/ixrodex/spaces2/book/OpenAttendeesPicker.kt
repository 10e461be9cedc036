/*
 * Opens the attendee picker for a booking, prefilled with its start and end dates and times and
 * the fragment's current selection. Inside the map fragment, the picker shows in the slide-up
 * panel; otherwise it shows in a bottom dialog. In both hosts, Done replaces selectedAttendees
 * with the returned list, writes the count into the book-for field and closes the host. Close only
 * closes it.
 */
package com.ixrodex.spaces2.book

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.spaces2.map.Spaces2MapFragment
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.ixrodex.spaces2.widget.InviteAttendeesView
import com.melvetix.common.ext.full
import com.melvetix.common.ext.gravity
import com.melvetix.common.ext.height
import com.melvetix.common.ext.keyboardFixes
import com.melvetix.common.ext.setDimAmount
import com.melvetix.common.ext.string
import com.melvetix.common.ext.transparentBackground
import com.melvetix.common.ext.width

class OpenAttendeesPicker(private val bookFragment: BookFragment, private val decorator: ResourceBookDecorator, private val view: View) :
    (LinearLayout) -> Unit {
    override fun invoke(it: LinearLayout) {
        val attendeesView = InviteAttendeesView(
            bookFragment,
            decorator.startDate,
            decorator.startTime,
            decorator.endDate,
            decorator.endTime
        )
            .selectedAttendees(bookFragment.selectedAttendees)

        // The cast on the next line is valid only because this check passed.
        if (bookFragment.parentFragment is Spaces2MapFragment) {
            val mapFragment = (bookFragment.parentFragment as Spaces2MapFragment)
            attendeesView
                .onDoneListener {
                    // Clearing before addAll replaces rather than appends, so choosing 3 people
                    // after an earlier 2 leaves 3 and the label shows 3.
                    bookFragment.selectedAttendees.clear()
                    bookFragment.selectedAttendees.addAll(it)
                    view.findViewById<TextView>(R.id.spaces2_book_book_for_value).text =
                        view.string(R.string.spaces2_book_book_for_added, bookFragment.selectedAttendees.size.toString())
                    mapFragment.slidePickerDown()
                }
                .onCloseListener {
                    mapFragment.slidePickerDown()
                }

            mapFragment.slidePickerUp {
                // Here create gets the slider's frame, while the dialog path passes null.
                attendeesView.create(it)
            }
        } else {
            // This path applies when the parent is not the map fragment, so the dialog must host
            // and close the picker itself.
            val dialog = Dialog(bookFragment.requireContext(), com.melvetix.R.style.inf_dialog_bottom)
            dialog.setContentView(
                attendeesView
                    .onDoneListener {
                        bookFragment.selectedAttendees.clear()
                        bookFragment.selectedAttendees.addAll(it)
                        view.findViewById<TextView>(R.id.spaces2_book_book_for_value).text =
                            view.string(R.string.spaces2_book_book_for_added, bookFragment.selectedAttendees.size.toString())
                        dialog.dismiss()
                    }
                    .onCloseListener {
                        dialog.dismiss()
                    }
                    .create(null)
            )
            // Full width, height 0.8f, bottom gravity, transparent background, 0.42 dim and
            // keyboard fixes are all applied before show is called.
            dialog
                .width(dialog.full)
                .height(0.8f)
                .gravity(Gravity.BOTTOM)
                .transparentBackground()
                .setDimAmount(0.42f)
                .keyboardFixes()
                .show()
        }
    }
}

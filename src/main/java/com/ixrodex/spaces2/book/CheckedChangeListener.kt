/*
 * Reacts to a booking-form switch in one of two modes chosen by flag. With flag false, it shows or
 * hides the book-for section only when checkIfCanBook accepts both views. Turning it on opens the
 * chooser by clicking the edit icon, and turning it off resets the label. With flag true, it calls
 * passTeamList, stores a meeting provider in the booking field item, sets the section's visibility
 * and shows or hides team selection.
 */
package com.ixrodex.spaces2.book

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrodex.BuildConfig
import com.ixrodex.R
import com.ixrodex.spaces2.sources.entities.BookingFieldsItem
import com.melvetix.common.ext.string

class CheckedChangeListener(
    private val flag: Boolean,
    private val view: View,
    private val fragment: BookFragment,
    private val item: BookingFieldsItem,
    private val otherView: View,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        if (!flag) {
            // check if other has all the required
            if (checkIfCanBook(view, otherView, arrayOf(R.id.spaces2_book_team))) {
                view.findViewById<LinearLayout>(R.id.spaces2_book_book_for_layout).visibility =
                    if (isChecked) VISIBLE else GONE
                if (isChecked) {
                    view.findViewById<ImageView>(R.id.spaces2_book_book_for_edit)
                        .performClick()
                } else {
                    view.findViewById<TextView>(R.id.spaces2_book_book_for_value).text =
                        view.string(R.string.spaces2_book_book_for_me)
                }
            }
        } else {
            fragment.passTeamList()
            // Traced: a release build stores MEETING_PROVIDER_TYPE_TEAMS_FOR_BUSINESS whether
            // checked or not. Only a debug build also sets id and name and stores
            // MEETING_PROVIDER_TYPE_DEBUG_TEAMS when unchecked.
            if (!BuildConfig.DEBUG && !isChecked) {
                item.fieldValue = MEETING_PROVIDER_TYPE_TEAMS_FOR_BUSINESS
            } else {
                if (BuildConfig.DEBUG) {
                    item.id = "teams"
                    item.name = "Teams"
                }
                item.fieldValue =
                    if (isChecked) MEETING_PROVIDER_TYPE_TEAMS_FOR_BUSINESS else MEETING_PROVIDER_TYPE_DEBUG_TEAMS
            }

            // While showForEdit is set, the section stays visible even after unchecking.
            view.findViewById<LinearLayout>(R.id.spaces2_book_book_for_layout).visibility =
                if (fragment.showForEdit) VISIBLE else if (isChecked) VISIBLE else GONE
            if (isChecked) {
                fragment.showSelectTeams()
            } else {
                fragment.hideSelectTeams()
            }

        }
    }
}

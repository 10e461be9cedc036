/*
 * Click handler that raises the soft keyboard on the meeting title field through the fragment's
 * activity, whichever text view was tapped.
 */
package com.ixrodex.spaces2.book

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ixrodex.R
import com.melvetix.ext.showKeyBoard

class ShowMeetingTitleKeyboard(private val bookFragment: BookFragment, private val view: View) :
    (TextView) -> Unit {
    override fun invoke(it: TextView) {
        bookFragment.basicActivity.showKeyBoard(
            view.findViewById<EditText>(R.id.spaces2_book_meeting_title)
        )
    }
}

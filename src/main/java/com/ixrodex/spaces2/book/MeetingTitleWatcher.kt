/*
 * On every edit, it rereads the title field and ignores the passed Editable. The required hint
 * shows only at length zero, so a single space hides it.
 */
package com.ixrodex.spaces2.book

import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ixrodex.R
import com.melvetix.common.ext.visible

class MeetingTitleWatcher(private val view: View) : (Editable?) -> Unit {
    override fun invoke(it: Editable?) {
        val check =
            view.findViewById<EditText>(R.id.spaces2_book_meeting_title).text.toString()
        view.findViewById<TextView>(R.id.spaces2_book_meeting_title_required)
            .visible(check.length == 0)
    }
}

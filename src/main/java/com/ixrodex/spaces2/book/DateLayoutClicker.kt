/*
 * Forwards a click on any layout to the date layout, so both run the same click handler.
 */
package com.ixrodex.spaces2.book

import android.view.View
import android.widget.LinearLayout
import com.ixrodex.R

class DateLayoutClicker(
    private val view: View,
) : (LinearLayout) -> Unit {
    override fun invoke(it: LinearLayout) {
        view.findViewById<LinearLayout>(R.id.spaces2_book_date_layout).performClick()
    }
}

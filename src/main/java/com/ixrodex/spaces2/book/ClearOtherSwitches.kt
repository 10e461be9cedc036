/*
 * Runs on each candidate view and unchecks any SwitchButton whose tag differs from the fragment's
 * onlineMeeting. The tag is read using the id of the teams switch inside child as its key; other
 * views are ignored.
 */
package com.ixrodex.spaces2.book

import android.view.View
import com.ixrodex.R
import com.kyleduo.switchbutton.SwitchButton

class ClearOtherSwitches(private val child: View, private val bookFragment: BookFragment) :
    (View) -> Unit {
    override fun invoke(otherView: View) {
        if (otherView is SwitchButton) {
            val clearID = otherView.getTag(child.findViewById<SwitchButton>(
                R.id.spaces2_book_teams
            ).id)
            if (clearID != bookFragment.onlineMeeting) {
                otherView.isChecked = false
            }
        }
    }
}

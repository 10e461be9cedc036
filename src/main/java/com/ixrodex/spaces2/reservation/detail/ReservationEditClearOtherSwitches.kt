/*
 * Run against another view, it turns off a SwitchButton whose tagged value differs from the
 * fragment's onlineMeeting; views that are not SwitchButtons are left alone.
 */
package com.ixrodex.spaces2.reservation.detail

import android.view.View
import com.ixrodex.R
import com.kyleduo.switchbutton.SwitchButton

class ReservationEditClearOtherSwitches(
    private val child: View,
    private val fragment: ReservationEditFragment,
) : Function1<View, Unit> {

    override operator fun invoke(otherView: View) {
        // The tag key is the id of the spaces2_book_teams switch found inside child, and the tag
        // is compared with onlineMeeting by equality.
        if (otherView is SwitchButton && otherView.getTag(child.findViewById<SwitchButton>(R.id.spaces2_book_teams).id) != fragment.onlineMeeting) {
            otherView.setChecked(false)
        }
    }
}

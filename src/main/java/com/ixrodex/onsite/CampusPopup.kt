/*
 * An XPopup attach popup that lists each campus as a text row at an anchor view. A tap closes the
 * popup and passes the chosen campus to onSelect. The rows are built in onCreate from the list
 * given at construction, and showPopup is what displays it.
 */
package com.ixrodex.onsite

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrodex.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView
import com.melvetix.common.base.BasicActivity

/** The campus picker under [anchor]: tapping a campus hands it to [onSelect]. */
class CampusPopup(
    private val activity: BasicActivity,
    private val anchor: View,
    private val campuses: List<OnsiteCampus>,
    private val onSelect: (OnsiteCampus) -> Unit
) : AttachPopupView(activity) {
    override fun getImplLayoutId() = R.layout.user_onsite_campus_popup

    override fun onCreate() {
        super.onCreate()
        val list = findViewById<LinearLayout>(R.id.onsite_campus_popup_list)
        campuses.forEach { campus ->
            list.addView(TextView(context).apply {
                text = campus.name
                textSize = 16f
                setPadding(32, 24, 32, 24)
                setOnClickListener {
                    // The popup closes first, then the campus is handed on.
                    dismiss()
                    onSelect(campus)
                }
            })
        }
    }

    fun showPopup() {
        XPopup.Builder(activity).atView(anchor).asCustom(this).show()
    }
}

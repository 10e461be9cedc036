package com.ixrodex.spaces2.map

import androidx.fragment.app.FragmentActivity
import com.melvetix.widget.dialog.CXDialog

/** Tells that a space is booked: its name and why; OK closes it. */
class BusyDialog(activity: FragmentActivity) : CXDialog(activity) {
    init {
        onOK()
    }

    fun title(title: String?) = apply { title?.let { super.title(it) } }
}

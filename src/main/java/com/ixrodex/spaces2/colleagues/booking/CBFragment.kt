package com.ixrodex.spaces2.colleagues.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.melvetix.common.base.BasicFragment

/** The colleagues tab: bookings of the colleagues who share theirs with me. */
class CBFragment : BasicFragment() {
    // Plug-in spot (issue 7): the list of colleague bookings (colleaguesApi.getColleaguesSharing) goes in this page.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    companion object {
        fun instance() = CBFragment()
    }
}

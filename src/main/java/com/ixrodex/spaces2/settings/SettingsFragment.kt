package com.ixrodex.spaces2.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixrodex.R
import com.melvetix.common.base.BasicFragment

/** The settings tab: whom my bookings are shared with, and whose bookings are shared to me. */
class SettingsFragment : BasicFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.spaces2_settings_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Plug-in spots (issue 7): start(ShareWithFragment.instance()) and start(ShareFromFragment.instance()).
        view.findViewById<View>(R.id.spaces2_settings_share_with).setOnClickListener { }
        view.findViewById<View>(R.id.spaces2_settings_share_from).setOnClickListener { }
    }

    companion object {
        fun instance() = SettingsFragment()
    }
}

/*
 * Inflates the settings layout and wires its two rows: one opens the list of colleagues my
 * bookings are shared with, the other the list of colleagues who share with me. Each is pushed
 * through the base fragment's start().
 */
package com.ixrodex.spaces2.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixrodex.R
import com.ixrodex.spaces2.settings.colleagues.from.ShareFromFragment
import com.ixrodex.spaces2.settings.colleagues.with.ShareWithFragment
import com.melvetix.common.base.BasicFragment

/** The settings tab: whom my bookings are shared with, and whose bookings are shared to me. */
class SettingsFragment : BasicFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.spaces2_settings_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each tap builds a new fragment instance, so nothing carries over between visits.
        view.findViewById<View>(R.id.spaces2_settings_share_with).setOnClickListener { start(ShareWithFragment.instance()) }
        view.findViewById<View>(R.id.spaces2_settings_share_from).setOnClickListener { start(ShareFromFragment.instance()) }
    }

    companion object {
        fun instance() = SettingsFragment()
    }
}

/*
 * Builds the home page as a vertical list of tappable text entries, each pairing a label string
 * with a route that opens its page when tapped. The entry list depends on the current user, so the
 * admin entry appears only for app admins.
 */
package com.ixrodex.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.redirect.Route
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicFragment

/** The home entries: one per part of the app, each opening its page through the router. */
class HomeFragment : BasicFragment() {
    /**
     * Recomputed on each read: the admin pair becomes null unless the user is an app admin, and
     * listOfNotNull drops it, giving five entries instead of six; onCreateView reads it once per
     * view.
     */
    private val entries: List<Pair<Int, Route>>
        get() = listOfNotNull(
            R.string.universal_search_title to SimpleRouter.P_UNIVERSAL_SEARCH,
            R.string.spaces2_home_entry to SimpleRouter.P_SPACES2,
            (R.string.admin_options to SimpleRouter.P_ADMIN_OPTIONS).takeIf { GlobalHelper.user?.isAppAdmin == true },
            R.string.submit_ticket to SimpleRouter.P_SUBMIT_TICKET,
            R.string.profile_entry to SimpleRouter.P_PROFILE,
            R.string.mr_map_live_map to SimpleRouter.P_LIVE_MAP,
        )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            // setPadding takes pixels, not density-independent units.
            setPadding(48, 24, 48, 24)
            entries.forEach { (label, route) ->
                addView(TextView(context).apply {
                    setText(label)
                    textSize = 20f
                    setPadding(0, 32, 0, 32)
                    // The route receives the hosting activity at the time of the tap.
                    setOnClickListener { route.start(activity) }
                })
            }
        }

    override fun onSupportVisible() {
        notifyReceiveTitle(getString(R.string.home_title))
    }
}

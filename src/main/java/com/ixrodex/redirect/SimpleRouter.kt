/*
 * Registers named routes in a map and opens them from code or from URLs. Each Route opens in one
 * of three ways: a screen lambda that launches anything from the activity, a fragment factory
 * whose fragment starts inside the host BasicActivity, or, with neither, a toast saying the path
 * isn't part of the app. The query parameters of a deep link become string extras in the bundle
 * handed to the route. Routes are registered as the object's properties initialize, so the map is
 * full from the first access to SimpleRouter.
 */
package com.ixrodex.redirect

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.ixrodex.map.MRMapActivity
import com.ixrodex.universal.UniversalSearchFragment
import com.ixrodex.spaces2.Spaces2Fragment
import com.ixrodex.spaces2.colleagues.booking.CBFragment
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.settings.Spaces2LocationsFragment
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.ixrodex.spaces2.widget.QuicklyBookDialog
import com.ixrodex.ticket.SubmitTicketMainFragment
import com.ixrodex.user.ui.profile.ProfileFragment
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicActivity
import com.v6.ui.notification.admin.AdminOptionsActivity
import kotlinx.coroutines.launch

/** A page of the app, opened by its path from code or from a deep link. */
class Route(val path: String, private val page: ((Bundle) -> Fragment)?, private val screen: ((Activity, Bundle) -> Unit)? = null) {
    fun start(activity: Activity?, requestCode: Int = 0, bundle: Bundle? = null) {
        // Only a BasicActivity can host a route; with any other activity, or with null, nothing
        // happens.
        val host = activity as? BasicActivity ?: return
        // A screen lambda wins over a page factory, and a missing bundle becomes an empty one.
        if (screen != null) {
            screen.invoke(host, bundle ?: Bundle())
        } else if (page == null) {
            Toast.makeText(host, "$path is not part of this app", Toast.LENGTH_SHORT).show()
        } else {
            host.start(page.invoke(bundle ?: Bundle()))
        }
    }
}

/** The app's router: pages by path, and URLs that are either web pages or deep links to a page. */
object SimpleRouter {
    /**
     * Keyed by path, so a second route with the same path would replace the first here, while the
     * earlier property would keep its own Route.
     */
    private val routes = LinkedHashMap<String, Route>()

    private fun route(path: String, page: ((Bundle) -> Fragment)? = null, screen: ((Activity, Bundle) -> Unit)? = null) =
        Route(path, page, screen).also { routes[path] = it }

    /**
     * A route with neither page nor screen exists only so its path resolves; starting it shows the
     * not-part-of-this-app toast.
     */
    val P_NEWS_DETAILS = route("p_news_details")
    val P_ATTENDEES_DETAIL = route("p_attendees_detail")
    val P_PERKS = route("p_perks")
    val P_UNIVERSAL_SEARCH = route("p_universal_search", page = { UniversalSearchFragment.instance() })
    val P_SPACES2 = route("p_spaces2", page = { Spaces2Fragment.instance() })
    val P_SPACES2_LOCATIONS = route("p_spaces2_locations", page = { Spaces2LocationsFragment.instance() })
    val P_SPACES2_AVAILABLE = route("p_spaces2_available", page = { Spaces2Fragment.instance().apply { showAvailablePicker() } })
    /**
     * floorId comes from the bundle; from a deep link it is the query parameter of that name.
     */
    val P_SPACES2_FLOOR = route("p_spaces2_floor", page = { Spaces2Fragment.instance().apply { selectFloor(it.getString("floorId")) } })
    /**
     * position is a string when it comes from a deep link but can be an Int from code, so it is
     * read with get and parsed, and a value that isn't a number gives null.
     */
    val P_SPACES2_RESERVATIONS = route("p_spaces2_reservations", page = {
        Spaces2Fragment.instance().apply { selectReservation(it.get("position")?.toString()?.toIntOrNull(), it.getString("startDate")) }
    })
    val P_SPACES2_MAP_RESERVATION = route("p_spaces2_map_reservation", page = {
        Spaces2Fragment.instance().apply { it.getParcelable<ReservationEntity>("ReservationEntity")?.let(::showReservationOnMap) }
    })
    val P_SPACES2_MAP_RESOURCE = route("p_spaces2_map_resource", page = {
        Spaces2Fragment.instance().apply { it.getParcelable<ResourceEntity>("ResourceEntity")?.let(::showResourceOnMap) }
    })
    val P_SPACES2_COLLEAGUE_BOOKINGS = route("p_spaces2_colleague_bookings", page = { Spaces2Fragment.instance().apply { selectPage(CBFragment::class.java) } })
    val P_PROFILE = route("p_profile", { ProfileFragment() })
    val P_SUBMIT_TICKET = route("p_submit_ticket", page = { SubmitTicketMainFragment.newInstance(true, it) })
    val P_ADMIN_OPTIONS = route("p_admin_options", screen = { a, _ -> AdminOptionsActivity.toAdminOptionsActivity(a) })
    val P_LIVE_MAP = route("p_live_map", screen = { a, bundle -> a.startActivity(Intent(a, MRMapActivity::class.java).putExtras(bundle)) })
    /**
     * Delegates to P_LIVE_MAP with the same bundle, so both paths open the live map.
     */
    val P_JIBESTREAM_MAP = route("p_jibestream_map", screen = { a, bundle -> P_LIVE_MAP.start(a, bundle = bundle) })
    /**
     * Runs in the activity's lifecycle scope because loading the resources suspends; the dialog
     * gets null when no resource matches resourceId.
     */
    val P_SPACES2_QUICKLY_BOOK = route("p_spaces2_quickly_book", screen = { a, bundle ->
        (a as BasicActivity).lifecycleScope.launch {
            // meetingId falls back to the current meeting's id, then to empty; inMeeting is true
            // only for "true" in any letter case, and false when it is absent.
            QuicklyBookDialog(a, Spaces2Api.getAllResources().firstOrNull { it.resourceId == bundle.getString("resourceId") })
                .showWithLoadData(bundle.getString("meetingId") ?: GlobalHelper.meeting?.id.orEmpty(), bundle.getString("inMeeting").toBoolean())
        }
    })

    /**
     * An unknown or null path gives a new unregistered Route whose start shows the toast, so this
     * never returns null.
     */
    fun get(path: String?): Route = routes[path] ?: Route(path.orEmpty(), null)

    fun start(route: Route, activity: Activity?) = route.start(activity)

    /** The query parameters of a deep link. */
    fun analysisUri(url: String?): Map<String, String> {
        // Opaque URIs such as mailto:x have no query to read and give an empty map; a parameter
        // with no value maps to an empty string, and a repeated name keeps its first value.
        val uri = Uri.parse(url ?: return emptyMap())
        return if (uri.isOpaque) emptyMap() else uri.queryParameterNames.associateWith { uri.getQueryParameter(it).orEmpty() }
    }

    /** Opens [url]: a page of the app when its path names one (scheme://dl/p_x?a=b or p_x?a=b), else the web or the system. */
    fun analysisUrl(activity: Activity?, url: String?) {
        if (activity == null || url.isNullOrEmpty()) return
        val uri = Uri.parse(url)
        val route = routes[if (uri.isOpaque) null else uri.lastPathSegment ?: uri.host]
        // http and https links always leave the app, even when their last segment names a route.
        if (route != null && uri.scheme != "http" && uri.scheme != "https") {
            route.start(activity, bundle = Bundle().apply { analysisUri(url).forEach { (k, v) -> putString(k, v) } })
        } else {
            try {
                // Anything else goes to the system, and when no app can handle it the URL is shown
                // as a toast instead.
                activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: Exception) {
                Toast.makeText(activity, url, Toast.LENGTH_SHORT).show()
            }
        }
    }
}

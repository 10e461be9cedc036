/*
 * Drives the spaces screen from the home page. The bottom tabs follow the space types the backend
 * returns, and the default-location prompt only saves when the server accepts the choice. Deep
 * links and direct page or floor selection switch to the right tab. The AppDriver extensions read
 * the last Spaces2Fragment in the activity, its footer tabs, and the title bar text.
 */
package com.ixrodex.spaces2

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ixrodex.AppDriver
import com.ixrodex.R
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces2.map.Spaces2MapFragment
import com.ixrodex.spaces2.reservation.ReservationsFragment
import com.ixrodex.spaces2.settings.SettingsFragment
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.melvetix.widget.title.TitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** From the start: home → Spaces shows the tabs of the backend's types; the spaces deep links act on their tab. */
@RunWith(RobolectricTestRunner::class)
class Spaces2FragmentTest {
    /**
     * last() takes the newest Spaces2Fragment when more than one has been added.
     */
    private fun AppDriver.spaces() = (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<Spaces2Fragment>().last()
    private fun AppDriver.footer() = spaces().requireView().findViewById<TabLayout>(R.id.spaces2_footer)
    /**
     * Tabs are identified by their custom views' content descriptions rather than visible text.
     */
    private fun AppDriver.tabs() = footer().let { f -> (0 until f.tabCount).map { f.getTabAt(it)!!.customView!!.contentDescription } }
    /**
     * Clicks the tab's view, then settles so that the page and the title update before being read.
     */
    private fun AppDriver.tapTab(i: Int) = footer().getTabAt(i)!!.view.performClick().also { settle() }
    /**
     * The title is the first child of the main title bar, read as a TextView.
     */
    private fun AppDriver.title() = (activity.findViewById<TitleBar>(R.id.main_title_bar).getChildAt(0) as TextView).text.toString()

    @Test
    fun homeShowsTheTabsOfTheTypesAndAsksForTheDefaultLocation() {
        val d = AppDriver().launch().signIn("alice@ixrodex.example", "alice123").tap("Paris Campus").tap("Spaces")
        assertEquals(listOf("availability_map", "reservations", "colleague_bookings", "settings"), d.tabs())
        assertEquals("Availability", d.title())
        // OK on the default-location prompt opens the list of locations.
        d.tap("OK")
        val floor = d.backend.store.find("floors", "id", "f2")!!
        floor.addProperty("buildingId", "b2") // the server refuses: the page stays and tells it
        d.tap("Seine Building / Floor 2")
        // A refused save shows the toast and leaves the location page on screen.
        assertEquals("Your default location was not saved. Please try again.", ShadowToast.getTextOfLatestToast())
        assertTrue(d.texts().contains("Seine Building / Floor 2"))
        floor.addProperty("buildingId", "b1")
        d.tap("Seine Building / Floor 2")
        assertEquals("f2", Spaces2Helper.selFloorId)
        // The saved building is stored on user u1 under the key "spacesLocation:c1".
        assertEquals("b1", d.backend.store.state(d.backend.store.find("users", "id", "u1")!!)["spacesLocation:c1"].asJsonObject["defaultBuilding"].asString)
        d.tapTab(3)
        // The settings tab is index 3, and the pager's current page must match it.
        assertEquals("Settings" to 3, d.title() to d.spaces().requireView().findViewById<ViewPager>(R.id.spaces2_container).currentItem)
        d.tapTab(1)
        assertEquals("My reservations", d.title())
    }

    @Test
    fun colleaguesTabOnlyWhenATypeSharesBookings() {
        val d = AppDriver().launch()
        // With the desk type no longer sharing bookings, no type shares, so the colleague tab is
        // left out.
        d.backend.store.find("spaceTypes", "type", "desk")!!.addProperty("allowColleagueBookingsSharing", "false")
        d.signIn("bob@ixrodex.example", "bob123").tap("Tokyo Campus").tap("Spaces")
        assertEquals(listOf("availability_map", "reservations", "settings"), d.tabs())
        assertFalse("Tokyo has one floor: no prompt", d.texts().contains("OK"))
        assertEquals("f3", Spaces2Helper.selFloorId)
    }

    @Test
    fun deepLinksActOnTheirTabOnceThePagesExist() {
        val d = AppDriver().launch().signIn("bob@ixrodex.example", "bob123").tap("Tokyo Campus")
        // The link asks for the reservations page (position=1) and a start date; settle lets the
        // pages be created before the link is applied.
        SimpleRouter.analysisUrl(d.activity, "ixrodex://dl/p_spaces2_reservations?position=1&startDate=2030-03-02")
        d.settle()
        assertEquals(1, d.footer().selectedTabPosition)
        val reservations = d.spaces().childFragmentManager.fragments.filterIsInstance<ReservationsFragment>().single()
        // The reservations fragment's own pager also opens at page 1.
        assertEquals(1, reservations.requireView().findViewById<ViewPager>(R.id.spaces2_reservations_pager).currentItem)

        d.spaces().selectPage(SettingsFragment::class.java)
        assertEquals(3, d.footer().selectedTabPosition)
        // Selecting a floor switches back to the map tab (index 0) and stores the floor.
        d.spaces().selectFloor("f9")
        assertEquals(0 to "f9", d.footer().selectedTabPosition to Spaces2Helper.selFloorId)

        val resource = ResourceEntity().apply { resourceId = "r3"; name = "Fuji"; floorId = "f3" }
        // Opening a resource by route passes it as a Parcelable under "ResourceEntity"; the map
        // then loads that resource's floor, f3, and shows its name.
        SimpleRouter.P_SPACES2_MAP_RESOURCE.start(d.activity, bundle = Bundle().apply { putParcelable("ResourceEntity", resource) })
        d.settle()
        val map = d.spaces().childFragmentManager.fragments.filterIsInstance<Spaces2MapFragment>().single()
        assertEquals("f3", map.viewModel.mapId.value)
        assertTrue(d.texts().toString(), d.texts().contains("Fuji"))
    }
}

/*
 * Drives the universal search screen on Paris Campus. Each test types a keyword, reads the
 * adapter's entities by section type and header, and taps rows to check where each one routes.
 * JUnit builds a new instance for each test, so each test gets a freshly launched app and backend
 * through driver, and stop shuts that backend down. search settles three times after typing before
 * the adapter is read.
 */
package com.ixrodex.universal

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import androidx.core.view.children
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.AppDriver
import com.ixrodex.R
import com.ixrodex.browser.BrowserActivity
import com.ixrodex.map.MRMapActivity
import com.ixrodex.spaces2.widget.QuicklyBookDialog
import com.ixrodex.universal.binder.HeaderData
import com.ixrodex.universal.binder.UniversalSearchAdapter
import com.ixrodex.universal.source.remote.UniversalSearchType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UniversalSearchTest {
    private val driver = AppDriver().launch().signIn("alice@ixrodex.example", "alice123").tap("Paris Campus").tap("Search")

    @After
    fun stop() = driver.backend.stop()

    private val adapter get() = (driver.find("@id/universal_search_result") as RecyclerView).adapter as UniversalSearchAdapter

    private fun search(keyword: String) = apply {
        driver.type("@id/universal_search_edit", keyword)
        repeat(3) { driver.settle() }
    }

    private fun empty() = driver.activity.findViewById<View>(R.id.universal_search_result_empty)

    private fun headers() = adapter.mEntities.filterIsInstance<HeaderData>().map { it.entity }

    private fun rows(type: UniversalSearchType) = adapter.mEntities.count { it.type == type }

    @Test
    fun searchShowsSectionsInKeyOrderWithTheirRows() {
        search("louvre")
        // Sections come in a fixed key order, not in order of hits, and each holds one row for
        // louvre.
        assertEquals(listOf("News", "Points of interest", "Rooms"), headers())
        assertEquals(1, rows(UniversalSearchType.NEWS))
        assertEquals(1, rows(UniversalSearchType.PLACEMARKS))
        assertEquals(1, rows(UniversalSearchType.SPACES2TYPES))
        assertTrue(driver.texts().contains("Louvre room refurbished"))
        search("nothing-matches")
        assertTrue(adapter.mEntities.isEmpty())
        assertTrue(empty().isShown)
        // An empty keyword clears the results without showing the no-results view, unlike a
        // keyword that has no matches.
        search("")
        assertTrue(adapter.mEntities.isEmpty())
        assertTrue(!empty().isShown)
    }

    @Test
    fun leavingDuringASearchLeavesNoSpinnerUp() {
        (driver.find("@id/universal_search_edit") as EditText).setText("louvre")
        // The text was set without settling, so back is pressed while the search may still be
        // pending; afterwards no ProgressBar may remain in the content view.
        driver.back()
        assertTrue(driver.texts().contains("Live map"))
        assertTrue((driver.activity.findViewById<ViewGroup>(android.R.id.content)).children.none { it is ProgressBar })
    }

    @Test
    fun loadMorePagesASectionUntilItsTotal() {
        search("campus")
        // The first page holds PAGE_SIZE news rows and one LoadMore row; one load more brings the
        // total to 7 and removes the LoadMore row.
        assertEquals(UniversalSearchVM.PAGE_SIZE, rows(UniversalSearchType.NEWS))
        assertEquals(1, rows(UniversalSearchType.LoadMore))
        (driver.find("@id/universal_search_result") as RecyclerView).scrollToPosition(adapter.itemCount - 1)
        // Tapped after scrolling the last row into view, since that is where Load more sits.
        driver.settle().tap("Load more")
        repeat(2) { driver.settle() }
        assertEquals(7, rows(UniversalSearchType.NEWS))
        assertEquals(0, rows(UniversalSearchType.LoadMore))
    }

    @Test
    fun personAndNewsRowsOpenTheirDetailRoutes() {
        search("carla").driver.tap("Carla Singh")
        // These routes are not part of this app, so the toast naming the route shows which detail
        // page the row would open.
        assertEquals("p_attendees_detail is not part of this app", ShadowToast.getTextOfLatestToast())
        search("shuttle").driver.tap("Campus shuttle timetable")
        assertEquals("p_news_details is not part of this app", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun personAndPlacemarkOpenTheLiveMapAtThem() {
        search("carla").driver.tap("@id/universal_search_people_find")
        // The person's find button opens the map with a placemark dialog showing Desk 1.02.
        assertEquals("Desk 1.02", (ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.mr_map_placemark_name)).text)
        driver.back()
        search("louvre").driver.tap("Louvre")
        assertTrue(driver.activity is MRMapActivity)
        assertEquals("Louvre", (ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.mr_map_placemark_name)).text)
    }

    @Test
    fun amenityLinksOpenTheWholeUrlAndTheMailAddress() {
        search("helpdesk")
        (driver.find("IT helpdesk").parent as View).performClick()
        // The row itself, the text view's parent, was clicked, and it must start a SENDTO intent
        // with the address in EXTRA_EMAIL.
        val mail = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("helpdesk@ixrodex.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
        search("booking").driver.tap("Gym booking")
        assertTrue(driver.activity is BrowserActivity)
        // The whole URL, path included, must reach BrowserActivity.
        assertEquals("https://gym.example/booking", driver.activity.intent.getStringExtra("url"))
    }

    @Test
    fun spaceRowScheduleOpensQuickBooking() {
        search("orsay")
        driver.tap("Book")
        assertTrue(ShadowDialog.getLatestDialog() is QuicklyBookDialog)
    }
}

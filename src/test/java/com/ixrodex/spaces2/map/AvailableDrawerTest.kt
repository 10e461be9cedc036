/*
 * Opens the Spaces map on Floor 1 for a time slot tomorrow, then drives its sliding search drawer.
 * The drawer covers type items, which dim or select by the type's rules, plus filter checkboxes,
 * type actions, time selectors and recent bookings. Results are read in three places: searches,
 * which records every value the map view model's spacesType takes; whether the SlideLayout is up;
 * and the BookFragment a booking opens, with its ResourceBookDecorator argument. Edits to store
 * rows, such as filters, actions, a standard duration or a reservation, are made before open() so
 * the data loaded afterwards includes them.
 */
package com.ixrodex.spaces2.map

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ixrodex.AppDriver
import com.ixrodex.R
import com.ixrodex.main.source.meetings.entities.getZoneId
import com.ixrodex.spaces2.Spaces2Fragment
import com.ixrodex.spaces2.book.BookFragment
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.widget.SlidePager
import com.melvetix.widget.layout.SlideLayout
import java.time.Duration
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** From the start: Spaces → the map tab's search drawer: times, types limited by their rules, filters, actions, recent bookings. */
@RunWith(RobolectricTestRunner::class)
class AvailableDrawerTest {
    /**
     * Launched but not signed in; open() signs in.
     */
    private val d = AppDriver().launch()
    /**
     * The room type's store row; tests add filters or actions to it before open().
     */
    private val room = d.backend.store.find("spaceTypes", "type", "room")!!
    /**
     * Midnight tomorrow in the campus zone, worked out again on each access.
     */
    private val tomorrow get() = ZonedDateTime.now(GlobalHelper.meeting.getZoneId()).plusDays(1).truncatedTo(ChronoUnit.DAYS)
    private val map get() = (d.activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<Spaces2Fragment>().last()
        .childFragmentManager.fragments.filterIsInstance<Spaces2MapFragment>().single()
    /**
     * True while the drawer is slid up, that is, open.
     */
    private val drawerUp get() = map.requireView().findViewById<SlideLayout>(R.id.spaces2_available_drawer).isSlideUp
    /**
     * Holds nulls because Reset publishes a null type.
     */
    private val searches = ArrayList<Spaces2TypesEntity?>()

    /** Signs Alice in to Paris, opens the map of Floor 1 for [from]..[to] o'clock tomorrow (+[days]), then the drawer. */
    private fun open(from: Long = 9, to: Long = 10, days: Long = 0) {
        d.signIn("alice@ixrodex.example", "alice123").tap("Paris Campus").tap("Spaces").tap("OK").tap("Seine Building / Floor 1")
        at(from, to, days)
        // observeForever hands over the current value at once, so clearing right after leaves only
        // the searches the test itself causes.
        map.viewModel.spacesType.observeForever { searches.add(it) }
        searches.clear()
        d.tap("@id/spaces2_available_drawer_indicator")
    }

    private fun at(from: Long, to: Long, days: Long = 0) = map.viewModel.run {
        // For example, at(9, 17, days = 2) runs from tomorrow 09:00 to 17:00 two days later, more
        // than the one-day limit rooms allow.
        startZonedDateTime.value = tomorrow.plusHours(from); endZonedDateTime.value = tomorrow.plusDays(days).plusHours(to); d.settle()
    }

    /**
     * Depth-first, with each parent before its children.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.children?.flatMap { views(it).asSequence() }?.toList() ?: emptyList())
    /**
     * Only the drawer is searched; the last matching TextView wins, and a missing text throws.
     */
    private fun text(t: String) = views(map.requireView().findViewById(R.id.spaces2_available_drawer)).last { (it as? TextView)?.text?.toString() == t }
    /**
     * The item view is two levels above its label; its alpha and selected state are checked.
     */
    private fun item(name: String) = text(name).parent.parent as View

    /** Taps the drawer's views of these texts in turn. */
    private fun tap(vararg texts: String) = texts.forEach { t ->
        var v = text(t)
        // Climbs to the nearest ancestor with a click listener.
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        v.performClick(); d.settle()
    }
    /**
     * Null when no fragment holds that tag, meaning no booking screen opened.
     */
    private fun book() = map.childFragmentManager.findFragmentByTag(SlidePager.FRAGMENT_TAG) as BookFragment?
    private fun booked() = book()!!.requireArguments().getParcelable<ResourceBookDecorator>("ResourceBookDecorator")!!
    /**
     * Unlike the map test, this searches the whole screen through d.find.
     */
    private fun colour(name: String) = (d.find(name).background as ColorDrawable).color

    @Test
    fun typeGridFollowsTheBookingRulesOfTheChosenTime() {
        // The two-day span breaks the room rule, so Rooms is drawn at half alpha. Tapping it shows
        // a popup with the limit and offers no capacity choices such as "4+". Desks stays
        // selectable and shows "Colleague bookings", and a one-hour slot brings Rooms back to full
        // alpha.
        open(9, 17, days = 2)
        assertTrue(d.texts().containsAll(listOf("Rooms", "Desks")))
        assertEquals(0.5f, item("Rooms").alpha)
        tap("Rooms")
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.contentView.findViewById<TextView>(R.id.spaces2_popup_message).text.contains("for up to 1 days at a time"))
        assertFalse(d.texts().contains("4+"))
        tap("Desks")
        assertTrue(item("Desks").isSelected)
        assertTrue(d.texts().contains("Colleague bookings"))
        at(9, 10)
        assertEquals(1f, item("Rooms").alpha)
    }

    @Test
    fun aTimeAppliedWhileOpenIsSearchedWhenTheDrawerCloses() {
        open(9, 10)
        // Confirming the date picker while the drawer is open starts no search. Closing the drawer
        // then starts exactly one search, with the times unchanged.
        d.tap("@id/spaces2_available_drawer_dateselector").tap("@id/spaces2_timer_date_confirm")
        assertTrue(searches.isEmpty())
        d.tap("@id/spaces2_available_drawer_indicator")
        assertEquals(1, searches.size)
        assertEquals(tomorrow.plusHours(9) to tomorrow.plusHours(10), map.viewModel.startZonedDateTime.value to map.viewModel.endZonedDateTime.value)
    }

    @Test
    fun aStandardDurationTypeFixesTheTimes() {
        // Gives the desk type a fixed 08:00 to 18:00 duration. Choosing Desks shows those times in
        // 12-hour form, and tapping the start time publishes the standard-duration popup event for
        // Desks.
        d.backend.store.find("spaceTypes", "type", "desk")!!.add("standardBookingDuration", JsonObject().apply {
            addProperty("enable", true); addProperty("startTime", "08:00:00"); addProperty("endTime", "18:00:00"); addProperty("name", "Full day")
        })
        open(9, 10)
        tap("Desks")
        assertEquals(listOf("8:00 AM", "6:00 PM"), listOf("start", "end").map { (d.find("@id/spaces2_available_drawer_$it") as TextView).text.toString() })
        d.tap("@id/spaces2_available_drawer_starttime")
        assertEquals("Desks", map.drawerViewModel.onStandardBookingDurationPopup.value!!.first)
    }

    @Test
    fun filterAppliesTheChosenCapacityWhenTheDrawerCloses() {
        open()
        // "8+" replaces "4+" rather than adding to it, so the search carries a single filter value
        // "8". Filter also closes the drawer.
        tap("Rooms", "4+", "8+", "Filter")
        assertFalse(drawerUp)
        val type = searches.last()!!
        assertEquals("room" to listOf("8"), type.type to type.filters!!.single()!!.items!!.map { it!!.value })
        // 600 ms outlasts the half-second debounce, so the status colours are current.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); d.settle()
        // Louvre is a room and shows as free; the desk is not part of a room search and shows as
        // idle.
        assertEquals("a free room is found", listOf(R.color.spaces2_map_free, R.color.spaces2_map_idle).map { ContextCompat.getColor(d.activity, it) }, listOf(colour("Louvre"), colour("Desk 1.01")))
        d.tap("@id/spaces2_available_drawer_indicator")
        assertTrue("reopening shows the applied choice", (text("8+") as CheckBox).isChecked)
    }

    @Test
    fun aRequiredFilterLeftEmptyKeepsTheDrawerOpen() {
        // Adds a required neighbourhood filter to rooms. Filtering with nothing chosen shows a
        // toast, leaves the drawer up and searches nothing; after choosing its item, the search
        // carries that filter's key.
        room.getAsJsonArray("filters").add(JsonObject().apply {
            addProperty("key", "neighborhoods"); addProperty("name", "Neighborhood"); addProperty("required", true)
            add("items", JsonArray().apply { add(JsonObject().apply { addProperty("value", "n1"); addProperty("name", "Quiet zone") }) })
        })
        open()
        tap("Rooms", "Filter")
        assertEquals("Neighborhood is required", ShadowToast.getTextOfLatestToast())
        assertTrue(drawerUp && searches.isEmpty())
        tap("Quiet zone", "Filter")
        assertEquals("neighborhoods", searches.last()!!.filters!!.single()!!.key)
    }

    @Test
    fun cancelResetAndBookActions() {
        // The added cancel action closes the drawer.
        room.getAsJsonArray("actions").add(JsonObject().apply { addProperty("type", "cancel"); addProperty("label", "Cancel") })
        open()
        tap("Rooms", "Cancel")
        assertFalse(drawerUp)
        d.tap("@id/spaces2_available_drawer_indicator"); tap("Rooms", "8+", "Filter")
        // Reset clears the selected type and publishes a null search. Reopening shows the start
        // reset to Spaces2Helper.getDecrementDateTime().
        d.tap("@id/spaces2_available_drawer_indicator"); tap("Reset")
        assertFalse(item("Rooms").isSelected)
        assertEquals("reset clears the search and goes back to now", null, searches.last())
        d.tap("@id/spaces2_available_drawer_indicator")
        assertEquals(Spaces2Helper.getDecrementDateTime(), map.viewModel.startZonedDateTime.value)
        // Book opens the booking screen with the type, its name and the view model's start time.
        d.tap("@id/spaces2_available_drawer_indicator"); tap("Rooms", "Book")
        assertEquals(listOf("room", "Rooms", map.viewModel.startTime), booked().run { listOf(type, typeName, startTime) })
    }

    @Test
    fun recentBookingsBookOnlyAFreeSpace() {
        // The signed-in user's own booking of r1 tomorrow from 10:00 to 11:00.
        d.backend.store.table("reservations").add(JsonObject().apply {
            addProperty("meetingId", "c1"); addProperty("userId", "u1"); add("resources", JsonArray().apply { add("r1") })
            val day = ZonedDateTime.now(d.zone).plusDays(1).toLocalDate().toString()
            addProperty("startDate", day); addProperty("startTime", "10:00:00"); addProperty("endDate", day); addProperty("endTime", "11:00:00")
        })
        // A 10:00 to 12:00 search overlaps that booking, so Book on the recent item opens nothing.
        // From 11:00 to 12:00 it only touches the booking's end, so booking r1 opens starting at
        // 11:00:00.
        open(10, 12)
        assertEquals("Louvre", (d.find("@id/recently_booked_item_name") as TextView).text)
        d.tap("@id/recently_booked_item_book")
        assertEquals(null, book())
        at(11, 12)
        d.tap("@id/recently_booked_item_book")
        assertEquals("r1" to "11:00:00", booked().run { resourceId to startTime })
    }
}

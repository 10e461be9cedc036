/*
 * Drives the app from launch through sign-in and the Spaces screen to the map tab, then checks the
 * colour of each space's view in the nested availability map against free, busy, disabled and
 * selected colour resources. Bookings are seeded with busy() before open(), because open() ends by
 * waiting for the status query that reads the reservations store. Any later change to the map view
 * model, such as type, times or a shown reservation, needs statuses() again before colours are
 * read. Views are looked up only inside the map fragment because other tabs show the same words.
 */
package com.ixrodex.spaces2.map

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ixrodex.AppDriver
import com.ixrodex.R
import com.ixrodex.main.source.meetings.entities.getZoneId
import com.ixrodex.spaces2.Spaces2Fragment
import com.ixrodex.spaces2.colleagues.entities.ColleagueBookingEntity
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.ext.notifyChanged
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime

/** From the start: Spaces → the map tab shows the chosen floor with its spaces coloured by the stored bookings. */
@RunWith(RobolectricTestRunner::class)
class AvailabilityMapTest {
    /**
     * The also block runs before launch, so selFloorId is cleared before the app starts and a
     * floor picked in an earlier test cannot decide which floor opens.
     */
    private val d = AppDriver().also { Spaces2Helper.selFloorId = null }.launch().signIn("alice@ixrodex.example", "alice123").tap("Paris Campus")
    /**
     * These getters run again on every access, so they always reach the current fragments; last()
     * takes the newest Spaces2Fragment, and single() fails when there is no map fragment or more
     * than one.
     */
    private val spaces get() = (d.activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<Spaces2Fragment>().last()
    private val map get() = spaces.childFragmentManager.fragments.filterIsInstance<Spaces2MapFragment>().single()

    /**
     * Floor 1 is the default, and the floor shown has id f1. Ending with statuses() means colours
     * already reflect the store when open() returns.
     */
    private fun open(floor: String = "Floor 1") = d.tap("Spaces").tap("OK").tap("Seine Building / $floor").also { statuses() }

    /** Lets the map's half-second debounce run its status query. */
    private fun statuses() = d.settle().also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) }.settle()

    /** Someone else's booking of [space] from an hour ago to two hours from now. */
    private fun busy(space: String) = d.backend.store.table("reservations").add(JsonObject().apply {
        // Times use the campus zone from GlobalHelper.meeting, so the stored date and time strings
        // are in the campus's local time.
        val now = ZonedDateTime.now(GlobalHelper.meeting.getZoneId())
        addProperty("reservationId", "x-$space"); addProperty("userId", "u2"); addProperty("meetingId", "c1"); addProperty("type", "room")
        // Each end gets its own date, so a booking that crosses midnight is stored correctly. For
        // example, at 23:30:15.4 the start is 22:30:15 that day and the end is 01:30:15 on the
        // next day; withNano(0) keeps fractions out of the time string.
        listOf("start" to now.minusHours(1), "end" to now.plusHours(2)).forEach { (k, t) ->
            addProperty("${k}Date", t.toLocalDate().toString()); addProperty("${k}Time", t.toLocalTime().withNano(0).toString())
        }
        // The space id goes in as given, for example r1.
        add("resources", JsonArray().apply { add(space) })
    })

    /** The view showing [text] in the map page (other tabs have words alike). */
    private fun inMap(text: String, root: View = map.requireView()): View {
        // Collects the tree depth-first, with each parent before its children.
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        // Matches only shown TextViews with exactly this text and takes the last in traversal
        // order. It throws NoSuchElementException when none is visible.
        return all(root).last { it.isShown && (it as? TextView)?.text?.toString() == text }
    }

    private fun tapInMap(text: String) {
        var view = inMap(text)
        // Climbs from the text to the nearest ancestor with a click listener. If none has one, it
        // clicks the topmost View it reached.
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        view.performClick()
        d.settle()
    }

    /**
     * The search is limited to the single AvailableMap2Fragment's view. The cast fails unless the
     * space's background is a plain ColorDrawable.
     */
    private fun colour(name: String) = (inMap(name, map.childFragmentManager.fragments.filterIsInstance<AvailableMap2Fragment<*>>().single().requireView()).background as ColorDrawable).color
    /**
     * Resolves the resource to its ARGB int so it can be compared with the drawable's colour.
     */
    private fun color(id: Int) = ContextCompat.getColor(d.activity, id)

    private fun pick(header: String, label: String) {
        d.tap(header)
        // The rows come from the last popup window the application opened.
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.spaces2_build_floor_header_popup)
        // The popup's RecyclerView is measured and laid out by hand, 600 px wide and at most 2000
        // px tall. RecyclerView only creates child rows during layout, so without this childCount
        // would be zero.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 600, list.measuredHeight)
        (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text == label }.performClick()
        d.settle()
    }

    @Test
    fun theFloorShowsItsSpacesFreeOrBusy() {
        // Only r1 is booked, so Louvre is busy while Desk 1.01 stays free.
        busy("r1")
        open()
        d.picture(File("target/availability-map.png"))
        assertEquals("f1", map.viewModel.mapId.value)
        assertEquals(color(R.color.spaces2_map_busy), colour("Louvre"))
        assertEquals(color(R.color.spaces2_map_free), colour("Desk 1.01"))
    }

    @Test
    fun whenNoRoomIsFreeAnotherFloorIsSuggested() {
        busy("r1")
        open()
        // The room type comes from the drawer's loaded types; !! fails if they have not arrived.
        map.viewModel.spacesType.value = map.drawerViewModel.remoteTypes.value!!.first { it.type == "room" }
        // The end time is sent again with its current value, and statuses() then waits out the
        // debounce before colours are read.
        map.viewModel.endZonedDateTime.notifyChanged()
        statuses()
        // With r1 taken and rooms searched, the screen offers Floor 2. Tapping it moves the map
        // there, where Orsay is free.
        d.tap("Seine Building / Floor 2").also { statuses() }
        assertEquals(color(R.color.spaces2_map_free), colour("Orsay"))
    }

    @Test
    fun theFloorDropdownChangesTheFloor() {
        open()
        // Changing only the floor shows Floor 2 and its space Orsay.
        pick("@id/spaces2_build_floor_header_floor", "Floor 2")
        assertTrue(d.texts().toString(), d.texts().containsAll(listOf("Floor 2", "Orsay")))
        // Picking the same building again keeps the chosen floor, so the map stays on f2.
        pick("@id/spaces2_build_floor_header_build", "Seine Building")
        assertEquals("f2", map.viewModel.mapId.value)
    }

    @Test
    fun tappingABusySpaceTellsItIsBooked() {
        busy("r1")
        open()
        // Tapping a busy space shows a notice instead of booking it.
        d.tap("Louvre")
        assertTrue(d.texts().toString(), d.texts().contains("This space is booked for the selected time."))
    }

    @Test
    fun theDrawerFindsAFreeRoomWhoseTapBooksItThenItIsBusy() {
        // Only the desk d1 is booked, so the room Louvre stays free for the room search.
        busy("d1")
        open()
        d.tap("@id/spaces2_available_drawer_indicator")
        // tapInMap is used because "Rooms" and "Filter" also appear on other tabs.
        tapInMap("Rooms")
        tapInMap("Filter")
        statuses()
        assertEquals(color(R.color.spaces2_map_free), colour("Louvre"))
        d.tap("Louvre").type("@id/spaces2_book_meeting_title", "Weekly").tap("@id/spaces2_book_submit")
        assertTrue(d.texts().toString(), d.texts().contains("Your Rooms is booked!"))
        // single() fails if no stored row, or more than one, has the title Weekly.
        val row = d.backend.store.rows("reservations").single { it.get("title")?.asString == "Weekly" }
        assertEquals("r1", row.getAsJsonArray("resources")[0].asString)
        // Searching again after the booking makes Louvre busy, so the room search points to the
        // other floor.
        map.viewModel.endZonedDateTime.notifyChanged()
        statuses()
        assertTrue("Louvre is taken: the room search suggests floor 2", d.texts().contains("Seine Building / Floor 2"))
    }

    @Test
    fun spacesPastTheirTypesAdvanceLimitCannotBeBooked() {
        open()
        // The start moves 20 days ahead. That is within the 30-day limit for rooms, so Louvre is
        // free, but past the 14-day limit for desks, so the desk is disabled.
        val start = map.viewModel.startZonedDateTime.value!!.plusDays(20)
        map.viewModel.startZonedDateTime.value = start
        map.viewModel.endZonedDateTime.value = start.plusHours(1)
        statuses()
        assertEquals("rooms: 30 days ahead", color(R.color.spaces2_map_free), colour("Louvre"))
        assertEquals("desks: 14 days ahead", color(R.color.spaces2_map_disabled), colour("Desk 1.01"))
    }

    @Test
    fun aReservationAndAColleaguesBookingAreShownOnTheirFloor() {
        open()
        // The start is the next whole hour in UTC; at 14:37 UTC it is 15:00.
        val utc = ZonedDateTime.now(ZoneOffset.UTC).plusHours(1).withMinute(0).withSecond(0).withNano(0)
        fun day(t: ZonedDateTime) = t.toLocalDate().toString()
        // A whole-hour LocalTime prints as "15:00", so ":00" is appended to get "15:00:00".
        fun time(t: ZonedDateTime) = t.toLocalTime().toString() + ":00"
        val orsay = ResourceEntity().apply { resourceId = "r2"; floorId = "f2" }
        // A reservation of r2 on floor f2 switches the map to f2 and marks Orsay selected.
        spaces.showReservationOnMap(ReservationEntity(startDate = day(utc), startTime = time(utc), endDate = day(utc.plusHours(1)), endTime = time(utc.plusHours(1)), resources = listOf(orsay)))
        statuses()
        assertEquals("f2" to color(R.color.spaces2_map_selected), map.viewModel.mapId.value to colour("Orsay"))
        val desk = ResourceEntity().apply { resourceId = "d1"; floorId = "f1" }
        val booking = ColleagueBookingEntity("Bob Martin", day(utc), time(utc), day(utc.plusHours(1)), time(utc.plusHours(1)), desk)
        // A colleague's booking of desk d1 on f1 moves the map back to f1 and shows the
        // colleague's name.
        spaces.showColleagueOnMap(booking, listOf(booking))
        statuses()
        assertEquals("f1", map.viewModel.mapId.value)
        assertTrue(d.texts().toString(), d.texts().contains("Bob Martin"))
    }
}

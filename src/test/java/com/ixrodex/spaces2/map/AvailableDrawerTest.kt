package com.ixrodex.spaces2.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ixrodex.AppDriver
import com.ixrodex.R
import com.ixrodex.main.source.meetings.entities.getZoneId
import com.ixrodex.spaces2.book.BookFragment
import com.ixrodex.spaces2.map.picker.AvailableDrawer
import com.ixrodex.spaces2.map.picker.DrawerViewModel
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.widget.SlidePager
import com.ixrodex.widget.SlidePicker
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.format
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

/** Hosts the search drawer as the map page's drawer region does, the map's search stood in by the updates it gets. */
class DrawerHost : BasicFragment() {
    lateinit var picker: AvailableDrawer
    lateinit var slidePager: SlidePager
    val updates = ArrayList<Spaces2TypesEntity?>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { inflater.inflate(R.layout.spaces2_available_drawer, this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val vm = ViewModelProvider(this).get(DrawerViewModel::class.java)
        slidePager = SlidePager.attach(view as ViewGroup, childFragmentManager)
        picker = AvailableDrawer(SlidePicker.attach(view), view.findViewById(R.id.spaces2_available_drawer), vm)
        vm.remoteTypes.observe(viewLifecycleOwner) { picker.setTypeEntities(it) }
        vm.remoteRecentlyBook.observe(viewLifecycleOwner) { picker.setRecentlyBook(it) }
        vm.isResetFilter.observe(viewLifecycleOwner) { picker.resetFilter(it) }
        vm.getTypes()
        picker.onFilterUpdate = { _, _, type -> updates.add(type) }
        picker.onSlideUp = { if (it) vm.getTypes() }
        picker.onRecentlyBookTimeUpdate = { s, e -> vm.getRecentlyBook(s, e) }
        picker.onRecentlyBookClick = { _, e -> slidePager.slideUp(BookFragment.instance(ResourceBookDecorator(picker.startTime!!, picker.endTime!!, e.resource!!))) }
        picker.onBookAction = { type ->
            slidePager.slideUp(BookFragment.instance(ResourceBookDecorator().apply {
                startDate = picker.startTime!!.format("yyyy-MM-dd"); startTime = picker.startTime!!.format("HH:mm:ss")
                endDate = picker.endTime!!.format("yyyy-MM-dd"); endTime = picker.endTime!!.format("HH:mm:ss")
                this.type = type?.type; typeName = type?.name
            }))
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class AvailableDrawerTest {
    private val d = AppDriver().launch()
    private val room = d.backend.store.find("spaceTypes", "type", "room")!!
    private lateinit var host: DrawerHost
    private val tomorrow get() = ZonedDateTime.now(GlobalHelper.meeting.getZoneId()).plusDays(1).truncatedTo(ChronoUnit.DAYS)

    /** Signs Alice in to Paris, opens the drawer host over the home screen for [from]..[to] tomorrow, and opens the drawer. */
    private fun open(from: Long = 9, to: Long = 10, days: Long = 0) {
        d.signIn("alice@ixrodex.example", "alice123").tap("Paris Campus")
        host = DrawerHost().also { (d.activity as BasicActivity).start(it) }
        d.settle()
        at(from, to, days)
        d.tap("@id/spaces2_available_drawer_indicator")
    }

    private fun at(from: Long, to: Long, days: Long = 0) {
        host.picker.updateTimes(tomorrow.plusHours(from), tomorrow.plusDays(days).plusHours(to), true); d.settle()
    }

    private fun item(name: String) = d.find(name).parent.parent as View
    private fun book() = host.childFragmentManager.findFragmentByTag(SlidePager.FRAGMENT_TAG) as BookFragment?
    private fun booked() = book()!!.requireArguments().getParcelable<ResourceBookDecorator>("ResourceBookDecorator")!!

    @Test
    fun typeGridFollowsTheBookingRulesOfTheChosenTime() {
        open(9, 17, days = 2)
        assertTrue(d.texts().containsAll(listOf("Rooms", "Desks")))
        assertEquals(0.5f, item("Rooms").alpha)
        d.tap("Rooms")
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.contentView.findViewById<TextView>(R.id.spaces2_popup_message).text.contains("for up to 1 days at a time"))
        assertFalse(d.texts().contains("4+"))
        d.tap("Desks")
        assertTrue(item("Desks").isSelected)
        assertTrue(d.texts().contains("Colleague bookings"))
        at(9, 10)
        assertEquals(1f, item("Rooms").alpha)
    }

    @Test
    fun aTimeAppliedWhileOpenIsSearchedWhenTheDrawerCloses() {
        open(9, 10)
        d.tap("@id/spaces2_available_drawer_dateselector").tap("@id/spaces2_timer_date_confirm")
        assertTrue(host.updates.isEmpty())
        d.tap("@id/spaces2_available_drawer_indicator")
        assertEquals(1, host.updates.size)
        assertEquals(tomorrow.plusHours(9) to tomorrow.plusHours(10), host.picker.startTime to host.picker.endTime)
    }

    @Test
    fun aStandardDurationTypeFixesTheTimes() {
        d.backend.store.find("spaceTypes", "type", "desk")!!.add("standardBookingDuration", JsonObject().apply {
            addProperty("enable", true); addProperty("startTime", "08:00:00"); addProperty("endTime", "18:00:00"); addProperty("name", "Full day")
        })
        open(9, 10)
        d.tap("Desks")
        assertEquals(listOf("8:00 AM", "6:00 PM"), listOf("start", "end").map { (d.find("@id/spaces2_available_drawer_$it") as TextView).text.toString() })
        d.tap("@id/spaces2_available_drawer_starttime")
        assertEquals("Desks", ViewModelProvider(host).get(DrawerViewModel::class.java).onStandardBookingDurationPopup.value!!.first)
    }

    @Test
    fun filterAppliesTheChosenCapacityWhenTheDrawerCloses() {
        open()
        d.tap("Rooms").tap("4+").tap("8+").tap("Filter")
        assertFalse(host.picker.pickerVisible)
        val type = host.updates.last()!!
        assertEquals("room" to listOf("8"), type.type to type.filters!!.single()!!.items!!.map { it!!.value })
        d.tap("@id/spaces2_available_drawer_indicator")
        assertTrue("reopening shows the applied choice", (d.find("8+") as android.widget.CheckBox).isChecked)
    }

    @Test
    fun aRequiredFilterLeftEmptyKeepsTheDrawerOpen() {
        room.getAsJsonArray("filters").add(JsonObject().apply {
            addProperty("key", "neighborhoods"); addProperty("name", "Neighborhood"); addProperty("required", true)
            add("items", JsonArray().apply { add(JsonObject().apply { addProperty("value", "n1"); addProperty("name", "Quiet zone") }) })
        })
        open()
        d.tap("Rooms").tap("Filter")
        assertEquals("Neighborhood is required", ShadowToast.getTextOfLatestToast())
        assertTrue(host.picker.pickerVisible && host.updates.isEmpty())
        d.tap("Quiet zone").tap("Filter")
        assertEquals("neighborhoods", host.updates.last()!!.filters!!.single()!!.key)
    }

    @Test
    fun cancelResetAndBookActions() {
        room.getAsJsonArray("actions").add(JsonObject().apply { addProperty("type", "cancel"); addProperty("label", "Cancel") })
        open()
        d.tap("Rooms").tap("Cancel")
        assertFalse(host.picker.pickerVisible)
        d.tap("@id/spaces2_available_drawer_indicator").tap("Rooms").tap("8+").tap("Filter")
        d.tap("@id/spaces2_available_drawer_indicator").tap("Reset")
        assertEquals(null to null, host.picker.selectedType to host.picker.selectingType)
        assertEquals("reset clears the search and goes back to now", null, host.updates.last())
        assertEquals(Spaces2Helper.getDecrementDateTime(), host.picker.startTime)
        d.tap("Rooms").tap("Book")
        assertEquals(listOf("room", "Rooms", host.picker.startTime!!.format("HH:mm:ss")), booked().run { listOf(type, typeName, startTime) })
    }

    @Test
    fun recentBookingsBookOnlyAFreeSpace() {
        d.backend.store.table("reservations").add(JsonObject().apply {
            addProperty("meetingId", "c1"); addProperty("userId", "u1"); add("resources", JsonArray().apply { add("r1") })
            val day = ZonedDateTime.now().plusDays(1).toLocalDate().toString()
            addProperty("startDate", day); addProperty("startTime", "10:00:00"); addProperty("endDate", day); addProperty("endTime", "11:00:00")
        })
        open(10, 12)
        assertTrue(d.texts().contains("Louvre"))
        d.tap("Book")
        assertEquals(null, book())
        at(11, 12)
        d.tap("Book")
        assertEquals("r1" to "11:00:00", booked().run { resourceId to startTime })
    }
}

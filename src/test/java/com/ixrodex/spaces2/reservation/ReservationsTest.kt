package com.ixrodex.spaces2.reservation

import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ixrodex.AppDriver
import com.ixrodex.R
import com.ixrodex.spaces2.Spaces2Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import android.view.MotionEvent
import android.view.View
import com.ixrodex.spaces2.reservation.list.ReservationsListFragment
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.spaces2.reservation.list.DateBean
import com.ixrodex.spaces2.reservation.list.ReservationsItemBean
import me.drakeet.multitype.MultiTypeAdapter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.ZoneId
import java.time.ZonedDateTime

/** From the start: Spaces → Reservations lists the bookings of the backend, opens, cancels and checks them in. */
@RunWith(RobolectricTestRunner::class)
class ReservationsTest {
    private val paris = ZoneId.of("Europe/Paris")

    /** A booking row in the stand-in's store, [from]..[to] minutes from now (campus time). */
    private fun AppDriver.book(id: String, space: String, from: Long, to: Long, type: String = "desk", user: String = "u1", delegateFor: String? = null) {
        val now = ZonedDateTime.now(paris).withSecond(0).withNano(0)
        val (s, e) = now.plusMinutes(from) to now.plusMinutes(to)
        backend.store.table("reservations").add(JsonObject().apply {
            addProperty("reservationId", id); addProperty("meetingId", "c1"); addProperty("type", type); addProperty("title", "Meeting $id")
            addProperty("startDate", s.toLocalDate().toString()); addProperty("startTime", s.toLocalTime().toString() + ":00")
            addProperty("endDate", e.toLocalDate().toString()); addProperty("endTime", e.toLocalTime().toString() + ":00")
            add("resources", JsonArray().apply { add(space) }); addProperty("userId", user); delegateFor?.let { addProperty("delegateFor", it) }
        })
    }

    /** The texts of the reservations tab. */
    private fun AppDriver.listed() = texts((activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<Spaces2Fragment>().last()
        .childFragmentManager.fragments.filterIsInstance<ReservationsFragment>().single().requireView())

    private fun AppDriver.reservations(): AppDriver {
        tap("Spaces").tap("OK").tap("Seine Building / Floor 1")
        val spaces = (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<Spaces2Fragment>().last()
        spaces.requireView().findViewById<TabLayout>(R.id.spaces2_footer).getTabAt(1)!!.view.performClick()
        return settle()
    }

    @Test
    fun listShowsMyBookingsByDay() {
        val d = AppDriver().launch()
        d.book("x1", "d1", 60, 120)
        d.book("x2", "d2", 24 * 60 * 3, 24 * 60 * 3 + 60, user = "u2")
        d.signIn("alice@ixrodex.example", "alice123").tap("Paris Campus").reservations()
        assertTrue(d.listed().containsAll(listOf("Today", "Desk 1.01", "Seine Building, Floor 1", "Booked by Myself")))
        assertFalse("Bob's booking is not mine", d.listed().contains("Desk 1.02"))
    }

    @Test
    fun loadMoreBringsTheNextWeek() {
        val d = AppDriver().launch()
        d.book("x1", "d1", 60, 120)
        d.book("x2", "d2", 24 * 60 * 9L, 24 * 60 * 9L + 60)
        d.signIn("alice@ixrodex.example", "alice123").tap("Paris Campus").reservations()
        assertFalse(d.listed().contains("Desk 1.02"))
        val mine = (d.activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<Spaces2Fragment>().last().childFragmentManager
            .fragments.filterIsInstance<ReservationsFragment>().single().childFragmentManager.fragments.filterIsInstance<ReservationsListFragment>().single { !it.isOther }.requireView()
        val refresh = mine.findViewById<View>(R.id.space2_reservation_my_list_refresh)
        listOf(MotionEvent.ACTION_DOWN to 900f, MotionEvent.ACTION_UP to 100f).forEach { (a, y) -> refresh.onTouchEvent(MotionEvent.obtain(0, 0, a, 10f, y, 0)) }
        d.settle()
        val list = mine.findViewById<RecyclerView>(R.id.space2_reservation_my_list)
        val items = (list.adapter as MultiTypeAdapter).items
        assertEquals(14, items.count { it is DateBean })
        assertEquals(listOf("x1", "x2"), items.filterIsInstance<ReservationsItemBean>().map { it.reservation.reservationId })
    }

    @Test
    fun detailChecksInAndTheServerKeepsIt() {
        val d = AppDriver().launch()
        d.book("x1", "d1", -10, 50)
        d.signIn("alice@ixrodex.example", "alice123").tap("Paris Campus").reservations()
        d.tap("Desk 1.01")
        assertTrue(d.texts().contains("Desks"))
        d.tap("@id/spaces2_reservation_checkin")
        assertTrue(d.backend.store.find("reservations", "reservationId", "x1")!!["checkedIn"].asBoolean)
        assertTrue(d.find("@id/spaces2_reservation_checkedin").isShown)
    }

    @Test
    fun listCheckInRefusedByTheServerShowsItsMessage() {
        val d = AppDriver().launch()
        d.book("x1", "d1", -10, 50)
        d.signIn("alice@ixrodex.example", "alice123").tap("Paris Campus").reservations()
        d.backend.store.find("reservations", "reservationId", "x1")!!.addProperty("checkedIn", true)
        d.tap("@id/spaces2_reservations_item_checkin_text")
        assertTrue(d.texts().contains("Already checked in"))
    }

    @Test
    fun cancelFromTheListRemovesTheBooking() {
        val d = AppDriver().launch()
        d.book("x1", "d1", 60, 120)
        d.signIn("alice@ixrodex.example", "alice123").tap("Paris Campus").reservations()
        d.tap("@id/spaces2_reservations_item_cancel").tap("Confirm")
        assertEquals(null, d.backend.store.find("reservations", "reservationId", "x1"))
        assertTrue(d.texts().contains("Your Desks reservation has been cancelled"))
    }

    @Test
    fun notEditableOpensTheDetailWithoutCancel() {
        val d = AppDriver().launch()
        d.book("x1", "r1", 60, 120, type = "room", user = "u2", delegateFor = "u1")
        d.signIn("alice@ixrodex.example", "alice123").tap("Paris Campus").reservations()
        d.tap("Meeting x1")
        assertTrue("not editable: the detail opens", d.texts().contains("Organizer: Bob Tanaka"))
        assertFalse(d.texts().contains("Cancel"))
    }
}

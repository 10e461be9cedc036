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
        println(d.texts())
        assertTrue(d.texts().contains("Desk 1.01"))
        assertTrue(d.texts().contains("Today"))
    }
}

/*
 * Checks the status API and DrawerViewModel against a backend started for each test instance and
 * stopped after each test, with the user signed in and the campus chosen first. book() stores a
 * 10:00 to 11:00 booking of r1 for tomorrow in Paris time, and the tests query windows around it.
 * View model results arrive asynchronously, so await() polls the LiveData while idling the main
 * looper.
 */
package com.ixrodex.spaces2.map

import com.ixrodex.startBackend
import com.ixrodex.signIn
import com.ixrodex.campus
import android.os.Looper
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ixrodex.spaces2.map.picker.DrawerViewModel
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.utils.GlobalHelper
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.adapter.rxjava2.toEntity

/** The search drawer's data: space types with their rules, and recent bookings marked busy from the stored bookings. */
@RunWith(RobolectricTestRunner::class)
class DrawerViewModelTest {
    private val backend = startBackend()

    @Before
    fun signInAlice() {
        signIn("alice@ixrodex.example", "alice123")
        GlobalHelper.meeting = campus("Paris Campus")
    }

    @After
    fun stop() = backend.stop()

    private fun <T> await(read: () -> T?): T {
        // Tries up to 200 times at least 20 ms apart, about four seconds. Each try idles the main
        // looper so posted values are delivered, and returns the first non-null read.
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); read()?.let { return it }; Thread.sleep(20) }
        error("no answer")
    }

    @Test
    fun statusesOfAFrameComeFromTheStoredBookings() = runBlocking {
        val day = book(ZonedDateTime.now(ZoneId.of("Europe/Paris")).plusDays(1)).toLocalDate().toString()
        // 10:30 to 12:00 overlaps the 10:00 to 11:00 booking, so the space is busy, and busy30 is
        // set too.
        val busy = Spaces2Api.queryResourcesStatus("room", listOf("r1"), day, "10:30:00", day, "12:00:00").toEntity()!![0]
        assertTrue(busy.busy && busy.busy30)
        // Starting at 11:00 only touches the booking's end, so neither busy nor busy120 is set.
        val after = Spaces2Api.queryResourcesStatus("room", listOf("r1"), day, "11:00:00", day, "12:00:00").toEntity()!![0]
        assertFalse(after.busy || after.busy120)
    }

    @Test
    fun typesLoadOnceAndRecentBookingsShowTheirBusyState() {
        val start = book(ZonedDateTime.now(ZoneId.of("Europe/Paris")).plusDays(1))
        val vm = DrawerViewModel()
        vm.getTypes()
        // Types arrive in store order: room, then desk.
        assertEquals(listOf("room", "desk"), await { vm.remoteTypes.value }.map { it.type })
        // The 10:30 to 12:00 window overlaps, and busy comes back as the string "true".
        vm.getRecentlyBook(start.plusMinutes(30), start.plusHours(2))
        val recent = await { vm.remoteRecentlyBook.value }
        assertEquals(listOf("Louvre" to "true"), recent.map { it.name to it.busy })
        vm.getRecentlyBook(start.plusHours(1), start.plusHours(2))
        // The identity check waits for a new list, not the earlier one still held by the LiveData.
        assertEquals("false", await { vm.remoteRecentlyBook.value?.takeIf { it !== recent } }[0].busy)
    }

    /** Stores Alice's booking of room r1 from 10:00 to 11:00 on [day]'s date, and gives its start. */
    private fun book(day: ZonedDateTime): ZonedDateTime {
        // The time strings are written literally as 10:00:00 and 11:00:00, matching this start.
        val start = day.withHour(10).withMinute(0).withSecond(0).withNano(0)
        backend.store.table("reservations").add(JsonObject().apply {
            addProperty("meetingId", GlobalHelper.meeting!!.id)
            addProperty("userId", GlobalHelper.user!!.userId)
            add("resources", JsonArray().apply { add("r1") })
            addProperty("startDate", start.toLocalDate().toString()); addProperty("startTime", "10:00:00")
            addProperty("endDate", start.toLocalDate().toString()); addProperty("endTime", "11:00:00")
        })
        return start
    }
}

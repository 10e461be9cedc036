package com.ixrodex.spaces2.map

import android.os.Looper
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ixrodex.api.BasicApi
import com.ixrodex.main.source.meetings.source.MeetingsService
import com.ixrodex.spaces2.map.picker.DrawerViewModel
import com.ixrodex.user.source.UserService
import com.ixrodex.utils.GlobalHelper
import java.time.ZoneId
import java.time.ZonedDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend

/** The search drawer's data: space types with their rules, and recent bookings marked busy from the stored bookings. */
@RunWith(RobolectricTestRunner::class)
class DrawerViewModelTest {
    private val backend = StubBackend(0).start()

    @Before
    fun signIn() {
        System.setProperty("ixrodex.endpoint", backend.baseUrl)
        GlobalHelper.user = null
        GlobalHelper.user = BasicApi(UserService::class.java).api.login(JsonObject().apply {
            addProperty("email", "alice@ixrodex.example")
            addProperty("password", "alice123")
        }).blockingGet().data
        GlobalHelper.meeting = BasicApi(MeetingsService::class.java).api.mec("no-cache").blockingGet().first { it.name == "Paris Campus" }
    }

    @After
    fun stop() = backend.stop()

    private fun <T> await(read: () -> T?): T {
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); read()?.let { return it }; Thread.sleep(20) }
        error("no answer")
    }

    @Test
    fun typesLoadOnceAndRecentBookingsShowTheirBusyState() {
        val start = ZonedDateTime.now(ZoneId.of("Europe/Paris")).withHour(10).withMinute(0).withSecond(0).withNano(0).plusDays(1)
        backend.store.table("reservations").add(JsonObject().apply {
            addProperty("meetingId", GlobalHelper.meeting!!.id)
            addProperty("userId", GlobalHelper.user!!.userId)
            add("resources", JsonArray().apply { add("r1") })
            addProperty("startDate", start.toLocalDate().toString()); addProperty("startTime", "10:00:00")
            addProperty("endDate", start.toLocalDate().toString()); addProperty("endTime", "11:00:00")
        })
        val vm = DrawerViewModel()
        vm.getTypes()
        assertEquals(listOf("room", "desk"), await { vm.remoteTypes.value }.map { it.type })
        vm.getRecentlyBook(start.plusMinutes(30), start.plusHours(2))
        val recent = await { vm.remoteRecentlyBook.value }
        assertEquals(listOf("Louvre" to "true"), recent.map { it.name to it.busy })
        vm.getRecentlyBook(start.plusHours(1), start.plusHours(2))
        assertEquals("false", await { vm.remoteRecentlyBook.value?.takeIf { it !== recent } }[0].busy)
    }
}

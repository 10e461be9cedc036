package com.ixrodex.spaces2.book

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ixrodex.AppDriver
import com.ixrodex.main.source.meetings.entities.getZoneId
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

@RunWith(RobolectricTestRunner::class)
class BookTest {
    private val driver = AppDriver().launch().signIn("alice@ixrodex.example", "alice123").tap("Paris Campus")
    private val zone get() = GlobalHelper.meeting.getZoneId()
    private val tomorrow get() = ZonedDateTime.now(zone).plusDays(1).truncatedTo(ChronoUnit.DAYS)
    private val rows get() = driver.backend.store.rows("reservations")

    private fun space(id: String, type: String, name: String, typeName: String) = ResourceEntity().apply {
        this.id = id; resourceId = id; this.type = type; this.name = name; this.typeName = typeName; active = "true"
    }

    private fun book(space: ResourceEntity, from: Int = 10, to: Int = 11) = driver.apply {
        (activity as BasicActivity).start(BookFragment.instance(ResourceBookDecorator(tomorrow.withHour(from), tomorrow.withHour(to), space)))
        settle()
    }

    private fun booked(id: String, user: String, type: String, from: Int, to: Int) = driver.backend.store.table("reservations").add(JsonObject().apply {
        addProperty("reservationId", "x-$id-$from"); addProperty("userId", user); addProperty("meetingId", "c1"); addProperty("type", type)
        addProperty("startDate", tomorrow.toLocalDate().toString()); addProperty("endDate", tomorrow.toLocalDate().toString())
        addProperty("startTime", "%02d:00:00".format(from)); addProperty("endTime", "%02d:00:00".format(to))
        add("resources", JsonArray().apply { add(id) })
    })

    @Test
    fun bookingARoomShowsTheSuccessSheetAndMakesItBusy() {
        book(space("r1", "room", "Louvre", "Rooms")).type("@id/spaces2_book_meeting_title", "Weekly").tap("@id/spaces2_book_submit")
        assertTrue(driver.texts().toString(), driver.texts().contains("Your Rooms is booked!"))
        assertEquals(listOf("r1"), rows.single().getAsJsonArray("resources").map { it.asString })
        assertEquals("Weekly", rows.single().get("title").asString)
        driver.tap("Done")
        assertTrue(driver.texts().toString(), driver.texts().contains("Reservations"))
    }

    @Test
    fun aRequiredTitleLeftEmptyIsRefused() {
        book(space("r1", "room", "Louvre", "Rooms")).tap("@id/spaces2_book_submit")
        assertTrue(driver.texts().toString(), driver.texts().contains("Please enter a Meeting title"))
        assertTrue(rows.isEmpty())
    }
}

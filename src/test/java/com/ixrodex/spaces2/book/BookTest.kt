/*
 * Books spaces through the booking screen and its dialogs for one signed-in user on the Paris
 * campus, checking what is shown and what reaches the backend's reservations table. book opens the
 * booking screen for tomorrow between two hours, and booked adds a clashing reservation straight
 * into the store. Each test instance signs in anew through the driver field, so the table starts
 * empty except for what a test adds.
 */
package com.ixrodex.spaces2.book

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ixrodex.AppDriver
import com.ixrodex.main.source.meetings.entities.getZoneId
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.ixrodex.spaces2.widget.InfoDialog
import com.ixrodex.spaces2.widget.QuestionDialog
import com.ixrodex.spaces2.widget.QuicklyBookDialog
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.children
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

@RunWith(RobolectricTestRunner::class)
class BookTest {
    /**
     * JUnit creates a new instance for each test, so each test launches and signs in again.
     */
    private val driver = AppDriver().launch().signIn("alice@ixrodex.example", "alice123").tap("Paris Campus")
    private val zone get() = GlobalHelper.meeting.getZoneId()
    /**
     * Midnight at the start of tomorrow in the campus's zone; booking hours are added to it.
     */
    private val tomorrow get() = ZonedDateTime.now(zone).plusDays(1).truncatedTo(ChronoUnit.DAYS)
    private val rows get() = driver.backend.store.rows("reservations")

    private fun space(id: String, type: String, name: String, typeName: String) = ResourceEntity().apply {
        this.id = id; resourceId = id; this.type = type; this.name = name; this.typeName = typeName; active = "true"
    }

    /**
     * The end is tomorrow's midnight plus the to hours, so to = 24 ends at midnight on the day
     * after.
     */
    private fun book(space: ResourceEntity, from: Int = 10, to: Int = 11) = driver.apply {
        (activity as BasicActivity).start(BookFragment.instance(ResourceBookDecorator(tomorrow.withHour(from), tomorrow.plusHours(to.toLong()), space)))
        settle()
    }

    /**
     * The id mixes the space and the start hour, as in "x-r1-10"; times are stored as two-digit
     * hours, such as "10:00:00".
     */
    private fun booked(id: String, user: String, type: String, from: Int, to: Int, day: ZonedDateTime = tomorrow) = driver.backend.store.table("reservations").add(JsonObject().apply {
        addProperty("reservationId", "x-$id-$from"); addProperty("userId", user); addProperty("meetingId", "c1"); addProperty("type", type)
        addProperty("startDate", day.toLocalDate().toString()); addProperty("endDate", day.toLocalDate().toString())
        addProperty("startTime", "%02d:00:00".format(from)); addProperty("endTime", "%02d:00:00".format(to))
        add("resources", JsonArray().apply { add(id) })
    })

    @Test
    fun bookingARoomShowsTheSuccessSheetAndMakesItBusy() {
        book(space("r1", "room", "Louvre", "Rooms")).type("@id/spaces2_book_meeting_title", "Weekly").tap("@id/spaces2_book_submit")
        assertTrue(driver.texts().toString(), driver.texts().contains("Your Rooms is booked!"))
        // Exactly one reservation row is expected, holding r1 and the typed title.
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

    @Test
    fun aClashWithMyOwnDeskIsCancelledWhenProceeding() {
        booked("d1", "u1", "desk", 10, 11)
        // The clash is with the user's own desk at the same hours; Proceed books the new desk and
        // cancels the old one, leaving only d2.
        book(space("d2", "desk", "Desk 1.02", "Desks")).tap("@id/spaces2_book_submit").tap("Proceed")
        assertTrue(driver.texts().toString(), driver.texts().any { it.startsWith("Your Desks is booked!\nYour conflicting") })
        assertEquals(listOf("d2"), rows.map { it.getAsJsonArray("resources")[0].asString })
    }

    @Test
    fun aRoomBookedBySomeoneElseIsRefused() {
        // The room is taken by another user from 10 to 12, overlapping 10 to 11; no Proceed is
        // offered and nothing is added.
        booked("r1", "u2", "room", 10, 12)
        book(space("r1", "room", "Louvre", "Rooms")).type("@id/spaces2_book_meeting_title", "Weekly").tap("@id/spaces2_book_submit")
        assertTrue(driver.texts().toString(), driver.texts().contains("This Rooms cannot be booked at this time."))
        assertFalse(driver.texts().contains("Proceed"))
        assertEquals(1, rows.size)
    }

    @Test
    fun theBookedTimesFollowTheDateChosenInThePicker() {
        val next = tomorrow.plusDays(1)
        book(space("r1", "room", "Louvre", "Rooms")).tap("@id/spaces2_book_date_layout")
        // When tomorrow is the last day of the month, the day after falls in the next month, so
        // the picker moves forward first.
        if (next.month != tomorrow.month) driver.tap("@id/spaces2_timer_month_forward")
        driver.tap(next.dayOfMonth.toString()).tap("Change").type("@id/spaces2_book_meeting_title", "Later").tap("@id/spaces2_book_submit")
        assertEquals(next.toLocalDate().toString(), rows.single().get("startDate").asString)
        // Changing the date keeps the 10:00 start time.
        assertEquals("10:00:00", rows.single().get("startTime").asString)
    }

    @Test
    fun failedTypesLeaveTheSpacesOwnTypeNameAndEndTheLoading() {
        // The stored string is not a type object; per the line's own note, this makes the types
        // call fail.
        driver.backend.store.table("spaceTypes").add("broken") // the types call fails
        book(space("r1", "room", "Louvre", "Rooms"))
        assertEquals("Rooms", (driver.find("@id/spaces2_book_resource_type") as TextView).text.toString())
        assertFalse("the loading ends", driver.activity.findViewById<ViewGroup>(android.R.id.content).children.any { it is ProgressBar })
    }

    @Test
    fun aMidnightEndIsShownOnTheDayItStarts() {
        // 22 to 24 ends at the next midnight; the label must read as tomorrow alone.
        book(space("r1", "room", "Louvre", "Rooms"), 22, 24)
        assertEquals(Spaces2Helper.dateShowFormat2(tomorrow, tomorrow), (driver.find("@id/spaces2_book_date") as TextView).text.toString())
    }

    @Test
    fun quickBookOffersTheNextFreeSlotAndBooksIt() {
        val hour = ZonedDateTime.now(zone).hour
        // The clash is today, since tomorrow minus one day is today's midnight, from the current
        // hour to the next, so the space is busy now and free at the next hour.
        booked("r1", "u2", "room", hour, hour + 1, tomorrow.minusDays(1))
        QuicklyBookDialog(driver.activity as BasicActivity, space("r1", "room", "Louvre", "Rooms")).showWithLoadData(inMeeting = true)
        driver.settle()
        assertTrue(driver.texts().toString(), driver.texts().any { it.startsWith("This space is currently booked and not available, but will be free at") })
        driver.tap("@id/spaces2_quickly_book_ok").type("@id/spaces2_book_meeting_title", "Now").tap("@id/spaces2_book_submit")
        // The quick booking starts at the hour the clash ends.
        assertEquals("%02d:00:00".format(hour + 1), rows.last().get("startTime").asString)
    }

    @Test
    fun theSmallDialogsReturnTheirAnswer() {
        var answer = ""
        // The test taps Yes, so answer becomes "yes"; OK on the info dialog then appends ",ok".
        QuestionDialog(driver.activity as BasicActivity).message("Leave?").onConfirm({ answer = "yes" }, "Yes").onBack({ answer = "no" }, "No").show()
        driver.settle().tap("Yes")
        InfoDialog(driver.activity as BasicActivity).message("Saved").onOK({ answer += ",ok" }).show()
        driver.settle().tap("OK")
        assertEquals("yes,ok", answer)
    }
}

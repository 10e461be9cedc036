/*
 * Stores reservation x1 of room r1 for tomorrow from 10:00 to 11:00, signs in, opens it from the
 * Reservations list, edits it and checks the stored row and the list. row is a getter, so each
 * read sees the row as the app last saved it.
 */
package com.ixrodex.spaces2.reservation

import com.google.gson.JsonParser
import com.ixrodex.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

/** From the start: a room booking of mine opens in the edit screen from the reservations list; its changes are saved. */
@RunWith(RobolectricTestRunner::class)
class ReservationEditTest {
    private val d = AppDriver().launch()
    /**
     * The !! fails once the row is deleted, which is why the cancel test calls find directly.
     */
    private val row get() = d.backend.store.find("reservations", "reservationId", "x1")!!
    /**
     * Seconds are dropped so the minute offset to 10:00 is whole.
     */
    private val now = ZonedDateTime.now(d.zone).withSecond(0).withNano(0)
    private val tomorrow = now.plusDays(1).truncatedTo(ChronoUnit.DAYS)

    /** My room booking tomorrow 10:00-11:00, opened from the list. */
    private fun openEdit(): AppDriver {
        // For example, at 15:20 today the offset to tomorrow 10:00 is 18 h 40 min, which is 1120
        // minutes; book() adds it to its own current time.
        val from = Duration.between(now, tomorrow.withHour(10)).toMinutes()
        d.book("x1", "r1", from, from + 60, type = "room")
        return d.signIn("alice@ixrodex.example", "alice123").tap("Paris Campus").reservations().tap("Meeting x1")
    }

    @Test
    fun anotherDayTitleAndAttendeesAreSaved() {
        val next = tomorrow.plusDays(1)
        openEdit().tap("@id/spaces2_reservation_edit_date_layout")
        // If the next day falls in the following month, the calendar is moved forward first.
        if (next.month != tomorrow.month) d.tap("@id/spaces2_timer_month_forward")
        d.tap(next.dayOfMonth.toString()).tap("Change").type("@id/spaces2_reservation_edit_title", "Weekly")
            .tap("@id/spaces2_reservation_edit_book_for").tap("Bob Tanaka").tap("@id/spaces2_invite_attendees_done")
        assertTrue(d.texts().contains("1 added"))
        d.tap("@id/spaces2_reservation_edit_update")
        // The start time stays 10:00:00; only the date and title change.
        assertEquals(listOf(next.toLocalDate().toString(), "10:00:00", "Weekly"), listOf("startDate", "startTime", "title").map { row[it].asString })
        assertEquals(listOf("u2"), row.getAsJsonArray("attendees").map { it.asString })
        // The description is saved as HTML.
        assertTrue(row["desc"].asString, row["desc"].asString.startsWith("<html><body>"))
        assertEquals("the list shows the saved booking", listOf("Weekly" to next.toLocalDate().toString()), d.myBookings().map { it.title to it.startDate })
    }

    @Test
    fun theDelegateAndOnlineMeetingPickedAreSaved() {
        d.backend.store.find("spaceTypes", "type", "room")!!.add("bookingFields", JsonParser.parseString(
            """[{"key":"title","type":"title","label":"Meeting title","required":true},{"key":"delegateFor","type":"delegateFor","label":"Book for"},
               {"key":"isOnlineMeeting","type":"teams","label":"Teams meeting","icon":"teams"}]"""))
        // With these booking fields, the row stores delegateFor u2 and isOnlineMeeting as the
        // string "true"; a booking made for someone else no longer appears in the user's own list.
        openEdit().tap("@id/spaces2_reservation_edit_book_for").tap("Bob Tanaka").tap("@id/spaces2_book_teams").tap("@id/spaces2_reservation_edit_update")
        assertEquals(listOf("u2", "teams", "true"), listOf("delegateFor", "onlineMeetingType", "isOnlineMeeting").map { row[it].asString })
        assertEquals("booked for Bob, it leaves my own list", emptyList<Any>(), d.myBookings())
    }

    @Test
    fun aTitleLeftEmptyIsRefusedAndTheBookingKept() {
        // An empty title is refused, and the stored title stays as it was.
        openEdit().type("@id/spaces2_reservation_edit_title", "").tap("@id/spaces2_reservation_edit_update")
        assertTrue(d.texts().toString(), d.texts().contains("Please enter a Meeting title"))
        assertEquals("Meeting x1", row["title"].asString)
    }

    @Test
    fun cancelFromTheEditScreenRemovesTheBooking() {
        // Cancelling and confirming deletes the row from the store.
        openEdit().tap("@id/spaces2_reservation_edit_cancel").tap("Confirm")
        assertEquals(null, d.backend.store.find("reservations", "reservationId", "x1"))
        assertTrue(d.texts().toString(), d.texts().contains("Your Rooms reservation has been cancelled"))
    }
}

/*
 * Drives the app from sign-in through Paris Campus to the reservations list and checks it against
 * bookings seeded into the backend with d.book before signing in. Each test reads the result
 * either from the screen, through texts and listed, or from the backend store after an action, so
 * a change must show up in the place its test reads. The asserted labels, such as Desk 1.01 in
 * Seine Building, Floor 1, are what the list shows for the seeded resource d1.
 */
package com.ixrodex.spaces2.reservation

import com.ixrodex.AppDriver
import com.ixrodex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.ixrodex.spaces2.reservation.list.DateBean
import me.drakeet.multitype.MultiTypeAdapter
import org.junit.Test
import com.ixrodex.spaces2.reservation.list.LabelsAndTexts
import com.ixrodex.spaces2.widget.Spaces2CheckInDialog
import com.melvetix.common.base.BasicActivity
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the start: Spaces → Reservations lists the bookings of the backend, opens, cancels and checks them in. */
@RunWith(RobolectricTestRunner::class)
class ReservationsTest {
    @Test
    fun listShowsMyBookingsByDay() {
        val d = AppDriver().launch()
        d.book("x1", "d1", 60, 120)
        // Booked for user u2 rather than the signed-in user, so the list must leave out Desk 1.02
        // even though the backend holds the booking.
        d.book("x2", "d2", 24 * 60 * 3, 24 * 60 * 3 + 60, user = "u2")
        d.signIn("alice@ixrodex.example", "alice123").tap("Paris Campus").reservations()
        assertTrue(d.listed().containsAll(listOf("Today", "Desk 1.01", "Seine Building, Floor 1", "Booked by Myself")))
        assertFalse("Bob's booking is not mine", d.listed().contains("Desk 1.02"))
    }

    @Test
    fun loadMoreBringsTheNextWeek() {
        val d = AppDriver().launch()
        d.book("x1", "d1", 60, 120)
        // Starts later than x1 by a multiple of 24 * 60, and the first assert expects it to stay
        // off the list until the next page is loaded.
        d.book("x2", "d2", 24 * 60 * 9L, 24 * 60 * 9L + 60)
        d.signIn("alice@ixrodex.example", "alice123").tap("Paris Campus").reservations()
        assertFalse(d.listed().contains("Desk 1.02"))
        val list = d.myList()
        val refresh = (list.parent as View)
        // A DOWN at y 900 and then an UP at y 100 on the list's parent make an 800 pixel upward
        // drag, which the refresh layout takes as a pull to load more.
        listOf(MotionEvent.ACTION_DOWN to 900f, MotionEvent.ACTION_UP to 100f).forEach { (a, y) -> refresh.onTouchEvent(MotionEvent.obtain(0, 0, a, 10f, y, 0)) }
        d.settle()
        val items = (list.adapter as MultiTypeAdapter).items
        // After one load more, the adapter is expected to hold 14 DateBean day headers across both
        // pages.
        assertEquals(14, items.count { it is DateBean })
        // distinct: a booking that runs past midnight stands under both its days
        assertEquals(listOf("x1", "x2"), d.myBookings().map { it.reservationId }.distinct())
    }

    @Test
    fun detailChecksInAndTheServerKeepsIt() {
        val d = AppDriver().launch()
        // An offset of -10 to 50 puts now inside the booking, which check-in needs; a booking at
        // 60 to 120 gets the not-yet-open text instead.
        d.book("x1", "d1", -10, 50)
        d.signIn("alice@ixrodex.example", "alice123").tap("Paris Campus").reservations()
        d.tap("Desk 1.01")
        assertTrue(d.texts().contains("Desks"))
        d.tap("@id/spaces2_reservation_checkin")
        assertTrue("the reminder names the desk", (d.find("@id/spaces_checkin_status_desc") as TextView).text.contains("checked in to Desk 1.01"))
        d.tap("@id/spaces_checkin_confirm")
        // Read from the store rather than the screen, so the confirm tap must have reached the
        // backend before the OK dialog is dismissed.
        assertTrue(d.backend.store.find("reservations", "reservationId", "x1")!!["checkedIn"].asBoolean)
        d.tap("OK")
        assertTrue(d.find("@id/spaces2_reservation_checkedin").isShown)
    }

    @Test
    fun beforeTheStartTheCheckInDialogOffersNoCheckIn() {
        val d = AppDriver().launch()
        d.book("x1", "d1", 60, 120)
        d.signIn("alice@ixrodex.example", "alice123").tap("Paris Campus")
        Spaces2CheckInDialog.popup(d.activity as BasicActivity, "x1", "desk", "c1", null)
        d.settle()
        assertTrue(d.texts().toString(), d.texts().contains("Check-in opens when your reservation starts."))
        assertFalse(d.texts().contains("Check in"))
    }

    @Test
    fun aCheckInMessageWithoutTheStartTimeStillShows() {
        val d = AppDriver().launch()
        d.book("x1", "d1", -10, 50)
        d.signIn("alice@ixrodex.example", "alice123").tap("Paris Campus")
        Spaces2CheckInDialog.popup(d.activity as BasicActivity, "x1", "desk", "c1",
            LabelsAndTexts(null, null, null, null, "Check in to {resource_name}", null, null))
        d.settle()
        assertTrue(d.texts().toString(), d.texts().contains("Check in to Desk 1.01"))
    }

    @Test
    fun listCheckInRefusedByTheServerShowsItsMessage() {
        val d = AppDriver().launch()
        d.book("x1", "d1", -10, 50)
        d.signIn("alice@ixrodex.example", "alice123").tap("Paris Campus").reservations()
        // Marked as checked in on the server only after the list has loaded, so the row still
        // offers check-in and the server's refusal text must reach the screen.
        d.backend.store.find("reservations", "reservationId", "x1")!!.addProperty("checkedIn", true)
        d.tap("@id/spaces2_reservations_item_checkin_text")
        assertTrue(d.texts().contains("Already checked in"))
    }

    @Test
    fun cancelFromTheListRemovesTheBooking() {
        val d = AppDriver().launch()
        d.book("x1", "d1", 60, 120)
        d.signIn("alice@ixrodex.example", "alice123").tap("Paris Campus").reservations()
        // Cancel asks for confirmation, and the row is expected to be gone from the store only
        // after Confirm.
        d.tap("@id/spaces2_reservations_item_cancel").tap("Confirm")
        assertEquals(null, d.backend.store.find("reservations", "reservationId", "x1"))
        assertTrue(d.texts().contains("Your Desks reservation has been cancelled"))
    }

    @Test
    fun notEditableOpensTheDetailWithoutCancel() {
        val d = AppDriver().launch()
        // Booked by u2 as delegate for u1, which the test treats as not editable, so a tap opens
        // the read-only detail with the organizer and no Cancel.
        d.book("x1", "r1", 60, 120, type = "room", user = "u2", delegateFor = "u1")
        d.signIn("alice@ixrodex.example", "alice123").tap("Paris Campus").reservations()
        d.tap("Meeting x1")
        assertTrue("not editable: the detail opens", d.texts().contains("Organizer: Bob Tanaka"))
        assertFalse(d.texts().contains("Cancel"))
    }
}

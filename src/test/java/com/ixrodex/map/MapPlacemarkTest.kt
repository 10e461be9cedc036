/*
 * Tests a placemark's sheet: searching a name and tapping the first result opens a dialog with the
 * placemark's name, its feature lines and a booking status. Booking from the sheet opens a
 * quick-book dialog, and the flow can be followed to the reservations page. A reservation added
 * straight into the backend store changes the status shown the next time the sheet is opened. The
 * openSheet helper is the shared path each test takes to reach the dialog.
 */
package com.ixrodex.map

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import androidx.fragment.app.FragmentActivity
import com.ixrodex.R
import com.ixrodex.spaces2.Spaces2Fragment
import com.ixrodex.spaces2.widget.QuicklyBookDialog
import com.ixrodex.widget.CButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDateTime

class MapPlacemarkTest : LiveMapTest() {
  /**
   * Raises the panel, types the name into the destination field and clicks the first search
   * result, then returns the newest dialog, which the tests take to be the placemark sheet.
   */
  private fun openSheet(name: String): android.app.Dialog {
    click(R.id.mr_map_cx_controls_default)
    type(v<android.view.View>(R.id.mr_map_cx_controls_search).findViewById<EditText>(R.id.mr_map_cx_controls_address_to_input), name)
    // View holders exist only once the list has been laid out, hence layoutNow before the position
    // lookup; the !! fails the test if nothing matched.
    v<RecyclerView>(R.id.mr_map_cx_controls_placemarks).layoutNow().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    idle()
    return ShadowDialog.getLatestDialog()
  }

  @Test
  fun sheetShowsDetailsAndAvailabilityAndBooks() {
    openMap()
    var sheet = openSheet("Louvre")
    assertEquals("Louvre", sheet.findViewById<TextView>(R.id.mr_map_placemark_name).text)
    val additions = sheet.findViewById<LinearLayout>(R.id.mr_map_placemark_additions)
    // A row is either a plain TextView or a layout whose dialog item holds the text, so each child
    // is read whichever way applies. The heading comes first, then the entries in order.
    assertEquals(listOf("Features:", "Video wall", "Whiteboard", "Video wall, seats 8"), (0 until additions.childCount).map {
      (additions.getChildAt(it) as? TextView ?: additions.getChildAt(it).findViewById(R.id.mr_map_placemark_dialog_item)).text.toString()
    })
    assertEquals("Available", sheet.findViewById<CButton>(R.id.mr_map_placemark_book_status).text)
    sheet.findViewById<CButton>(R.id.mr_map_placemark_book_it).performClick()
    idle()
    // The quick-book dialog appears only once the driver has settled, so the dialog check comes
    // after settle.
    driver.settle()
    assertTrue(ShadowDialog.getLatestDialog() is QuicklyBookDialog)

    // The reservation on r1 starts 10 minutes before now and ends 50 minutes after, in the
    // driver's zone, so it covers the present moment and the reopened sheet must read "Booked".
    val now = LocalDateTime.now(driver.zone)
    backend.store.table("reservations").add(JsonObject().apply {
      addProperty("meetingId", "c1"); add("resources", JsonArray().apply { add("r1") })
      addProperty("startDate", now.toLocalDate().toString()); addProperty("startTime", now.minusMinutes(10).toLocalTime().withNano(0).toString())
      addProperty("endDate", now.toLocalDate().toString()); addProperty("endTime", now.plusMinutes(50).toLocalTime().withNano(0).toString())
    })
    // The sheet is opened again so that it reads the new reservation; the old sheet object is
    // replaced.
    sheet = openSheet("Louvre")
    assertEquals("Booked", sheet.findViewById<CButton>(R.id.mr_map_placemark_book_status).text)
    assertTrue(sheet.isShowing)
  }

  @Test
  fun quickBookingEndsOnTheReservationsPage() {
    openMap()
    openSheet("Louvre").findViewById<CButton>(R.id.mr_map_placemark_book_it).performClick()
    // Confirms the quick-book dialog, gives the meeting a title, submits, then dismisses the
    // success sheet with Done; each step is chained on the driver.
    driver.settle().tap("@id/spaces2_quickly_book_ok").type("@id/spaces2_book_meeting_title", "Now").tap("@id/spaces2_book_submit").tap("Done")
    // single() also asserts that exactly one Spaces2Fragment is in the activity's fragment
    // manager.
    val spaces = (driver.activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<Spaces2Fragment>().single()
    assertTrue(spaces.requireView().isShown)
  }
}

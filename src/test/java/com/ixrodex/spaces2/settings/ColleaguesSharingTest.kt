/*
 * Drives the Spaces settings for sharing bookings with colleagues. Tests seed users and share rows
 * straight into the backend store, then check both the store and the screen after each tap. The
 * private AppDriver extensions open the settings page, add share rows and extra users, fetch lists
 * and drag a refresh layout to load the next page. Most of them return the driver or its data, so
 * tests can chain them. The tests expect pages of 20 rows and at most 50 chosen sharers.
 */
package com.ixrodex.spaces2.settings

import android.os.SystemClock
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ixrodex.AppDriver
import com.ixrodex.R
import com.ixrodex.spaces2.Spaces2Fragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** From the start: Spaces → Settings → whom my bookings are shared with, and whose shared bookings I see. */
@RunWith(RobolectricTestRunner::class)
class ColleaguesSharingTest {
    /**
     * Selects SettingsFragment on the last Spaces2Fragment listed, so with several in the fragment
     * manager the last one is used; settle then lets the page load.
     */
    private fun AppDriver.settings(email: String, password: String) = apply {
        signIn(email, password).tap("Tokyo Campus").tap("Spaces")
        (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<Spaces2Fragment>().last().selectPage(SettingsFragment::class.java)
        settle()
    }
    private val AppDriver.store get() = backend.store
    private fun AppDriver.share(from: String, to: String) = store.table("colleagueShares").add(JsonObject().apply { addProperty("userId", from); addProperty("colleagueId", to) })
    private fun AppDriver.list(id: String) = find(id) as RecyclerView
    /**
     * Creates users x1 to xn named Extra 1 to Extra n. When sharingWith is set, each of them also
     * shares its bookings with that user. The JsonObjects are returned so callers can reuse their
     * ids.
     */
    private fun AppDriver.addUsers(n: Int, sharingWith: String? = null) = (1..n).map { i ->
        JsonObject().apply { addProperty("id", "x$i"); addProperty("firstName", "Extra"); addProperty("lastName", "$i"); addProperty("email", "x$i@ixrodex.example") }
            .also { store.table("users").add(it); if (sharingWith != null) share("x$i", sharingWith) }
    }
    /**
     * Presses at y 900 and releases at y 100 with the same timestamp, an upward drag that the
     * refresh layout reads as load more; settle then lets the next page arrive.
     */
    private fun AppDriver.pullUp(id: String) = apply {
        val v = find(id) as SmartRefreshLayout
        val t = SystemClock.uptimeMillis()
        v.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 900f, 0))
        v.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10f, 100f, 0))
        settle()
    }

    @Test
    fun shareWithSearchAddRemoveAndEveryone() {
        // tana is searched through the IME search action on the input rather than a button, and it
        // must match user u2 for Add.
        val d = AppDriver().launch().settings("alice@ixrodex.example", "alice123").tap("Share my bookings with")
        assertTrue(d.texts().contains("Not sharing yet"))
        (d.find("@id/spaces2_colleague_share_with_input") as EditText).apply { setText("tana"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        d.settle().tap("Add")
        assertEquals(listOf("u2"), d.store.rows("colleagueShares").map { it["colleagueId"].asString })
        assertTrue(d.texts().toString(), d.texts().containsAll(listOf("Bob Tanaka", "Remove", "Sharing with 1 colleagues")))
        d.tap("Remove")
        assertTrue(d.store.rows("colleagueShares").isEmpty())
        d.tap("@id/spaces2_colleague_share_with_all_checkbox").tap("OK")
        // shareWithEveryone is kept in the user's state object in the store, not in
        // colleagueShares, and each checkbox tap is followed by OK.
        assertTrue(d.store.state(d.store.find("users", "id", "u1")!!)["shareWithEveryone"].asBoolean)
        assertTrue(d.texts().contains("Shared with everyone"))
        d.tap("@id/spaces2_colleague_share_with_all_checkbox").tap("OK")
        assertTrue(!d.store.state(d.store.find("users", "id", "u1")!!)["shareWithEveryone"].asBoolean)
        assertTrue(d.texts().contains("Not sharing yet"))
    }

    @Test
    fun shareWithPagesWithoutRepeats() {
        val d = AppDriver().launch()
        d.addUsers(25).forEach { d.share("u1", it["id"].asString) }
        d.settings("alice@ixrodex.example", "alice123").tap("Share my bookings with")
        // There are 25 shares but only 20 rows: the first page stops at 20, the first pull brings
        // the last 5, and a second pull must add no repeats.
        assertEquals(20, d.list("@id/spaces2_colleague_share_with_list").adapter!!.itemCount)
        d.pullUp("@id/spaces2_colleague_share_with_list_refresh")
        assertEquals(25, d.list("@id/spaces2_colleague_share_with_list").adapter!!.itemCount)
        d.pullUp("@id/spaces2_colleague_share_with_list_refresh")
        assertEquals(25, d.list("@id/spaces2_colleague_share_with_list").adapter!!.itemCount)
    }

    @Test
    fun choosingASharerShowsTheirBookingOnTheColleaguesTab() {
        val d = AppDriver().launch()
        d.share("u1", "u2")
        // The date is relative to today so the booking stays in the future, and the expected text
        // below is rebuilt from the same date.
        val day = LocalDate.now().plusDays(2).toString()
        d.store.table("reservations").add(JsonObject().apply {
            addProperty("reservationId", "b1"); addProperty("userId", "u1"); addProperty("meetingId", "c2")
            addProperty("startDate", day); addProperty("startTime", "09:00"); addProperty("endDate", day); addProperty("endTime", "10:00")
            add("resources", JsonArray().apply { add("r3") })
        })
        d.settings("bob@ixrodex.example", "bob123").tap("Bookings shared to me").tap("@id/spaces2_colleague_share_from_item_checkbox")
        // The tick is saved at once as the user's shareFromSelected list, before See bookings is
        // tapped.
        assertEquals("[\"u1\"]", d.store.state(d.store.find("users", "id", "u2")!!)["shareFromSelected"].toString())
        d.tap("See bookings")
        // Formatted with the default locale as EEE, MMM d, followed by the fixed 9:00 AM – 10:00
        // AM range.
        val shown = LocalDate.parse(day).format(DateTimeFormatter.ofPattern("EEE, MMM d")) + " 9:00 AM – 10:00 AM"
        assertTrue(d.texts().toString(), d.texts().containsAll(listOf("Alice Moreau", "Fuji · Floor 12", shown)))
    }

    @Test
    fun atMostFiftySharersCanBeChosen() {
        val d = AppDriver().launch()
        val extra = d.addUsers(51, sharingWith = "u2")
        // Preselects the first 50 of the 51 sharers, so the cap is already reached.
        d.store.state(d.store.find("users", "id", "u2")!!).add("shareFromSelected", JsonArray().apply { extra.take(50).forEach { add(it["id"]) } })
        d.settings("bob@ixrodex.example", "bob123").tap("Bookings shared to me")
        // Two pulls are needed: the first page has 20 rows, the first pull brings the count to 40,
        // and the second brings it to all 51.
        d.pullUp("@id/spaces2_colleague_share_from_list_refresh").pullUp("@id/spaces2_colleague_share_from_list_refresh")
        assertEquals(51, d.list("@id/spaces2_colleague_share_from_list").adapter!!.itemCount)
        // Scrolling to position 50 makes the RecyclerView bind that row; otherwise
        // findViewHolderForAdapterPosition would return null.
        val last = d.list("@id/spaces2_colleague_share_from_list").apply { scrollToPosition(50) }
        d.settle()
        last.findViewHolderForAdapterPosition(50)!!.itemView.findViewById<CheckBox>(R.id.spaces2_colleague_share_from_item_checkbox).performClick()
        d.settle()
        // The 51st tick must be refused: the stored selection stays at 50, and a toast beginning
        // with more than max is shown.
        assertEquals(50, d.store.state(d.store.find("users", "id", "u2")!!)["shareFromSelected"].asJsonArray.size())
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("more than max"))
    }
}

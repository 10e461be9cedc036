/*
 * Drives the Submit ticket form through a real sign-in. It checks what the form shows, how its
 * rows change with the chosen category and location, photo picking, and the ticket row stored by
 * the backend. open signs in and waits with until, because pages can load after the screen goes
 * quiet. rows counts only the RecyclerView's attached children, so the tall screen qualifier
 * affects that count. stop shuts the backend down only if open ran, since one test never calls it.
 */
package com.ixrodex.ticket

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.AppDriver
import com.ixrodex.R
import com.ixrodex.ticket.binder.STSubTextAreaBinder
import com.ixrodex.ticket.binder.STSubTextAreaVo
import com.ixrodex.ticket.gson.STGroupItemData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class SubmitTicketTest {
    private lateinit var app: AppDriver

    @After
    fun stop() {
        if (::app.isInitialized) app.backend.stop()
    }

    /** Settles until [target] is on screen: a page may wait and load over the network after the screen went quiet. */
    private fun until(done: () -> Boolean) = app.apply { repeat(20) { if (done()) return@apply; settle() } }

    /**
     * A find that throws counts as not there yet; until gives up after 20 settles without failing,
     * which leaves the next step to fail.
     */
    private fun until(target: String) = until { runCatching { app.find(target) }.isSuccess }

    private fun open(email: String = "bob@ixrodex.example", password: String = "bob123", ready: String = "Reset"): AppDriver {
        app = AppDriver().launch()
        app.run("tap:@id/btn_start")
        until("@id/edt_email").type("@id/edt_email", email).tap("@id/btn_next")
        until("@id/edt_pass").type("@id/edt_pass", password).enter("@id/edt_pass")
        // ready is the text that marks the page as loaded: Reset for the form, or OK for the error
        // dialog shown to a user without an SSO account.
        return until("Tokyo Campus").tap("Tokyo Campus").tap("Submit ticket").also { until(ready) }
    }

    private fun texts() = app.texts()

    /**
     * childCount is the number of attached row views, not adapter items, so it follows what is
     * laid out.
     */
    private fun rows() = app.activity.findViewById<RecyclerView>(R.id.recycler_view).childCount

    private fun text(value: String) = app.type("@id/st_textarea", value)

    @Test
    fun loadsTheFormWithTheCampusAsLocation() {
        open()
        listOf("Select your location", "Tokyo Campus", "Category", "Heating & Cooling", "Describe the issue").forEach {
            assertTrue(it, it in texts())
        }
    }

    @Test
    fun asksForAnSsoAccountOtherwise() {
        open("alice@ixrodex.example", "alice123", "OK")
        assertTrue(texts().contains(app.activity.getString(R.string.submit_ticket_sso_account_error)))
        app.tap(app.activity.getString(android.R.string.ok))
        assertTrue("Submit ticket" in texts())
    }

    @Test
    fun pickingACategoryLoadsItsSubOptions() {
        // The sub-option row appears only after its options load, hence the wait before tapping
        // it.
        open().tap("Heating & Cooling").also { until("What is wrong?") }.tap("What is wrong?").tap("Too cold")
        assertTrue("Too cold" in texts() && "Too hot" !in texts())
    }

    @Test
    fun staleOptionRowsArePruned() {
        open()
        val formRows = rows()
        app.tap("Heating & Cooling")
        // Heating & Cooling adds one row for its sub-options; choosing another category, or
        // another campus, must bring the count back to formRows.
        assertEquals(formRows + 1, until("What is wrong?").let { rows() })
        app.tap("Office Cleanliness")
        assertEquals(formRows, rows())
        app.tap("Heating & Cooling").also { until("What is wrong?") }.tap("Tokyo Campus").tap("Paris Campus")
        assertEquals(formRows, until { rows() == formRows }.let { rows() })
        assertTrue("Paris Campus" in texts() && "Tokyo Campus" !in texts() && "What is wrong?" !in texts())
    }

    private fun pickPhoto(count: Int = 1) {
        app.activity.findViewById<View>(R.id.st_sub_camera).performClick()
        // Takes the start recorded on the application off its queue; the picker request checked
        // below is the one started for result on the activity.
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val request = shadowOf(app.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        val png = File(app.activity.cacheDir, "photo.png")
        // An 8 by 8 PNG in the cache directory gives a real file Uri to hand back as the picked
        // image.
        png.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(app.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        // The counter shows the picked photos out of a maximum of 3, for example (2/3) after the
        // second pick.
        assertTrue("($count/3)" in app.settle().texts())
    }

    @Test
    fun describesTheIssueWithPhotosThatCanBeRemoved() {
        open()
        text("Cold air")
        // Cold air has 8 characters, so the counter reads 8/4000.
        assertTrue("8/4000" in texts())
        pickPhoto()
        pickPhoto(2)
        app.tap("@id/st_imageview")
        // Forces a rebind, so the check covers that the removal and the typed text both survive
        // it.
        app.activity.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.notifyDataSetChanged()
        assertTrue("(1/3)" in app.settle().texts() && "Cold air" in texts())
        assertEquals(1, (app.find("@id/st_seleted_image_list") as RecyclerView).childCount)
    }

    @Test
    fun aRecycledTextAreaWritesOnlyItsOwnRow() {
        val view = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.st_sub_textarea_item, null)
        val binder = STSubTextAreaBinder { _, _, _ -> }
        val first = STSubTextAreaVo(STGroupItemData())
        // Binds one view to a first row, types into it, then rebinds the same view to a second row
        // at position 1, as a recycled holder would; the typed text must stay on the first row.
        binder.onBindView(view, first, 0)
        view.findViewById<EditText>(R.id.st_textarea).setText("mine")
        binder.onBindView(view, STSubTextAreaVo(STGroupItemData()), 1)
        assertEquals("mine", first.textDesc)
    }

    @Test
    fun submitsAndShowsTheStoredRequestNumber() {
        // The first Submit is tapped right after Too cold, before any description is entered, and
        // single() below proves that only one ticket is stored.
        open().tap("Heating & Cooling").also { until("What is wrong?") }.tap("What is wrong?").tap("Too cold").tap("Submit")
        text("Cold air")
        pickPhoto()
        app.tap("Submit")
        assertTrue(texts().any { "REQ00001" in it })
        assertTrue(app.activity.getString(R.string.st_mandatory_missing) !in texts())
        val ticket = app.backend.store.rows("tickets").single()
        assertEquals("cat-cold", ticket.get("category").asString)
        assertEquals("Cold air", ticket.get("description").asString)
        assertEquals("c2", ticket.get("location").asString)
        assertEquals(1, ticket.getAsJsonArray("images").size())
        app.tap("OK")
        assertTrue("Submit ticket" in texts() && "REQ00001" !in texts().joinToString())
    }

    @Test
    fun refusesAnEmptyMandatoryRowAndResets() {
        // Office Cleanliness adds no sub-option row, and submitting with the description empty
        // must show the error and store nothing.
        open().tap("Office Cleanliness").tap("Submit")
        assertTrue(app.find("@id/st_error_info").isShown)
        assertEquals(0, app.backend.store.rows("tickets").size)
        text("Cold air")
        app.tap("Reset")
        assertTrue("Cold air" !in texts() && "Category" in texts())
    }
}

package com.ixrodex.ticket

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.ixrodex.R
import com.ixrodex.api.BasicApi
import com.ixrodex.ticket.binder.STSubTextAreaBinder
import com.ixrodex.ticket.binder.STSubTextAreaVo
import com.ixrodex.ticket.gson.STGroupItemData
import com.ixrodex.main.source.meetings.source.MeetingsService
import com.ixrodex.user.source.UserService
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.backend.StubBackend
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class SubmitTicketTest {
    private val backend = StubBackend(0).start().also { System.setProperty("ixrodex.endpoint", it.baseUrl) }
    private lateinit var activity: BasicActivity

    @After
    fun stop() = backend.stop()

    private fun open(email: String = "bob@ixrodex.example", password: String = "bob123") {
        GlobalHelper.user = BasicApi(UserService::class.java).api.login(JsonObject().apply {
            addProperty("email", email)
            addProperty("password", password)
        }).blockingGet().data
        GlobalHelper.meeting = BasicApi(MeetingsService::class.java).api.mec("no-cache").blockingGet().first { it.id == "c2" }
        activity = Robolectric.buildActivity(BasicActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, SubmitTicketMainFragment.newInstance()).commitNow()
        waitFor { "Submit" in texts() }
    }

    private fun waitFor(cond: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (cond()) return
            Thread.sleep(10)
        }
        fail("timed out; screen: ${texts()}")
    }

    private fun views(v: View = activity.window.decorView): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun texts() = views().filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    private fun tap(text: String) {
        var v: View? = views().last { it is TextView && it.isShown && it.text.toString() == text }
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun rows() = activity.findViewById<RecyclerView>(R.id.recycler_view).childCount

    @Test
    fun loadsTheFormWithTheCampusAsLocation() {
        open()
        val texts = texts()
        listOf("Select your location", "Tokyo Campus", "Category", "Heating & Cooling", "Describe the issue").forEach {
            assertTrue(it, it in texts)
        }
    }

    @Test
    fun pickingACategoryLoadsItsSubOptions() {
        open()
        tap("Heating & Cooling")
        waitFor { "What is wrong?" in texts() }
        tap("What is wrong?")
        tap("Too cold")
        waitFor { "Too cold" in texts() && "Too hot" !in texts() }
    }

    @Test
    fun staleOptionRowsArePruned() {
        open()
        val formRows = rows()
        tap("Heating & Cooling")
        waitFor { rows() == formRows + 1 }
        tap("Office Cleanliness")
        waitFor { rows() == formRows && "What is wrong?" !in texts() }
        tap("Heating & Cooling")
        waitFor { rows() == formRows + 1 }
        tap("Tokyo Campus")
        tap("Paris Campus")
        waitFor { "Paris Campus" in texts() && rows() == formRows && "Tokyo Campus" !in texts() }
    }

    private fun pickPhoto(count: Int = 1) {
        activity.findViewById<View>(R.id.st_sub_camera).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        val png = File(activity.cacheDir, "photo.png")
        png.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        waitFor { "($count/3)" in texts() }
    }

    @Test
    fun describesTheIssueWithAPhotoThatCanBeRemoved() {
        open()
        activity.findViewById<EditText>(R.id.st_textarea).setText("Cold air")
        waitFor { "8/4000" in texts() }
        pickPhoto()
        pickPhoto(2)
        activity.findViewById<View>(R.id.st_imageview).performClick()
        waitFor { "(1/3)" in texts() }
        activity.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.notifyDataSetChanged()
        waitFor { "(1/3)" in texts() && "Cold air" in texts() && views().count { it.id == R.id.st_imageview } == 1 }
    }

    @Test
    fun aRecycledTextAreaWritesOnlyItsOwnRow() {
        val view = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.st_sub_textarea_item, null)
        val binder = STSubTextAreaBinder { _, _, _ -> }
        val first = STSubTextAreaVo(STGroupItemData())
        binder.onBindView(view, first, 0)
        view.findViewById<EditText>(R.id.st_textarea).setText("mine")
        binder.onBindView(view, STSubTextAreaVo(STGroupItemData()), 1)
        assertEquals("mine", first.textDesc)
    }

    @Test
    fun submitsAndShowsTheStoredRequestNumber() {
        open()
        tap("Heating & Cooling")
        waitFor { "What is wrong?" in texts() }
        tap("What is wrong?")
        tap("Too cold")
        activity.findViewById<EditText>(R.id.st_textarea).setText("Cold air")
        pickPhoto()
        tap("Submit")
        waitFor { texts().any { "REQ00001" in it } }
        val ticket = backend.store.rows("tickets").single()
        assertEquals("cat-cold", ticket.get("category").asString)
        assertEquals("Cold air", ticket.get("description").asString)
        assertEquals("c2", ticket.get("location").asString)
        assertEquals(1, ticket.getAsJsonArray("images").size())
        tap("OK")
        tap("Reset")
        waitFor { "Add the description here..." in views().filterIsInstance<EditText>().map { it.hint.toString() } }
    }

    @Test
    fun refusesAnEmptyMandatoryRow() {
        open()
        tap("Office Cleanliness")
        tap("Submit")
        assertTrue(activity.findViewById<View>(R.id.st_error_info).isShown)
        assertEquals(0, backend.store.rows("tickets").size)
    }
}

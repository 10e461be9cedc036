package com.ixrodex

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.ixrodex.api.BasicApi
import com.ixrodex.splash.launch.LaunchActivity
import com.ixrodex.user.source.UserService
import com.ixrodex.utils.GlobalHelper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stub.backend.StubBackend
import java.io.File
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime

/**
 * Runs the app as a user would under Robolectric, against the backend stand-in: taps, typing, back; reads the screen.
 * For tests ([tenOClock]) every campus stands in the zone where it is now ten o'clock, so no step depends on the hour they run at.
 */
class AppDriver(tenOClock: Boolean = true) {
    val zone: ZoneOffset = ZoneOffset.ofHours(10 - ZonedDateTime.now(ZoneOffset.UTC).hour)
    val backend = StubBackend(0).apply { start(); if (tenOClock) store.rows("campuses").forEach { it.addProperty("timezone", zone.id) } }
    private val activities = ArrayList<ActivityController<out Activity>>()
    val activity: Activity get() = activities.last { !it.get().isFinishing }.get()

    fun launch() = apply {
        System.setProperty("ixrodex.endpoint", backend.baseUrl)
        GlobalHelper.user = null
        GlobalHelper.meeting = null
        // The app's first call loads its network stack, slowly in the sandbox: do that before any step is timed.
        runCatching { BasicApi(UserService::class.java).api.user().blockingGet() }
        activities.add(Robolectric.buildActivity(LaunchActivity::class.java).setup())
        settle()
    }

    /** Runs the main looper, opening started activities, until the screen stops changing. */
    fun settle(): AppDriver {
        var last = ""
        var quiet = 0
        val end = System.currentTimeMillis() + 10_000
        while (quiet < 25 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (started != null) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(started.component!!.className) as Class<Activity>
                activities.add(Robolectric.buildActivity(type, started).setup())
            }
            val now = texts().joinToString("\n")
            if (now == last && started == null && backend.inFlight.get() == 0) quiet++ else quiet = 0
            last = now
            Thread.sleep(20)
        }
        return this
    }

    /** The activity and the dialogs open over it, the latest last. */
    private fun roots(): List<View> =
        listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }

    private fun views(view: View = roots().first()): List<View> =
        if (!view.isShown) emptyList() else listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun all() = roots().flatMap { views(it) }

    /** The texts on screen, or only those under [root]. */
    fun texts(root: View? = null): List<String> = (root?.let { views(it) } ?: all()).mapNotNull { (it as? TextView)?.text?.toString()?.takeIf(String::isNotBlank) }

    fun find(target: String): View = all().lastOrNull {
        if (target.startsWith("@id/")) it.id != View.NO_ID && it.resources.getResourceEntryName(it.id) == target.removePrefix("@id/")
        else (it as? TextView)?.text?.toString() == target
    } ?: error("No view '$target' on screen: ${texts()}")

    fun tap(target: String) = apply {
        var view = find(target)
        while (!view.hasOnClickListeners() && !view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
        settle()
    }

    fun type(target: String, text: String) = apply { (find(target) as EditText).setText(text); settle() }

    fun enter(target: String) = apply { (find(target) as EditText).onEditorAction(EditorInfo.IME_ACTION_DONE); settle() }

    fun back() = apply { activity.onBackPressed(); settle() }

    /** Steps as the start command takes them: tap:TEXT|@id/x, type:@id/x=TEXT, enter:@id/x, back, wait. */
    fun run(step: String) = when {
        step.startsWith("tap:") -> tap(step.removePrefix("tap:"))
        step.startsWith("type:") -> step.removePrefix("type:").split("=", limit = 2).let { type(it[0], it[1]) }
        step.startsWith("enter:") -> enter(step.removePrefix("enter:"))
        step == "back" -> back()
        step == "wait" -> settle()
        else -> error("Unknown step '$step'")
    }

    fun signIn(email: String, password: String) = apply {
        run("tap:@id/btn_start"); type("@id/edt_email", email); tap("@id/btn_next"); type("@id/edt_pass", password); enter("@id/edt_pass")
    }

    fun picture(file: File) {
        val root = roots().first()
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).also { it.drawColor(Color.WHITE) }.let { canvas -> roots().forEach { it.draw(canvas) } }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

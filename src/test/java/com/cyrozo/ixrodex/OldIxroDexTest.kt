/*
 * Robolectric tests for the old application object and its static helpers, each starting from a
 * cleared global session. They cover start-up (database tables and file, app name, shared context,
 * beacon ranging), lookups of stored meetings and notifications, and opening links in the in-app
 * browser or another app. They also cover downloading a PDF from a local HTTP server and the
 * offline toast. Work handed to background threads is awaited with the polling helper at the top
 * of the file.
 */
package com.cyrozo.ixrodex

import android.Manifest
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Environment
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import com.cyrozo.ixrodex.greendao.Notication
import com.google.gson.Gson
import com.ixrodex.browser.BrowserActivity
import com.ixrodex.main.source.meetings.entities.Meeting
import com.ixrodex.utils.GlobalHelper
import com.sun.net.httpserver.HttpServer
import com.v6.BaseActivity
import org.altbeacon.beacon.BeaconManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.InetSocketAddress

/** Polls the main looper until [get] gives a value (for work handed back from a background thread). */
fun <T> waitFor(get: () -> T?): T {
    // Gives up after 200 rounds; with the 25 ms sleep that is at least five seconds of waiting
    // before the timeout.
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        get()?.let { return it }
        Thread.sleep(25)
    }
    throw AssertionError("timed out")
}

@RunWith(RobolectricTestRunner::class)
class OldIxroDexTest {
    private val app get() = OldIxroDex.getApplication()

    @Before
    fun noSession() {
        // Clears the shared session so lookups such as lastSelectedMeeting start from null in
        // every test.
        GlobalHelper.user = null
        GlobalHelper.meeting = null
    }

    @Test
    fun legacyStartOpensTheDatabaseAndRangesBeaconsOnceConnected() {
        // Steps the cursor until moveToNext fails, collecting each table name; use closes the
        // cursor afterwards.
        val tables = app.DBSession().database.rawQuery("SELECT name FROM sqlite_master", null)
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        assertTrue(tables.containsAll(listOf("MEETING", "NOTICATION")))
        assertTrue(app.getDatabasePath("ixrodex-db").exists())
        assertEquals(app.getString(R.string.app_name), OldIxroDex.appName)
        assertEquals(app, pellara.widget.app.App.getContext())
        // Queued main-thread work runs first; the beacon assertions below hold only after it.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BeaconManager.getInstanceForApplication(app), app.beaconManager)
        assertEquals(1, app.beaconManager.rangedRegions.size)
    }

    @Test
    fun lookupsFindStoredRowsAndGiveNullOtherwise() {
        app.enterGuestMode("u7")
        app.getMeetingById("nowIsGuestMode").run {
            assertEquals("public meeting", name)
            assertEquals(app.getString(R.string.app_name), navigationTitle)
        }
        assertNull(app.getMeetingById("c1"))
        // The row's uuid is the notification id followed by the user id, so a lookup by ("n1",
        // "u7") matches "n1u7"; with a null user no row is found.
        app.DBSession().noticationDao.insert(Notication("n1u7", "p_news?newsId=1"))
        assertEquals("p_news?newsId=1", app.getNoticationByUUid("n1", "u7").linkTo)
        assertEquals("n1u7", app.getNoticationByLinkto("p_news?newsId=1").uuid)
        assertNull(app.getNoticationByUUid("n1", null))
        assertNull(app.getNoticationByLinkto("p_other"))
        assertNull(app.lastSelectedMeeting)
        // Parsing a meeting with Gson and storing it globally is enough for lastSelectedMeeting to
        // report its name as the title.
        GlobalHelper.meeting = Gson().fromJson("""{"id":"c1","name":"Paris Campus"}""", Meeting::class.java)
        assertEquals("Paris Campus", app.lastSelectedMeeting.navigationTitle)
    }

    @Test
    fun opensPagesInTheInAppBrowserAndOutside() {
        OldIxroDex.openBrowser(app, "https://example.org/a")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, intent.component?.className)
        val browser = Robolectric.buildActivity(BrowserActivity::class.java, intent).setup().get()
        assertEquals("https://example.org/a", shadowOf(browser.findViewById<WebView>(com.ixrodex.R.id.browser_web_view)).lastLoadedUrl)
        // The Context cast picks that overload; the result is a plain VIEW intent for the URL, not
        // the in-app browser.
        OldIxroDex.openExternalUrl(app as Context, "https://example.org/b")
        shadowOf(app).nextStartedActivity.run {
            assertEquals(Intent.ACTION_VIEW, action)
            assertEquals("https://example.org/b", dataString)
        }
    }

    @Test
    fun downloadsAPdfIntoDownloadAndOpensItOrTellsTheFailure() {
        // Port 0 lets the system choose a free port, read back below to build the base URL.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val pdf = "%PDF-1.4".toByteArray()
                // Only paths ending in guide.pdf get a 200 with the eight PDF bytes; others get
                // 404 with -1, meaning no body.
                if (ex.requestURI.path.endsWith("guide.pdf")) ex.sendResponseHeaders(200, pdf.size.toLong()) else ex.sendResponseHeaders(404, -1)
                ex.responseBody.use { it.write(if (ex.responseCode == 200) pdf else ByteArray(0)) }
            }
            start()
        }
        val base = "http://127.0.0.1:${server.address.port}/docs/"
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        OldIxroDex.openPdf(activity, base + "guide.pdf")
        // The download finishes off the main thread, so the test polls for the started viewer
        // intent.
        assertEquals("application/pdf", waitFor { shadowOf(activity).nextStartedActivity }.type)
        assertEquals("%PDF-1.4", File(Environment.getExternalStorageDirectory(), "Download/guide.pdf").readText())
        OldIxroDex.openPdf(activity, base + "missing.pdf")
        // Skips the progress dialog to read the message of the failure dialog shown after the 404.
        val message = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it !is ProgressDialog }?.findViewById<TextView>(android.R.id.message)?.text?.toString() }
        assertEquals("file download fail", message)
        assertFalse(File(Environment.getExternalStorageDirectory(), "Download/missing.pdf").exists())
        server.stop(0)
    }

    @Test
    fun networkCheckShowsItsToastWhenOffline() {
        // A null active network makes the connectivity check report offline.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        assertFalse(OldIxroDex.isNetworkAvailable(activity))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast())
    }
}

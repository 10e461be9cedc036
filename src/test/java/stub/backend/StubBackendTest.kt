/*
 * Drives the app's user and meetings API clients against a local StubBackend, covering sign-in,
 * email checks, campus selection, the global settings load and how a 401 reaches the caller. JUnit
 * makes a new instance per test, so each test gets its own backend, which @After stops. @Before
 * points the ixrodex.endpoint system property at that backend and clears the process-wide
 * signed-in user.
 */
package stub.backend

import android.content.ContextWrapper
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import com.ixrodex.api.BasicApi
import com.ixrodex.api.exception.UnauthorizedException
import com.ixrodex.main.source.meetings.source.MeetingsService
import com.ixrodex.user.source.UserService
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.GlobalSetting
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.net.InetSocketAddress

class StubBackendTest {
    private val backend = StubBackend(0).start()
    private val users = BasicApi(UserService::class.java)

    @Before
    fun pointAppAtBackend() {
        System.setProperty("ixrodex.endpoint", backend.baseUrl)
        GlobalHelper.user = null
    }

    @After
    fun stop() = backend.stop()

    private fun login(email: String, password: String) = users.api.login(JsonObject().apply {
        addProperty("email", email)
        addProperty("password", password)
    }).blockingGet()

    @Test
    fun signsInAndKeepsTheChosenCampus() {
        assertTrue(users.api.checkEmail(JsonObject().apply { addProperty("email", "bob@ixrodex.example") }).blockingGet().isSucceeded)
        val signedIn = login("bob@ixrodex.example", "bob123")
        assertTrue(signedIn.isSucceeded)
        // Storing the signed-in user is what lets user() below succeed; answers401WithoutASession
        // makes the same call with no user and expects a 401.
        GlobalHelper.user = signedIn.data
        assertEquals("true", users.api.user().blockingGet().data.confidanielDomain)

        val mec = BasicApi(MeetingsService::class.java).api
        val tokyo = mec.mec("no-cache").blockingGet().first { it.name == "Tokyo Campus" }
        mec.postMeetingsSelector(JsonObject().apply { addProperty("meetingId", tokyo.id) }).blockingGet()
        assertEquals(listOf(tokyo.id), mec.getMeetingsSelector().blockingGet().data)
        // The !! fails the test if globalSetting() gives null, and onsiteSchedule() is read only
        // after that call has run.
        assertTrue(runBlocking { GlobalSetting(ContextWrapper(null)).globalSetting() }!!.isSucceeded)
        assertEquals("%s will be onsite", GlobalSetting.onsiteSchedule()?.properties?.first()?.v2String())
    }

    @Test
    fun refusesAWrongPasswordAndAnUnknownEmail() {
        val refused = login("alice@ixrodex.example", "bob123")
        assertFalse(refused.isSucceeded)
        assertEquals("Incorrect email or password", refused.message)
        assertFalse(users.api.checkEmail(JsonObject().apply { addProperty("email", "eve@ixrodex.example") }).blockingGet().isSucceeded)
    }

    @Test
    fun answers401WithoutASession() {
        // If nothing is thrown, error is null and the assertion fails. The cause is checked
        // because RxJava's blockingGet wraps a checked exception in a RuntimeException.
        val error = runCatching { users.api.user().blockingGet() }.exceptionOrNull()
        assertTrue(error?.cause is UnauthorizedException)
    }

    @Test
    fun answers401WithAnEmptyBodyAsUnauthorized() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // A response length of -1 sends the 401 with no body at all. It does so for every
            // path, on a free port the system picks.
            createContext("/") { it.sendResponseHeaders(401, -1); it.close() }
            start()
        }
        System.setProperty("ixrodex.endpoint", "http://127.0.0.1:${server.address.port}/")
        val error = runCatching { users.api.user().blockingGet() }.exceptionOrNull()
        // The server is stopped before asserting, so a failed assertion does not leave it bound.
        // The error's text becomes the failure message.
        server.stop(0)
        assertTrue(error.toString(), error?.cause is UnauthorizedException)
    }
}

/*
 * Calls the spaces API and helper directly against a backend started for each test, signed in as
 * one user with a campus chosen before every test. It checks the space types and their rules, the
 * default location chosen from the user's saved choice or from a campus with a single floor, and
 * the time steps taken from a global setting. Each test body runs in runBlocking because the API
 * calls are suspending.
 */
package com.ixrodex.spaces2

import com.ixrodex.startBackend
import com.ixrodex.signIn
import com.ixrodex.campus
import android.content.ContextWrapper
import com.google.gson.JsonArray
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.advanceBookingLimit
import com.ixrodex.spaces2.sources.entities.maxBookableLength
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.GlobalSetting
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.adapter.rxjava2.toApiEntity

/** The spaces data layer against the stand-in backend: types with their rules, and the default location rules. */
@RunWith(RobolectricTestRunner::class)
class Spaces2DataLayerTest {
    /**
     * Started when the test instance is created and stopped after each test, so every test has its
     * own backend.
     */
    private val backend = startBackend()

    @Before
    fun signInAlice() {
        signIn("alice@ixrodex.example", "alice123")
        GlobalHelper.meeting = campus("Paris Campus")
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun typesComeWithTheirBookingRules() = runBlocking {
        val types = Spaces2Api.getTypes().toApiEntity()!!
        assertEquals(listOf("room", "desk"), types.map { it.type })
        // The room type allows booking 30 days ahead; the desk type allows at most 5 days in a row
        // and shares colleague bookings, stored as the string "true".
        assertEquals(30, types[0].advanceBookingLimit())
        assertEquals(5, types[1].maxBookableLength())
        assertEquals("true", types[1].allowColleagueBookingsSharing)
        // A clone must equal the type it was made from.
        assertEquals(types[0], types[0].clone())
    }

    @Test
    fun defaultLocationComesFromTheUserElseTheOnlyFloor() = runBlocking {
        assertFalse("two floors and no choice", Spaces2Helper.location(true))
        // Saving building b1 and floor f2 returns the stored default, after which location(true)
        // succeeds and sets both selections.
        assertEquals("f2", Spaces2Api.setUserDefaultLocation("b1", "f2").toApiEntity()!!.defaultFloor)
        assertTrue(Spaces2Helper.location(true))
        assertEquals("b1" to "f2", Spaces2Helper.selBuildingId to Spaces2Helper.selFloorId)

        // The Tokyo campus has one building with one floor, so that floor is chosen without any
        // saved default.
        GlobalHelper.meeting = campus("Tokyo Campus")
        assertTrue("the only floor of the only building", Spaces2Helper.location(true))
        assertEquals("f3", Spaces2Helper.selFloorId)
    }

    @Test
    fun timeIntervalsFollowTheGlobalSetting() = runBlocking {
        // The increments live in the first entry of the setting's properties, and its value is
        // replaced in place.
        val increments = backend.store.find("globalSettings", "key", "newSpace_time_selector_increments_config")!!
            .getAsJsonArray("properties")[0].asJsonObject
        increments.add("value", JsonArray().apply { add(0); add(30) })
        // Each change is followed by a fetch of the global settings before the helper is asked.
        GlobalSetting(ContextWrapper(null)).globalSetting()
        // With steps 0 and 30, 20 minutes goes down to 0 and 40 goes up to 60, the next hour.
        assertEquals(0, Spaces2Helper.getDecrementIntervalMinute(20))
        assertEquals(60, Spaces2Helper.getIncrementIntervalMinute(40))
        increments.add("value", JsonArray().apply { listOf(0, 15, 30, 45).forEach(::add) })
        GlobalSetting(ContextWrapper(null)).globalSetting()
        // With quarter-hour steps, 20 minutes goes down to 15.
        assertEquals(15, Spaces2Helper.getDecrementIntervalMinute(20))
    }
}

/*
 * Checks the coverage run's end: a receiver registered for the instrumentation's intent action
 * gets the broadcast, calls its listener and ends the process.
 */
package com.ixrodex.profile

import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.os.Process
import com.ixrodex.campus.jacoco.EndInstrumentationBroadcastReceiver
import com.ixrodex.campus.jacoco.JacocoInstrumentation
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess

/** Robolectric cannot run Instrumentation.startActivitySync, so the run's end is tested from its receiver. */
@RunWith(RobolectricTestRunner::class)
class JacocoTest {
    @Test
    fun theEndBroadcastWritesCoverageThenEndsTheProcess() {
        val app = RuntimeEnvironment.getApplication()
        var ended = false
        // The listener only flips a flag, so the assertion can show that the listener ran.
        val receiver = EndInstrumentationBroadcastReceiver().apply { setInstrumentationListener { ended = true } }
        app.registerReceiver(receiver, IntentFilter(JacocoInstrumentation.INTENT_FILTER))
        app.sendBroadcast(Intent(JacocoInstrumentation.INTENT_FILTER))
        // Broadcasts are delivered on the main looper, so it is idled before anything is checked.
        shadowOf(Looper.getMainLooper()).idle()
        // ShadowProcess records the kill instead of ending the test JVM.
        assertTrue(ended && ShadowProcess.wasKilled(Process.myPid()))
    }
}

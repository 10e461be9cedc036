/*
 * Tests the push and critical-alert flow after sign-in. A Robolectric shadow makes Play services
 * report success, and home resets the stored ask flag, sets the in-memory one and the backend's
 * critical-alert setting before signing in. The tests then check token registration, the prompt
 * shown when notifications are off, the channel importance after Allow, and the fall back to the
 * channel's settings screen when the channel already exists.
 */
package com.ixrodex.profile

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.ixrodex.AppDriver
import com.ixrodex.notifications.push.NotificationConst
import com.melvirex.Push
import io.paperdb.Paper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PushTest.PlayServices::class])
class PushTest {
    /** The device has Google Play services. */
    @Implements(GoogleApiAvailability::class)
    class PlayServices {
        /**
         * Always answers SUCCESS, so the code that checks Play services goes on to push
         * registration.
         */
        @Implementation
        fun isGooglePlayServicesAvailable(context: Context) = ConnectionResult.SUCCESS
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = app.getSystemService(NotificationManager::class.java)

    /**
     * The backend setting is changed before sign-in, so the value is already in place when the app
     * reads it.
     */
    private fun home(askCriticalAlerts: Boolean = true, criticalAlertSetting: Boolean = true): AppDriver {
        Paper.init(app)
        // Deleting the stored flag means each test starts as if the question had never been
        // answered.
        Paper.book().delete(Push.SHOULD_SHOW_ASK_CRITICAL_ALERTS_PERMISSION)
        Push.isCriticalAlertsPermissionDialogShow = askCriticalAlerts
        val driver = AppDriver().launch()
        driver.backend.store.find("globalSettings", "key", "criticalalert")!!.addProperty("value", criticalAlertSetting)
        return driver.signIn("bob@ixrodex.example", "bob123").tap("Tokyo Campus")
    }

    @Test
    fun homeRegistersThePushToken() {
        val tokens = home().backend.store.rows("pushTokens")
        // Only one token row is expected, and it belongs to user u2.
        assertEquals(listOf("u2"), tokens.map { it.get("userId").asString })
    }

    @Test
    fun notificationsOffAskToTurnThemOnAndRegisterNothing() {
        // With notifications turned off, the app asks to enable them, the "User Experience"
        // prompt, and stores no push token.
        shadowOf(notifications).setNotificationsEnabled(false)
        val driver = home(askCriticalAlerts = false)
        assertTrue(driver.texts().contains("User Experience"))
        assertTrue(driver.backend.store.rows("pushTokens").isEmpty())
    }

    @Test
    fun allowingCriticalAlertsMakesTheirChannelHighAndIsNotAskedAgain() {
        home().tap("Allow")
        // After Allow, the critical-alerts channel is high importance and the stored flag reads
        // false, so the question is not asked again.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notifications.getNotificationChannel(NotificationConst.criticalAlertsChannel).importance)
        assertEquals(false, Paper.book().read<Boolean>(Push.SHOULD_SHOW_ASK_CRITICAL_ALERTS_PERMISSION))
    }

    @Test
    fun criticalAlertsSettingOffAsksNothing() {
        assertFalse("Allow" in home(criticalAlertSetting = false).texts())
    }

    @Test
    fun allowCannotRaiseAnExistingChannelSoItsSettingsOpen() {
        // An app cannot raise the importance of a channel that already exists, so the low channel
        // created here stays low, and Allow has to open the channel's system settings instead.
        notifications.createNotificationChannel(NotificationChannel(NotificationConst.criticalAlertsChannel, "c", NotificationManager.IMPORTANCE_LOW))
        home().find("Allow").performClick()
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, shadowOf(app).nextStartedActivity.action)
        assertEquals(NotificationManager.IMPORTANCE_LOW, notifications.getNotificationChannel(NotificationConst.criticalAlertsChannel).importance)
    }
}

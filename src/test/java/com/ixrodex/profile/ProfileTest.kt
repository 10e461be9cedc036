/*
 * Tests the profile screens end to end through AppDriver, signed in as the same user.
 * Long-pressing the avatar copies the user's token to the clipboard, and global settings are
 * fetched on sign-in. An onsite day is toggled on and off in the backend store, and the month
 * picker is kept from going earlier than its minimum date. clearSettings empties GlobalSetting's
 * cached remote settings so that a later fetch can be observed.
 */
package com.ixrodex.profile

import android.content.ClipboardManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.AppDriver
import com.ixrodex.onsite.OnsiteDateAdapter
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.GlobalSetting
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Month
import java.time.Year
import java.time.YearMonth
import java.time.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * remoteCache is read as a static field: set(null, null) passes no instance and stores null.
     */
    private fun clearSettings() = GlobalSetting::class.java.getDeclaredField("remoteCache").apply { isAccessible = true }.set(null, null)

    /**
     * Signs in, picks the Tokyo campus, then opens Profile and the onsite schedule, in that order.
     */
    private fun onsite() = AppDriver().launch().signIn("bob@ixrodex.example", "bob123").tap("Tokyo Campus").tap("Profile").tap("Onsite schedule")

    @Test
    fun profileFromCampusChoiceCopiesTokenOnLongPress() {
        val driver = AppDriver().launch().signIn("bob@ixrodex.example", "bob123").tap("My profile")
        assertTrue(driver.texts().containsAll(listOf("Bob Tanaka", "Engineer", "Onsite schedule")))
        driver.find("@id/user_avatar").performLongClick()
        // The token is taken from the system clipboard's first item and must equal the signed-in
        // user's token.
        val clip = driver.activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text
        assertEquals(GlobalHelper.user!!.token, clip.toString())
    }

    @Test
    fun globalSettingsAreFetchedOnceSignedIn() {
        clearSettings()
        AppDriver().launch().signIn("bob@ixrodex.example", "bob123")
        // The settings cache was emptied first, so a non-null critical-alert setting shows the
        // sign-in fetched the settings again.
        assertNotNull(GlobalSetting.criticalAlert())
    }

    @Test
    fun onsiteDayIsAddedThenRemovedOnTheShownCampus() {
        clearSettings()
        val driver = onsite()
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Set Your Onsite Schedule", "Tokyo Campus (home campus)", "I will be onsite")))
        // The first day of next month in the driver's zone; the picker is moved forward one month,
        // so tapping "1" picks that day.
        val first = YearMonth.now(driver.zone).plusMonths(1).atDay(1)
        driver.tap("@id/spaces2_timer_month_forward")
        // Lists this user's onsite days as "campusId date", so one stored day reads like "c2
        // 2030-04-01".
        fun days() = driver.backend.store.rows("onsiteDays").filter { it.get("userId").asString == "u2" }.map { it.get("campusId").asString + " " + it.get("date").asString }
        driver.tap("1")
        assertEquals(listOf("c2 $first"), days())
        // Tapping the same day again removes it, so the list is empty.
        driver.tap("1")
        assertEquals(emptyList<String>(), days())
    }

    @Test
    fun onsiteMonthsStopAtTheMinimumDateAcrossYears() {
        val driver = onsite()
        val adapter = (driver.find("@id/spaces2_timer_date_picker_container") as RecyclerView).adapter as OnsiteDateAdapter
        // Minimum date is 15 January 2027. Going back from January 2027 has to stay there, since
        // December 2026 is before the minimum.
        adapter.minDate = ZonedDateTime.of(2027, 1, 15, 0, 0, 0, 0, adapter.zoneId)
        adapter.year = Year.of(2027)
        adapter.month = Month.JANUARY
        driver.tap("@id/spaces2_timer_month_previous")
        assertEquals(YearMonth.of(2027, 1), YearMonth.from(adapter.selectedYearMonth))
        // From January 2028 one year back is January 2027, which still holds the minimum date, so
        // it is allowed; one month forward then gives February 2027.
        adapter.year = Year.of(2028)
        driver.tap("@id/spaces2_timer_years_previous")
        assertEquals(YearMonth.of(2027, 1), YearMonth.from(adapter.selectedYearMonth))
        driver.tap("@id/spaces2_timer_month_forward")
        assertEquals(listOf("February", "2027"), listOf(driver.find("@id/spaces2_timer_month"), driver.find("@id/spaces2_timer_year")).map { (it as android.widget.TextView).text.toString() })
    }
}

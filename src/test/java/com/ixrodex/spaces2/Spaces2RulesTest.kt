/*
 * Checks the rules under the spaces screens with no backend: a type's booking limits and the
 * message that states them, rounding of times to the campus's minute steps, free time left between
 * bookings, and date labels. The campus is fixed to Europe/Paris before each test, and the at
 * helper builds times in March 2030 in that zone.
 */
package com.ixrodex.spaces2

import com.google.gson.Gson
import com.ixrodex.main.source.meetings.entities.Meeting
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.RulesEntity
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.spaces2.sources.entities.StandardBookingDuration
import com.ixrodex.spaces2.sources.entities.getLimitMessage
import com.ixrodex.spaces2.sources.entities.isEnable
import com.ixrodex.utils.GlobalHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.ZoneId
import java.time.ZonedDateTime

/** The rules the spaces screens rest on: a type's booking limits, time rounding to the set intervals, date labels. */
@RunWith(RobolectricTestRunner::class)
class Spaces2RulesTest {
    /**
     * One hour in milliseconds; isEnable takes start and end times of day in milliseconds.
     */
    private val hour = 3_600_000L
    /**
     * Desk rules: book up to 7 days ahead, at most 3 days in a row and at most 4 hours a day.
     */
    private val desk = Spaces2TypesEntity(name = "Desk", rules = listOf(
        RulesEntity("advanceBookingLimit", "7"), RulesEntity("maxBookableLength", "3"), RulesEntity("maxBookableHoursPerDay", "4")))

    @Before
    fun campus() {
        // Only an id and a time zone are given, so anything else on the campus is left unset.
        GlobalHelper.meeting = Gson().fromJson("""{"id":"c1","timezone":"Europe/Paris"}""", Meeting::class.java)
    }

    private fun at(day: Int, h: Int, m: Int) = ZonedDateTime.of(2030, 3, day, h, m, 0, 0, ZoneId.of("Europe/Paris"))

    @Test
    fun typeBookingLimits() {
        val now = Spaces2Helper.getDecrementDateTime()
        // From today to two days later is three days with 3 hours a day, within every limit; three
        // days later is four days, one too many.
        assertTrue(desk.isEnable(now, now.plusDays(2), 9 * hour, 12 * hour))
        assertFalse("longer than maxBookableLength days", desk.isEnable(now, now.plusDays(3), 9 * hour, 12 * hour))
        assertFalse("beyond advanceBookingLimit", desk.isEnable(now.plusDays(8), now.plusDays(8), 9 * hour, 12 * hour))
        // 9:00 to 14:00 is 5 hours, more than the 4 allowed per day.
        assertFalse("more hours a day than allowed", desk.isEnable(now, now, 9 * hour, 14 * hour))
        // 22:00 to 0 the next day counts as ending on the start day, so it is one day of 2 hours.
        assertTrue("an end at midnight is the end of the day before", desk.isEnable(now, now.plusDays(1), 22 * hour, 0L))
        // Called on a null type, isEnable returns false.
        assertFalse(null.isEnable(now, now, null, null))
    }

    @Test
    fun limitMessage() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("You can book a Desk up to 7 days in advance, for up to 3 days at a time for up to 4 hours per day.", desk.getLimitMessage(context))
        // When standardBookingDuration is enabled, the hours-per-day clause is dropped; the
        // article before the type name also changes from "a" to "an".
        assertEquals("You can book an Office up to 7 days in advance, for up to 3 days at a time",
            desk.copy(name = "Office", standardBookingDuration = StandardBookingDuration(enable = true)).getLimitMessage(context))
        // A type with no rules has no message.
        assertNull(Spaces2TypesEntity(name = "Room").getLimitMessage(context))
    }

    @Test
    fun timeRoundsToTheCampusIntervals() {
        // These values show quarter-hour steps: 20 goes down to 15 or up to 30, and 15 stays 15.
        assertEquals(15, Spaces2Helper.getDecrementIntervalMinute(20))
        assertEquals(30, Spaces2Helper.getIncrementIntervalMinute(20))
        assertEquals(15, Spaces2Helper.getIncrementIntervalMinute(15))
        assertEquals(at(2, 12, 45), Spaces2Helper.getDecrementDateTime(at(2, 12, 52)))
        // Each expected end lies 25 minutes after its start: 10:20 gives 10:45 and 10:50 gives
        // 11:15. An explicit end, 16:00, is kept as it is.
        assertEquals(at(2, 10, 45), Spaces2Helper.updateEndDateTime(at(2, 10, 20)))
        assertEquals(at(2, 11, 15), Spaces2Helper.updateEndDateTime(at(2, 10, 50)))
        assertEquals(at(2, 16, 0), Spaces2Helper.updateEndDateTime(at(2, 10, 50), at(2, 16, 0)))

    }

    @Test
    fun freeTimeIsWhatNoBookingCovers() = with(Spaces2Helper) {
        // Subtracting the bookings leaves the gaps between them. The pieces share their end points
        // with the bookings: 0..100 minus 10..20 and 30..40 gives 0..10, 20..30 and 40..100.
        assertEquals(listOf(0L..10L, 20L..30L, 40L..100L), (0L..100L).minus(listOf(10L..20L, 30L..40L)))
        // A booking that ends before the range starts leaves the whole range free.
        assertEquals(listOf(100L..200L), (100L..200L).minus(listOf(0L..50L)))
    }

    @Test
    fun dateLabels() {
        val today = Spaces2Helper.getDecrementDateTime()
        assertTrue(Spaces2Helper.dateShowFormat2(today, today).startsWith("Today, "))
        // 2 March 2030 is a Saturday. One day gives one label; two days are joined with " - ".
        assertEquals("Sat, Mar 2nd", Spaces2Helper.dateShowFormat2(at(2, 9, 0), at(2, 18, 0)))
        assertEquals("Sat, Mar 2nd - Mon, Mar 4th", Spaces2Helper.dateShowFormat2(at(2, 9, 0), at(4, 18, 0)))
        // Across several days, dateShowFormat gives short numeric dates along with the MULTI_DAYS
        // type.
        assertEquals(Pair("3/2/30 - 3/4/30", Spaces2Helper.DateRangeType.MULTI_DAYS), Spaces2Helper.dateShowFormat(at(2, 9, 0), at(4, 18, 0)))
        // 09:00 UTC is 10:00 in Paris on that date, which is before the switch to summer time.
        assertEquals(at(2, 10, 0), Spaces2Helper.toDateTime("2030-03-02", "09:00:00", "UTC"))
    }
}

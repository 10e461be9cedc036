package com.ixrodex.utils

import com.melvetix.common.ext.format
import com.melvetix.common.ext.toZonedDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

/** Markers for the direction of the Int time helpers in AppTime.kt, e.g. 3.days(ago). */
object fromNow

object ago

object AppTime {
    /** A time text (see toZoneDateTime) in [pattern]; the text itself when it is no time. */
    fun format(time: String, pattern: String, zoneId: ZoneId): String = time.toZoneDateTime(zoneId)?.format(pattern) ?: time

    /** Epoch millis (a time of day when given in millis of the day) in [zoneId], in [pattern]. */
    fun format(millis: Long, pattern: String, zoneId: ZoneId): String = millis.toZonedDateTime(zoneId).format(pattern)

    fun formatZoneDateTime(dateTime: ZonedDateTime, pattern: String): String = dateTime.format(pattern)

    /** English ordinal suffix of a day of month: 1 -> "st", 2 -> "nd", 3 -> "rd", 11 -> "th", 22 -> "nd". */
    fun ordinalAbbrev(day: Int): String = if (day % 100 in 11..13) "th" else when (day % 10) {
        1 -> "st"
        2 -> "nd"
        3 -> "rd"
        else -> "th"
    }
}

/*
 * Turns Int counts into Duration or Period values and resolves them against the current moment,
 * and also parses and reformats time-of-day strings. Duration-based units (nanoseconds through
 * hours) resolve to a LocalDateTime. Period-based units (days through years) resolve to a
 * LocalDate. Every resolution reads the clock again, so repeated reads of the same expression can
 * differ.
 */
package com.ixrodex.utils

import com.melvetix.common.ext.ZoneIds
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.Period
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * 时间单位相关的扩展(倍数)
 */
val Int.nanoseconds: Duration get() = Duration.ofNanos(this.toLong())

/**
 * The count is widened to Long before it is multiplied, so even Int.MAX_VALUE times 1000 fits. For
 * example, 3.microseconds is 3000 ns.
 */
val Int.microseconds: Duration get() = Duration.ofNanos(this.toLong() * 1000)

val Int.milliseconds: Duration get() = Duration.ofMillis(this.toLong())

val Int.seconds: Duration get() = Duration.ofSeconds(this.toLong())

val Int.minutes: Duration get() = Duration.ofMinutes(this.toLong())

val Int.hours: Duration get() = Duration.ofHours(this.toLong())

/**
 * Days and weeks are calendar Periods, not Durations, so they apply only to dates. For example,
 * 2.weeks is a Period of 14 days.
 */
val Int.days: Period get() = Period.ofDays(this.toInt())
val Int.weeks: Period get() = Period.ofWeeks(this.toInt())

val Int.months: Period get() = Period.ofMonths(this.toInt())

val Int.years: Period get() = Period.ofYears(this.toInt())


/**
 * 多少之前(就是减去一个时间单位的扩展)
 */
val Duration.ago: LocalDateTime get() = baseTime().minus(this)
/**
 * Uses the system default zone's local time. If it is 10:00, then 2.hours.ago is 08:00 the same
 * day.
 */
val Duration.fromNow: LocalDateTime get() = baseTime().plus(this)

/**
 * Period values land on today's date with no time part.
 */
val Period.ago: LocalDate get() = baseDate().minus(this)
val Period.fromNow: LocalDate get() = baseDate().plus(this)

/**
 * 把数字作为时间单位推算之前/之后的时间
 */
fun Int.nanoseconds(fromNow: fromNow): LocalDateTime = baseTime().plusNanos(this.toLong())
/**
 * The argument's value is never read. Only its type, ago or fromNow, picks subtraction or
 * addition.
 */
fun Int.nanoseconds(ago: ago): LocalDateTime = baseTime().minusNanos(this.toLong())

fun Int.microseconds(fromNow: fromNow): LocalDateTime = baseTime().plusNanos(this.toLong() * 1000)
fun Int.microseconds(ago: ago): LocalDateTime = baseTime().minusNanos(this.toLong() * 1000)

/**
 * Milliseconds become nanoseconds by multiplying by 1_000_000 in Long. Even Int.MAX_VALUE times
 * 1_000_000 is about 2.1e15, which stays in range.
 */
fun Int.milliseconds(fromNow: fromNow): LocalDateTime = baseTime().plusNanos(this.toLong() * 1_000_000)
fun Int.milliseconds(ago: ago): LocalDateTime = baseTime().minusNanos(this.toLong() * 1_000_000)

fun Int.seconds(fromNow: fromNow): LocalDateTime = baseTime().plusSeconds(this.toLong())
fun Int.seconds(ago: ago): LocalDateTime = baseTime().minusSeconds(this.toLong())

fun Int.minutes(fromNow: fromNow): LocalDateTime = baseTime().plusMinutes(this.toLong())
fun Int.minutes(ago: ago): LocalDateTime = baseTime().minusMinutes(this.toLong())

fun Int.hours(fromNow: fromNow): LocalDateTime = baseTime().plusHours(this.toLong())
fun Int.hours(ago: ago): LocalDateTime = baseTime().minusHours(this.toLong())

fun Int.days(fromNow: fromNow): LocalDate = baseDate().plusDays(this.toLong())
fun Int.days(ago: ago): LocalDate = baseDate().minusDays(this.toLong())

fun Int.weeks(fromNow: fromNow): LocalDate = baseDate().plusWeeks(this.toLong())
fun Int.weeks(ago: ago): LocalDate = baseDate().minusWeeks(this.toLong())

/**
 * plusMonths clamps to the last valid day, so Jan 31 plus one month gives the last day of
 * February.
 */
fun Int.months(fromNow: fromNow): LocalDate = baseDate().plusMonths(this.toLong())
fun Int.months(ago: ago): LocalDate = baseDate().minusMonths(this.toLong())

fun Int.years(fromNow: fromNow): LocalDate = baseDate().plusYears(this.toLong())
fun Int.years(ago: ago): LocalDate = baseDate().minusYears(this.toLong())


private fun baseDate() = LocalDate.now()

private fun baseTime() = LocalDateTime.now()
/**
 * Tries each pattern in list order and returns the first parse that succeeds. The result is
 * combined with today's date in zoneId, and null is returned when no pattern fits.
 */
fun String.toZoneDateTime(zoneId: ZoneId = ZoneId.of("UTC")): ZonedDateTime? {
    // 支持的格式列表，按优先级排序
    val patterns = listOf(
        "HH:mm",
        "HH:mm:ss",
        "hh:mm a",
        "hh:mm:ss a",
        "HH:mm:ss.SSS"
    )
    
    for (pattern in patterns) {
        try {
            val formatter = DateTimeFormatter.ofPattern(pattern)
            // The whole string must match the pattern. So "09:30:15" fails "HH:mm" and is then
            // accepted by "HH:mm:ss". AM/PM text follows the default locale.
            val localTime = LocalTime.parse(this, formatter)
            
            // 使用当前日期
            val today = LocalDate.now(zoneId)
            // The date is today's date in zoneId, and the time is taken as a wall-clock
            // time in zoneId.
            val zonedDateTime = ZonedDateTime.of(today, localTime, zoneId)
            return zonedDateTime
        } catch (e: Exception) {
            // 继续尝试下一个格式
            continue
        }
    }
    
    return null
}

fun String?.toHHmmFormat() :String{
    // A null receiver is passed on as an empty string.
    return AppTime.format(this?:"" , "HH:mm" , ZoneIds.UTC)

}
/**
 * Parses the string with the input pattern and reformats it with the output pattern. With an
 * English default locale, "14:05" becomes "02:05 PM".
 */
fun String.to12HourFormat(inputFormatStr: String = "HH:mm" ,outputFormatStr: String = "hh:mm a"): String {
    val inputFormat = SimpleDateFormat(inputFormatStr, Locale.getDefault()) // 24小时制
    val outputFormat = SimpleDateFormat(outputFormatStr, Locale.getDefault()) // 12小时制

    return try {
        val date = inputFormat.parse(this) // 解析 24小时制时间
        outputFormat.format(date) // 转换为 12小时制
    } catch (e: Exception) {
        e.printStackTrace()
        // On a parse failure the input comes back unchanged, so the caller still has text to show.
        this
    }
}

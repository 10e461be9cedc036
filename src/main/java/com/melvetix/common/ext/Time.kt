/*
 * Extension helpers for java.time values: locale-aware formatting, the bounds of a day, the
 * millisecond position within a day, epoch conversions, whole-day differences and truncation.
 * Helpers that compare two values first move the second one into the receiver's zone, so day
 * boundaries follow the receiver's zone.
 */
package com.melvetix.common.ext

import java.time.Instant
import java.time.Month
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAccessor
import java.util.Locale

/**
 * ZoneOffset.UTC is itself a ZoneId, so it can be passed anywhere a zone is expected.
 */
object ZoneIds {
    val UTC: ZoneId = ZoneOffset.UTC
}

/**
 * 24 × 60 × 60 × 1000 = 86,400,000, the length of a day in milliseconds.
 */
private const val MILLIS_OF_DAY = 24 * 60 * 60 * 1000L

fun TemporalAccessor.format(pattern: String): String = DateTimeFormatter.ofPattern(pattern, Locale.getDefault()).format(this)

/** 00:00 of the day. */
fun ZonedDateTime.min(): ZonedDateTime = truncatedTo(ChronoUnit.DAYS)

/** 23:59:59 of the day. */
fun ZonedDateTime.max(): ZonedDateTime = min().plusDays(1).minusSeconds(1)

/** 00:00 of the next day: the end of a whole day. */
fun ZonedDateTime.fullMax(): ZonedDateTime = min().plusDays(1)

/** The date as a full text, e.g. "Monday, January 1, 2024". */
val ZonedDateTime.full: String
    get() = format(DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", Locale.getDefault()))

/**
 * Drops the sub-millisecond part by integer division, e.g. 13:30:00.250 gives 48,600,250.
 */
fun ZonedDateTime.milliOfDay(): Long = toLocalTime().toNanoOfDay() / 1_000_000

/** Like [milliOfDay], but 00:00 counts as the end of the day (24:00). */
fun ZonedDateTime.fullMilliOfDay(): Long = milliOfDay().let { if (it == 0L) MILLIS_OF_DAY else it }

/**
 * False when either side is null; otherwise compares local dates after moving other into this
 * value's zone.
 */
fun ZonedDateTime?.isSameDay(other: ZonedDateTime?): Boolean =
    this != null && other != null && toLocalDate() == other.withZoneSameInstant(zone).toLocalDate()

fun ZonedDateTime.plusMinutes(minutes: Int): ZonedDateTime = plusMinutes(minutes.toLong())

fun ZonedDateTime.plusHours(hours: Int): ZonedDateTime = plusHours(hours.toLong())

fun ZonedDateTime.plusDays(days: Int): ZonedDateTime = plusDays(days.toLong())

/**
 * A null amount adds nothing and returns the same instant.
 */
fun ZonedDateTime.plusMilli(millis: Long?): ZonedDateTime = plus(millis ?: 0L, ChronoUnit.MILLIS)

fun ZonedDateTime.toEpochMilli(): Long = toInstant().toEpochMilli()

/**
 * The same epoch instant is shown in the given zone.
 */
fun Long.toZonedDateTime(zoneId: ZoneId): ZonedDateTime = Instant.ofEpochMilli(this).atZone(zoneId)

fun Long.ofEpochSecond(zoneId: ZoneId): ZonedDateTime = Instant.ofEpochSecond(this).atZone(zoneId)

/** Whole calendar days from this date to [end]. */
fun ZonedDateTime.intervalDays(end: ZonedDateTime): Long =
    ChronoUnit.DAYS.between(toLocalDate(), end.withZoneSameInstant(zone).toLocalDate())

/**
 * The JvmName keeps this static form apart from the extension of the same name for Java callers.
 */
@JvmName("intervalDaysOf")
fun intervalDays(start: ZonedDateTime, end: ZonedDateTime): Long = start.intervalDays(end)

fun ZonedDateTime.truncate2Day(): ZonedDateTime = truncatedTo(ChronoUnit.DAYS)

fun ZonedDateTime.truncate2Hours(): ZonedDateTime = truncatedTo(ChronoUnit.HOURS)

fun ZonedDateTime.truncate2Min(): ZonedDateTime = truncatedTo(ChronoUnit.MINUTES)

fun Month.localeName(): String = getDisplayName(TextStyle.FULL, Locale.getDefault())

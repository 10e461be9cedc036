package com.ixrodex.main.source.meetings.entities

import java.time.ZoneId
import java.time.ZonedDateTime

/** The given time zone ("default" = none given), else the campus's, else the device's. */
fun Meeting?.getZoneId(timezone: String? = null): ZoneId =
    (timezone?.takeIf { it != "default" } ?: this?.timezone)?.let { ZoneId.of(it) } ?: ZoneId.systemDefault()

fun Meeting?.getZoneDateTimeNow(): ZonedDateTime = ZonedDateTime.now(getZoneId())

@JvmName("zoneDateTimeNowOf")
fun getZoneDateTimeNow(meeting: Meeting?): ZonedDateTime = meeting.getZoneDateTimeNow()

private fun Meeting?.has(module: String) = this?.modules?.contains(module) == true
fun Meeting?.hasPeople() = has("people")
fun Meeting?.hasNews() = has("news")
fun Meeting.showRoomButton() = has("rooms")
fun Meeting.showDeskButton() = has("desks")

class MessageInfo

class PagerMeeting

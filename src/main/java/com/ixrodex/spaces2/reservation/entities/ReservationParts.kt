package com.ixrodex.spaces2.reservation.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The user a booking was made for. */
@Parcelize
data class DelegateEntity(val actualUserId: String? = null, val actualUserName: String? = null) : Parcelable

@Parcelize
data class OrganizerEntity(val attendeeId: String? = null, val name: String? = null) : Parcelable

/** Check-in rules of a booking; reminder and auto-release times in minutes. */
@Parcelize
data class CheckInEntity(
    val enableCheckIn: Boolean? = null,
    var isCheckedIn: Boolean? = null,
    val checkInWindowsTime: Int? = null,
    val deskCheckInFirstReminderMinutes: String? = null,
    val deskCheckInSecondReminderMinutes: String? = null,
    val deskCheckInThirdReminderMinutes: String? = null,
    val deskReservationAutoReleaseMinutes: String? = null,
    val enableDeskAutoRelease: String? = null
) : Parcelable

package com.ixrodex.spaces2.reservation.entities

import android.os.Parcelable
import com.ixrodex.spaces2.sources.entities.InviteAttendeeEntity
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every constructor property to the parcel, so each property type must itself be
 * parcelable. Omitted arguments default to null, except timezone ("UTC"), isEditable (false),
 * error and isAllDay (false).
 */
@Parcelize
data class ReservationEntity(
    val reservationId: String? = null,
    val buildingExternalId: String? = null,
    val campusName: String? = null,
    val endDate: String? = null,
    val start: String? = null,
    val resources: List<ResourceEntity>? = null,
    val meetingId: String? = null,
    val type: String? = null,
    val title: String? = null,
    val seriesId: String? = null,
    val delegate: DelegateEntity? = null,
    val checkIn: CheckInEntity? = null,
    val bookingType: String? = null,
    val organizer: OrganizerEntity? = null,
    val startTime: String? = null,
    val location: String? = null,
    val endTime: String? = null,
    val startDate: String? = null,
    var desc: String? = null,
    var attendees: List<InviteAttendeeEntity?>? = null,
    var timezone: String? = "UTC",
    var isEditable: Boolean? = false,
    val virtualAction: String? = null,
    var virtualType: String? = null,
    var virtualName: String? = null,
    var error: Boolean = false,
    val isAllDay: Boolean = false
) : Parcelable

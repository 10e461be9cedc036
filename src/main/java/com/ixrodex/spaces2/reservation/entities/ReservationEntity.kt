/*
 * Holds a parcelable reservation record whose fields are mostly nullable strings, and adds
 * extension helpers that derive display values from it. Date and time strings are combined into
 * ZonedDateTime through Spaces2Helper, and resource details come from the first listed resource.
 * bookedLabel and delegateFor compare the organizer and delegate ids against GlobalHelper.user.
 * Both share the same organizer test, so changes to one usually need matching changes in the
 * other.
 */
package com.ixrodex.spaces2.reservation.entities

import android.content.Context
import android.os.Parcelable
import com.ixrodex.R
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.InviteAttendeeEntity
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.ext.string
import java.time.ZonedDateTime
import kotlinx.parcelize.Parcelize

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

/**
 * Parses with the fixed zone string "UTC", not the entity's timezone field, so a changed timezone
 * value has no effect here.
 */
internal val ReservationEntity.startDateTime: ZonedDateTime?
    get() = Spaces2Helper.toDateTime(startDate, startTime, "UTC")

internal val ReservationEntity.endDateTime: ZonedDateTime?
    get() = Spaces2Helper.toDateTime(endDate, endTime, "UTC")

val ReservationEntity.resourceName: String?
    get() {
        // Only the first resource counts; a null or empty list gives null.
        return resources?.firstOrNull()?.name
    }

val ReservationEntity.resourceTypeName: String?
    get() {
        return resources?.firstOrNull()?.typeName
    }

val ReservationEntity.avInstructionLink: String?
    get() {
        return resources?.firstOrNull()?.avInstructionLink
    }

fun ReservationEntity.bookedLabel(context: Context): String? {
    // Both null and false count as not editable, so no label is shown.
    if (isEditable != true)
        return null

    organizer?.let { organizer ->
        val attendeeId = organizer.attendeeId

        if (attendeeId.isNullOrEmpty())
            return null

        // This branch runs when the signed-in user is the organizer.
        if (attendeeId == GlobalHelper.user?.attendeeId) {
            val delegateActualUserId = delegate?.actualUserId
            val delegateActualUserName = delegate?.actualUserName

            // If the delegate id or name is missing, or the delegate is the user themself, the
            // label says "Myself". Otherwise it names the delegate, for example "booked for B"
            // when the delegate's id differs from the user's.
            if (delegateActualUserId.isNullOrEmpty() || (delegateActualUserName.isNullOrEmpty()) || (delegateActualUserId == GlobalHelper.user?.userId))
                return "${context.string(R.string.spaces2_reservation_booked_by)} Myself"
            else
                return "${context.string(R.string.spaces2_reservation_booked_for)} $delegateActualUserName"
        } else if (delegate?.actualUserId == GlobalHelper.user?.userId) {
            // This runs when the user is the delegate's actual user but not the organizer. An
            // empty organizer name falls through to null.
            val organizerName = organizer.name
            if (!organizerName.isNullOrEmpty())
                return "${context.string(R.string.spaces2_reservation_booked_by)} $organizerName"
        }
    }
    return null
}

/**
 * Returns the delegate's actualUserId only in the cases where bookedLabel would produce its
 * "booked for" label.
 */
fun ReservationEntity.delegateFor(): String? {
    if (isEditable != true)
        return null

    organizer?.let { organizer ->
        val attendeeId = organizer.attendeeId

        if (attendeeId.isNullOrEmpty())
            return null

        if (attendeeId == GlobalHelper.user?.attendeeId) {
            val delegateActualUserId = delegate?.actualUserId
            val delegateActualUserName = delegate?.actualUserName

            // A missing delegate, or a delegate who is the user themself, means there is no one to
            // book for.
            if (delegateActualUserId.isNullOrEmpty() || (delegateActualUserName.isNullOrEmpty()) || (delegateActualUserId == GlobalHelper.user?.userId))
                return null
            else
                return delegateActualUserId
        }
    }
    // A null organizer, or an organizer who is not the current user, gives null.
    return null
}

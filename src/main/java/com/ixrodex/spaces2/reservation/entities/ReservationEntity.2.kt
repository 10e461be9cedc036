package com.ixrodex.spaces2.reservation.entities

import android.content.Context
import com.ixrodex.R
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.ext.string
import java.time.ZonedDateTime

/**
 * Both date and time parts are read as UTC, not device time.
 */
internal val ReservationEntity.startDateTime: ZonedDateTime
    get() = Spaces2Helper.toDateTime(startDate, startTime, "UTC")

internal val ReservationEntity.endDateTime: ZonedDateTime
    get() = Spaces2Helper.toDateTime(endDate, endTime, "UTC")

/**
 * Only the first resource counts; null when resources is null or empty.
 */
val ReservationEntity.resourceName: String?
    get() {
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

/**
 * Null unless editable (null counts as no), with an organizer holding an attendee id, and the
 * current user is that organizer or the delegate.
 */
fun ReservationEntity.bookedLabel(context: Context): String? {
    if (isEditable != true)
        return null

    organizer?.let { organizer ->
        val attendeeId = organizer.attendeeId

        if (attendeeId.isNullOrEmpty())
            return null

        if (attendeeId == GlobalHelper.user?.attendeeId) {
            val delegateActualUserId = delegate?.actualUserId
            val delegateActualUserName = delegate?.actualUserName

            // A delegate lacking an id or name, or being the current user, means the user booked
            // for themselves.
            if (delegateActualUserId.isNullOrEmpty() || (delegateActualUserName.isNullOrEmpty()) || (delegateActualUserId == GlobalHelper.user?.userId))
                return "${context.string(R.string.spaces2_reservation_booked_by)} Myself"
            else
                return "${context.string(R.string.spaces2_reservation_booked_for)} $delegateActualUserName"
        } else if (delegate?.actualUserId == GlobalHelper.user?.userId) {
            val organizerName = organizer.name
            if (!organizerName.isNullOrEmpty())
                return "${context.string(R.string.spaces2_reservation_booked_by)} $organizerName"
        }
    }
    return null
}

/**
 * Returns the delegate id only in the case where bookedLabel shows "booked for".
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

            if (delegateActualUserId.isNullOrEmpty() || (delegateActualUserName.isNullOrEmpty()) || (delegateActualUserId == GlobalHelper.user?.userId))
                return null
            else
                return delegateActualUserId
        }
    }
    return null
}

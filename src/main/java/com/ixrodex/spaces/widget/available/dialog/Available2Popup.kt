/*
 * Fetches one resource's availability from now until the next midnight in the meeting's time zone,
 * choosing the room or seat call by type. The result is tagged with the resource and handed to
 * AvailableDialog on the main thread. Any failure is printed and shown as a toast.
 */
package com.ixrodex.spaces.widget.available.dialog

import com.ixrodex.api.entity.observeMain
import com.ixrodex.api.entity.showLoading
import com.ixrodex.api.entity.subscribeIO
import com.ixrodex.main.source.meetings.entities.getZoneId
import com.ixrodex.spaces.SpacesBus
import com.ixrodex.spaces.entities.ResourceEntity
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.toast
import java.time.ZonedDateTime

/** Loads a room's or desk's availability for the rest of the day and offers to book it. */
fun getAvailable2Popup(type: String, res: ResourceEntity, activity: BasicActivity) {
    val start = ZonedDateTime.now(GlobalHelper.meeting.getZoneId())
    // End is the next local midnight in the same zone: a start at 15:20 gives 00:00 of the
    // following day, as epoch seconds.
    val end = start.toLocalDate().plusDays(1).atStartOfDay(start.zone).toEpochSecond()
    val id = res.resourceId.orEmpty()
    (if (type == "Room") SpacesBus.rooms().getRoomAvailable(start.toEpochSecond(), end, id) else SpacesBus.seats().getSeatAvailable(id, start.toEpochSecond(), end))
        .subscribeIO().observeMain().showLoading(activity)
        .subscribe({ r -> r.data?.let { it.decorateTo(res); AvailableDialog.popup(activity, it, start, false) { _, _ -> } } }, {
            it.printStackTrace()
            // Falls back to the exception's string form when it has no message.
            activity.toast(it.message ?: it.toString())
        })
}

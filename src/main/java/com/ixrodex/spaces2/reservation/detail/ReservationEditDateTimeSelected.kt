/*
 * Receives the range chosen in the date-time picker and builds start and end values by combining
 * each date with its Long offset through plusMilli. It stores them in shared Ref holders, so any
 * object built with the same holders sees the new range later. The fragment's check-in display is
 * refreshed before the picker's close listener runs.
 */
package com.ixrodex.spaces2.reservation.detail

import android.view.View
import com.ixrodex.spaces2.widget.datetimer.DateTimerView
import com.melvetix.common.ext.plusMilli
import java.time.ZonedDateTime
import kotlin.jvm.internal.Ref

internal
class ReservationEditDateTimeSelected(
    private val startDateTime: Ref.ObjectRef<ZonedDateTime?>,
    private val endDateTime: Ref.ObjectRef<ZonedDateTime?>,
    private val fragment: ReservationEditFragment,
    private val view: View,
    private val picker: DateTimerView
): (ZonedDateTime, ZonedDateTime, Long, Long) -> Unit {

    override fun invoke(startDate: ZonedDateTime, endDate: ZonedDateTime, startTime: Long, endTime: Long) {
        startDateTime.element = startDate.plusMilli(startTime)
        endDateTime.element = endDate.plusMilli(endTime)

        fragment.updateDateTimeCheckIn(view, startDateTime.element, endDateTime.element)
        picker.onCloseListener.invoke()
    }
}

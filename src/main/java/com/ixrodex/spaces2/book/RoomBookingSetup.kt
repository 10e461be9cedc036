/*
 * Builds and shows the date and time picker used to book a room or virtual resource, and runs when
 * invoked with a LinearLayout. Inside the fragment's lifecycle coroutine it fetches resource types
 * and derives date bounds from the matching type and time bounds from the meeting's working hours.
 * It then seeds the picker with the decorator's current selection. Applying writes the chosen
 * values back into the decorator and the fragment's label. The built picker is patched by
 * RoomDateTimerPatch and shown either in the parent map fragment's slide-up panel or in a bottom
 * dialog.
 */
package com.ixrodex.spaces2.book

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.ixrodex.AppConfig
import com.ixrodex.main.source.meetings.entities.getZoneId
import com.ixrodex.spaces2.map.Spaces2MapFragment
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.advanceBookingLimit
import com.ixrodex.spaces2.sources.entities.getLimitMessage
import com.ixrodex.spaces2.sources.entities.maxBookableHoursPerDay
import com.ixrodex.spaces2.sources.entities.maxBookableLength
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.ixrodex.spaces2.widget.InfoDialog
import com.ixrodex.spaces2.widget.datetimer.DateTimerView
import com.ixrodex.utils.AppTime
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.ext.throwWhenDebug
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.ZoneIds
import com.melvetix.common.ext.format
import com.melvetix.common.ext.fullMilliOfDay
import com.melvetix.common.ext.getFull
import com.melvetix.common.ext.gravity
import com.melvetix.common.ext.isNullOrZone
import com.melvetix.common.ext.milliOfDay
import com.melvetix.common.ext.min
import com.melvetix.common.ext.plusDays
import com.melvetix.common.ext.setDimAmount
import com.melvetix.common.ext.transparentBackground
import com.melvetix.common.ext.width
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch
import retrofit2.adapter.rxjava2.toApiEntity

/**
 * Set up the DateTimerView start/end workflow for ROOM/VIRTUAL resources.
 * Fetches type limits from the API and applies date range, time range,
 * and callback logic. No-op for non-ROOM/VIRTUAL types.
 */
internal class RoomBookingSetup(
    private val decorator: ResourceBookDecorator,
    private val fragment: BookFragment,
    private val startDateTime: ZonedDateTime,
    private val endDateTime: ZonedDateTime,
    private val anchorView: View
) : (LinearLayout) -> Unit {

    override fun invoke(layout: LinearLayout) {
        if (!decorator.isRoomOrVirtual()) return

        fragment.lifecycleScope.launch {
            // If the call yields null, currentType is null too, and the limit helpers below are
            // called on that null type.
            val types = Spaces2Api.getTypes().toApiEntity()
            // This lookup matches the type exactly, while findType further down ignores case, so
            // the two can pick different entries.
            val currentType = types?.firstOrNull { it.type == decorator.type }
            val currentDateTime = Spaces2Helper.getDecrementDateTime()
            val minDate = currentDateTime.min()
            val advanceBookingLimit = currentType.advanceBookingLimit()
            // Without an advance booking limit the picker allows two years ahead
            val maxDate = if (advanceBookingLimit.isNullOrZone()) {
                minDate.plusYears(2)
            } else {
                // With a limit of 30, the last selectable date is 30 days after minDate.
                minDate.plusDays(advanceBookingLimit!!)
            }
            val maxDateRange = currentType.maxBookableLength()
            val minTimeOfMinDate = currentDateTime.milliOfDay()
            // Converts hours to milliseconds, so 8 becomes 28,800,000; null or zero passes null to
            // the picker.
            val maxTimeRange = currentType.maxBookableHoursPerDay().let { hours ->
                if (hours.isNullOrZone()) null else hours!! * 60 * 60 * 1000L
            }
            val parseDatePattern = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            // Joins the decorator's strings into the "yyyy-MM-dd HH:mm:ss" form that the pattern
            // parses in the meeting's zone; a string in any other form makes ZonedDateTime.parse
            // throw.
            val startDate = decorator.startDate + " " + decorator.startTime
            val endDate = decorator.endDate + " " + decorator.endTime
            val parseZone = GlobalHelper.meeting.getZoneId()
            val selectStartDate = parseDatePattern.withZone(parseZone).let { ZonedDateTime.parse(startDate, it) }
            var selectEndDate = parseDatePattern.withZone(parseZone).let { ZonedDateTime.parse(endDate, it) }
            // The times of day come from the constructor's startDateTime and endDateTime, not from
            // the parsed decorator strings.
            val selectStartTime = startDateTime.milliOfDay()
            var selectEndTime = endDateTime.milliOfDay()
            // An end at exactly 00:00 is shown as the previous day, with the end time taken from
            // fullMilliOfDay of that day.
            if (selectEndTime == 0L) {
                selectEndDate = endDateTime.minusDays(1)
                selectEndTime = selectEndDate.fullMilliOfDay()
            }

            val context = fragment.requireContext()
            val picker = DateTimerView(context).minDate(currentDateTime.min()).maxDate(maxDate).maxDateRange(maxDateRange?.toLong()).also {
                // Stays 0 unless a working-hour start is set and AppConfig.hasStartEndTime is on;
                // "09:30" gives 9 × 3,600,000 + 30 × 60,000 = 34,200,000.
                var minTime: Long = 0
                if (GlobalHelper.meeting?.workingHourStartTime.isNullOrEmpty().not()) {
                    if (AppConfig.hasStartEndTime) {
                        val timeArray = GlobalHelper.meeting?.workingHourStartTime?.split(":")
                        val hours = timeArray?.getOrNull(0)?.toIntOrNull()
                        if (hours != null) {
                            minTime += hours * 60 * 60 * 1000L
                        }
                        val minutes = timeArray?.getOrNull(1)?.toIntOrNull()
                        if (minutes != null) {
                            minTime += minutes * 60 * 1000L
                        }
                    }
                }
                // Built the same way from the working-hour end, so if a start is configured but no
                // end is, maxTime stays 0 and the check below fails.
                var maxTime: Long = 0
                if (GlobalHelper.meeting?.workingHourEndTime.isNullOrEmpty().not()) {
                    if (AppConfig.hasStartEndTime) {
                        val timeArray = GlobalHelper.meeting?.workingHourEndTime?.split(":")
                        val hours = timeArray?.getOrNull(0)?.toIntOrNull()
                        if (hours != null) {
                            maxTime += hours * 60 * 60 * 1000L
                        }
                        val minutes = timeArray?.getOrNull(1)?.toIntOrNull()
                        if (minutes != null) {
                            maxTime += minutes * 60 * 1000L
                        }
                    }
                }
                // When the bounds are inverted, neither minTime nor maxTime is passed to the
                // picker.
                if (minTime > maxTime) {
                    throwWhenDebug("The minimum time cannot be greater than the maximum time")
                } else {
                    it.minTime(minTime)
                    it.maxTime(maxTime)
                }
            }.minTimeOfMinDate(minTimeOfMinDate).maxTimeRange(maxTimeRange).selStartDate(selectStartDate).selEndDate(selectEndDate).selStartTime(selectStartTime).selEndTime(selectEndTime).let {
                // The picker gives times as millisecond-of-day offsets, so formatting them in UTC
                // turns 34,200,000 into "09:30:00" with no zone shift.
                it.onApplyListener { startDate, enddate, startTime, endTime ->
                    val start = startDate.format("yyyy-MM-dd")
                    val end = enddate.format("yyyy-MM-dd")
                    val startTimeStr = AppTime.format(startTime, "HH:mm:ss", ZoneIds.UTC)
                    val endTimeStr = AppTime.format(endTime, "HH:mm:ss", ZoneIds.UTC)
                    decorator.startDate = start
                    decorator.endDate = end
                    decorator.startTime = startTimeStr
                    decorator.endTime = endTimeStr
                    // The decorator is updated before the label, so the fragment sees the new
                    // strings.
                    fragment.updateTimeLabel(startDate, enddate, startTime, endTime, anchorView)
                    // The close listener is read when apply is tapped, so it calls the listener
                    // set further down for whichever display path was taken.
                    it.onCloseListener.invoke()
                }.onDisableDateClickListener {
                    // Tapping a disabled date shows the type's limit message; nothing appears
                    // without a type, an activity or a non-empty message.
                    if (currentType == null) return@onDisableDateClickListener
                    val activity = anchorView.context as BasicActivity?
                    activity ?: return@onDisableDateClickListener
                    val message = currentType.getLimitMessage(activity)
                    if (message.isNullOrEmpty()) return@onDisableDateClickListener
                    InfoDialog(activity).message(message).onOK().show()
                }
            }

            // The patch is built once and applied to the root in whichever branch below is taken.
            val patch = RoomDateTimerPatch(fragment, decorator, fragment.selectedAttendees)

            if (fragment.parentFragment is Spaces2MapFragment) {
                val spaces = fragment.parentFragment as Spaces2MapFragment
                // The picker is built only inside this callback, against the map fragment it
                // receives; closing or cancelling slides the panel back down.
                spaces.slidePickerUp { spaces2MapFragment ->
                    picker.build(spaces2MapFragment).also { root ->
                        val findType = types?.firstOrNull { value -> value.type.equals(decorator.type, true) }
                        patch.patch(root, picker, findType)
                    }
                }
                picker.onCloseListener {
                    spaces.slidePickerDown()
                }.onCancelListener {
                    spaces.slidePickerDown()
                }
            } else {
                // Without a map parent, the picker is built with no host and placed in a
                // full-width dialog at the bottom with a 0.42 dim.
                val root = picker.build(null)
                val findType = types?.firstOrNull { value -> value.type.equals(decorator.type, true) }
                patch.patch(root, picker, findType)
                val context = fragment.requireContext()
                Dialog(context, com.melvetix.R.style.inf_dialog_bottom).also {
                    it.setContentView(root)
                    it.width(it.getFull()).gravity(Gravity.BOTTOM).transparentBackground().setDimAmount(0.42f).show()
                    // Both close and cancel dismiss this dialog, and applying also ends here
                    // through the close listener.
                    picker.onCloseListener {
                        it.dismiss()
                    }.onCancelListener {
                        it.dismiss()
                    }
                }
            }
        }
    }
}

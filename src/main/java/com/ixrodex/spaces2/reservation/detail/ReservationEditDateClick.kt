/*
 * Opens the date and time picker for editing a reservation. Limits come from the space type (how
 * far ahead, how long, how many hours a day) and from the meeting's working hours, and the picker
 * is seeded with the current selection. Listeners then write the chosen times back through the
 * shared start and end holders. The picker is shown in the reservations list's slide-up sheet when
 * that list is the parent fragment, and otherwise in a bottom dialog that its close and cancel
 * listeners dismiss.
 */
package com.ixrodex.spaces2.reservation.detail

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.ixrodex.AppConfig
import com.ixrodex.spaces2.book.RoomDateTimerPatch
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.reservation.list.ReservationsListFragment
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.spaces2.sources.entities.advanceBookingLimit
import com.ixrodex.spaces2.sources.entities.maxBookableHoursPerDay
import com.ixrodex.spaces2.sources.entities.maxBookableLength
import com.ixrodex.spaces2.widget.datetimer.DateTimerView
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.ext.throwWhenDebug
import com.melvetix.common.ext.fullMilliOfDay
import com.melvetix.common.ext.gravity
import com.melvetix.common.ext.full
import com.melvetix.common.ext.isNullOrZone
import com.melvetix.common.ext.milliOfDay
import com.melvetix.common.ext.min
import com.melvetix.common.ext.plusDays
import com.melvetix.common.ext.setDimAmount
import com.melvetix.common.ext.transparentBackground
import com.melvetix.common.ext.width
import java.time.ZonedDateTime
import kotlin.jvm.internal.Ref

/**
 * The three Ref.ObjectRef holders are shared with the listeners built here, so a value written to
 * element by one is seen by the others and by the caller.
 */
class ReservationEditDateClick(
    private val spacesType: Ref.ObjectRef<Spaces2TypesEntity?>,
    private val startDateTime: Ref.ObjectRef<ZonedDateTime?>,
    private val endDateTime: Ref.ObjectRef<ZonedDateTime?>,
    private val fragment: ReservationEditFragment,
    private val reservation: ReservationEntity,
    private val view: View,
) : Function1<LinearLayout, Unit> {

    override operator fun invoke(dateLayout: LinearLayout) {

        val minDatetime = Spaces2Helper.getDecrementDateTime()

        val minDate = minDatetime.min()
        val bookingLimit = spacesType.element?.advanceBookingLimit()
        // When the advance booking limit is absent (isNullOrZone is true), the last pickable date
        // is two years after minDate; a limit of 14 gives minDate plus 14 days.
        val maxDate =
            if (bookingLimit.isNullOrZone()) minDate.plusYears(2)
            else minDate.plusDays(bookingLimit!!)

        val maxBookableLength = spacesType.element?.maxBookableLength()

        val minTimeOfMinDate = minDatetime.milliOfDay()

        val maxHoursPerDay = spacesType.element?.maxBookableHoursPerDay()
        // A limit of 8 hours becomes 8 * 60 * 60 * 1000 = 28,800,000 ms; with no limit,
        // maxTimeRange gets null.
        val maxTimeSince0 =
            if (maxHoursPerDay.isNullOrZone()) null else maxHoursPerDay!! * 60 * 60 * 1000L

        val selStartTime = startDateTime.element?.milliOfDay()
        var selEndTime = endDateTime.element?.milliOfDay()
        // An end at 00:00 is shown as the end of the previous day
        var selEndDate = endDateTime.element
        // With no end set, selEndTime is null, so this step is skipped and the end date stays
        // null.
        if (selEndTime == 0L) {
            selEndDate = selEndDate?.minusDays(1)
            selEndTime = selEndDate?.fullMilliOfDay()
        }

        val timer = DateTimerView(fragment.requireContext())
            .minDate(minDate)
            .maxDate(maxDate)
            .maxDateRange(
                maxBookableLength?.toLong()
            )

        // Working hours come as "HH:mm" and are converted to milliseconds of the day
        val minTimeS: Long = GlobalHelper.meeting?.workingHourStartTime
            ?.takeIf { it.isNotEmpty() }
            ?.takeIf { AppConfig.hasStartEndTime }
            ?.let { time ->
                val parts = time.split(":")
                // For "09:30" this gives 9 * 3,600,000 + 30 * 60,000 = 34,200,000 ms. A missing or
                // non-numeric part counts as 0, and an empty value or a false
                // AppConfig.hasStartEndTime gives 0.
                val hours = parts.getOrNull(0)?.toIntOrNull()?.let { it * 60 * 60 * 1000L } ?: 0L
                val minutes = parts.getOrNull(1)?.toIntOrNull()?.let { (it * 60 * 1000).toLong() } ?: 0L
                hours + minutes
            } ?: 0L


        // The end of working hours is parsed the same way, so "18:00" gives 64,800,000 ms.
        val maxTimeS = GlobalHelper.meeting?.workingHourEndTime
            ?.takeIf { it.isNotEmpty() }
            ?.takeIf { AppConfig.hasStartEndTime }
            ?.let { time ->
                val parts = time.split(":")
                val hours = parts.getOrNull(0)?.toIntOrNull()?.let { it * 60 * 60 * 1000L } ?: 0L
                val minutes = parts.getOrNull(1)?.toIntOrNull()?.let { (it * 60 * 1000).toLong() } ?: 0L
                hours + minutes
            } ?: 0L

        // With a start but no end, maxTimeS is 0, so throwWhenDebug is reached and neither bound
        // is set; with neither value present, both bounds are set to 0.
        if (minTimeS > maxTimeS) {
            throwWhenDebug("The minimum time cannot be greater than the maximum time")
        } else {
            timer.minTime(minTimeS)
            timer.maxTime(maxTimeS)
        }

        // The seeded selection uses the adjusted end, so a midnight end opens on the day before.
        val dateTimer = timer
            .minTimeOfMinDate(minTimeOfMinDate)
            .maxTimeRange(maxTimeSince0)
            .selStartDate(startDateTime.element)
            .selEndDate(selEndDate)
            .selStartTime(selStartTime)
            .selEndTime(selEndTime)
        // These two listeners are attached before either display path, so they apply to both the
        // sheet and the dialog.
        dateTimer
            .onApplyListener(ReservationEditDateTimeSelected(startDateTime, endDateTime, fragment, view, dateTimer))
            // The message tells the type's booking limit.
            .onDisableDateClickListener(ReservationEditLimitMessageAction(spacesType, view))
        // Only the reservation's first resource is used, and it is null when there are none.
        val resources = reservation.resources?.firstOrNull()
        val roomDateTimerPatch = RoomDateTimerPatch(
            fragment,
            resources,
            fragment.selectedAttendees
        )


        if (fragment.parentFragment is ReservationsListFragment) {
            val parent = fragment.parentFragment as ReservationsListFragment
            // The picker is built only when the parent runs the builder.
            parent.slidePickerUp(ReservationEditPickerBuilder(dateTimer, roomDateTimerPatch, spacesType))
            // In the sheet, closing and cancelling both go through the parent rather than a
            // dialog.
            dateTimer
                .onCloseListener(ReservationEditPickerClose(parent))
                .onCancelListener(ReservationEditPickerDismiss(parent))


        } else {
            // Here the picker is built at once and patched before it is placed in the dialog.
            val picker = dateTimer.build(null)
            roomDateTimerPatch.patch(
                picker,
                dateTimer,
                spacesType.element,
                true
            )
            val dialog = Dialog(
                fragment.requireContext(),
                com.melvetix.R.style.inf_dialog_bottom
            )
            dialog.setContentView(picker)
            dialog
                .width(dialog.full)
                .gravity(Gravity.BOTTOM)
                .transparentBackground()
                .setDimAmount(0.42F)
                .show()

            // The close and cancel listeners are set after the dialog is shown, and each of them
            // only dismisses this dialog.
            dateTimer
                .onCloseListener {
                    dialog.dismiss()
                }
                .onCancelListener {
                    dialog.dismiss()
                }
        }
    }
}

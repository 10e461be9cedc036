/*
 * Shows a dialog that proposes a booking window for one resource and passes the chosen window to
 * BookFragment. The constructor checks the resource, inflates the layout and displays an initial
 * start and end. showWithLoadData then loads the resource types and free/busy data in the
 * activity's lifecycle scope. It moves currentTime and endDateTime to the standard booking
 * duration or to the first free slot of the day, wires the end-time picker and the OK button, and
 * only then shows the dialog. While shown, the dialog observes the activity lifecycle: it hides on
 * stop, reappears on start and cancels on destroy.
 */
package com.ixrodex.spaces2.widget

import android.app.Dialog
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope

import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.api.exception.UnauthorizedException
import com.ixrodex.main.source.meetings.entities.getZoneId
import com.ixrodex.spaces2.book.BookFragment
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.ixrodex.spaces2.sources.entities.StandardBookingDuration
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBusyTime
import com.ixrodex.spaces2.sources.entities.decorator.ResourceFreeBusyDecorator
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.toZoneDateTime
import com.ixrodex.utils.ext.disable
import com.ixrodex.utils.ext.makeLinks
import com.ixrodex.utils.ext.throwWhenDebug
import com.ixrodex.utils.ext.updateCase
import com.ixrodex.widget.CButton
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.TextCase
import com.melvetix.common.ext.format
import com.melvetix.common.ext.fullMax
import com.melvetix.common.ext.fullMilliOfDay
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.isNullOrZone
import com.melvetix.common.ext.isSameDay
import com.melvetix.common.ext.max
import com.melvetix.common.ext.milliOfDay
import com.melvetix.common.ext.min
import com.melvetix.common.ext.ofEpochSecond
import com.melvetix.common.ext.plusMilli
import com.melvetix.common.ext.toNumberOrNull
import com.melvetix.common.ext.toZonedDateTime
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.visible
import com.melvetix.common.ext.string
import com.melvetix.common.ext.transparentBackground
import com.melvetix.common.ext.width
import com.melvetix.common.ext.setDimAmount
import com.melvetix.common.ext.ZoneIds
import com.melvetix.common.logger.printDebug
import com.melvetix.ext.isBetween
import com.melvetix.widget.SVGImageColorView
import com.melvetix.widget.dsl.dimen
import com.melvetix.widget.picker.time.TimerPopup2

import java.time.ZonedDateTime

import kotlin.ranges.LongRange

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import retrofit2.adapter.rxjava2.ResultWrapper
import retrofit2.adapter.rxjava2.toApiEntity

/**
 * Dialog for quickly booking a space, starting from the next free time slot.
 */
class QuicklyBookDialog : Dialog, LifecycleObserver {

    /**
     * Supplies inflation, strings, the loading indicator, the coroutine scope and the lifecycle
     * that the dialog observes.
     */
    private val activity: BasicActivity
    /**
     * Assigned only when the constructor accepts the resource. message and show read it, so they
     * depend on that path having run.
     */
    private lateinit var container: View

    /**
     * Start of the proposed booking. The labels, the end-time picker, the availability query and
     * the booking decorator all read it, and showWithLoadData may replace it.
     */
    var currentTime: ZonedDateTime = Spaces2Helper.getDecrementDateTime()
    /**
     * An end that lands exactly on midnight is moved to the end of the start's day. The !! requires
     * updateEndDateTime to return a time for the starting value.
     */
    var endDateTime: ZonedDateTime = Spaces2Helper.updateEndDateTime(currentTime)!!.let {
        if (it.milliOfDay() == 0L) currentTime.fullMax() else it
    }

    /**
     * Set by onLifecycleStop when it hides a showing dialog. onLifecycleStart reads it to decide
     * whether to show the dialog again.
     */
    private var autoDismiss = false

    /**
     * Stays uninitialised when the constructor rejects the resource. showWithLoadData checks this
     * before doing any work.
     */
    private lateinit var resource: ResourceEntity

    /**
     * Takes the hosting activity from the fragment and uses theme 0.
     */
    constructor(fragment: BasicFragment, resource: ResourceEntity) : this(fragment.basicActivity, resource)

    constructor(activity: BasicActivity, resource: ResourceEntity?)
            : this(activity, resource, 0)

    constructor(activity: BasicActivity, resource: ResourceEntity?, themeResId: Int)
            : super(activity, themeResId) {

        this.activity = activity

        // On this early return, resource and container stay uninitialised, so showWithLoadData
        // then does nothing.
        if (resource == null || (resource.resourceId.isNullOrEmpty() && resource.id.isNullOrEmpty())) {
            // The message falls back to a generic name when the resource has no name or is null.
            InfoDialog(activity)
                    .cancelable(true)
                    .message("${resource?.name ?: "This space"} is not currently available to book, or you do not have permissions to book it.")
                    .onOK()
                    .show()
            return
        }

        this.resource = resource
        
        // The decor view is passed only as the parent for layout parameters. Inflation does not
        // attach to it because attachToRoot is false.
        val decorView = window?.decorView?.rootView as FrameLayout?
        setCancelable(false)

        container = activity.inflate(R.layout.spaces2_dialog_quickly_book, decorView, false)
        setContentView(container)

        // Fills the start and end labels with the field defaults before any data is loaded.
        reformatShowingTimeRange() //For the initialized data
        container.findViewById<SVGImageColorView>(R.id.spaces2_quickly_book_close).onClick {
            dismiss()
        }

        // Applies the dialog's appearance: a transparent window background, a width of 0.92 and a
        // dim amount of 0.42.
        transparentBackground()
        width(0.92f)
        setDimAmount(0.42f)
    }

    /**
     * Writes currentTime and endDateTime into the two labels with the shared display format. Call
     * it after either field changes.
     */
    private fun reformatShowingTimeRange() {
        container.findViewById<TextView>(R.id.spaces2_quickly_book_start)
                .setText(currentTime.format(Spaces2Helper.timeShowFormat()))
        container.findViewById<TextView>(R.id.spaces2_quickly_book_end)
                .setText(endDateTime.format(Spaces2Helper.timeShowFormat()))
    }


    /**
     * meetingId is used for the type lookup and as the calendar id for availability, and it goes
     * to BookFragment together with inMeeting. The dialog is shown only at the end of the
     * coroutine, after every check has passed.
     */
    fun showWithLoadData(meetingId: String = GlobalHelper.meeting?.id ?: "",
                         inMeeting: Boolean) {
        if (!::resource.isInitialized) return
        activity.lifecycleScope.launch {

            activity.showLoading("showWithLoadData")

            val typesDeferred = async { Spaces2Api.getTypes(meetingId).toApiEntity() }
            // Awaiting at once makes the type request finish before the standard-duration
            // adjustment below.
            val resourceTypes = typesDeferred.await()
            val resourceType = resourceTypes?.firstOrNull{ it.type == resource.type }
            val standardBookingDuration = resourceType?.standardBookingDuration
            val sbdEnabled = standardBookingDuration?.enable == true
            if (sbdEnabled) {
                // With a standard booking duration, the start and end keep their dates but take
                // the configured clock times. The !! below requires both configured times to be
                // present.
                var (sbdStart, sbdEnd) = toStandardBookingDurationZDateTime(
                        currentTime,
                        endDateTime,
                        standardBookingDuration!!) //Need check immediately.
                // If now falls inside the standard window, the start moves to the current
                // decremented time; otherwise it stays at the window start.
                sbdStart = toCurrentStartZDateTime(sbdStart, sbdEnd)
                currentTime = sbdStart!!
                endDateTime = sbdEnd!!

                // Disables the end selector so the standard window's end cannot be changed from
                // here.
                container.findViewById<LinearLayout>(R.id.spaces2_quickly_book_end_layout)?.disable()

                container.findViewById<TextView>(R.id.spaces2_quickly_book_desc)
                        .setText(activity.string(R.string.spaces2_map_standard_booking_duration_info, resource.type?.updateCase(TextCase.Firstcase) ?: ""))

                container.findViewById<TextView>(R.id.spaces2_quickly_book_desc_2).gone()
            }

            // Starts after the adjustment above, so busy time is queried from the possibly moved
            // start to the end of that day.
            val freeBusyAvailableDeferred = async {
                //Get details of busy time
                val resourceBook = createDecorator(currentTime, currentTime.fullMax(), resource)
                getResourceAvailable(resourceBook, meetingId)
            }

            // The whole search window, from the start to the end of its day, in epoch seconds.
            val bookTimeRange = LongRange(currentTime.toEpochSecond(), currentTime.fullMax().toEpochSecond())
            var decor = freeBusyAvailableDeferred.await()
            val busyTimeRanges = decor?.busyTime?.map { LongRange(it.start, it.end) } ?: emptyList()
            val ruleTimeRanges = decor?.ruleTime?.map { LongRange(it.start, it.end) } ?: emptyList()
            // The first subtraction gives the part of the day outside all rule ranges. That part
            // is removed again below, so only time inside a rule range can stay free. With no rule
            // ranges, only busy time is removed.
            val freeTimeRange = if (ruleTimeRanges.isEmpty()) {
                emptyList()
            } else {
                with(Spaces2Helper) { bookTimeRange.minus(ruleTimeRanges.toSet()) } //Available Times
            }
            // Closed only after both requests have returned, which keeps the spinner up for the
            // whole load.
            activity.closeLoading("showWithLoadData")

            val resPlace = resource.name ?: activity.string(R.string.spaces_quickly_book_unavailable_default)

            // The booking is refused when: the type is unknown, the resource's active flag is not
            // the string "true", availability failed or came back empty, or a standard window is
            // busy or has already ended.
            if (resourceType == null
                    || resource.active != "true"
                    || decor == null
                    || (sbdEnabled && (decor.busy || ZonedDateTime.now(GlobalHelper.meeting.getZoneId()).isAfter(endDateTime))) // 需要控制时间段是不能过去的时间段。
            ) {
                InfoDialog(activity)
                        .cancelable(true)
                        .message(activity.string(R.string.spaces_quickly_book_unavailable, resPlace))
                        .onOK()
                        .show()
                return@launch
            }
            // Busy ranges and the time outside rule ranges are removed from the day's window; the
            // earliest remaining piece is the candidate slot.
            val compareRanges = (busyTimeRanges + freeTimeRange).sortedBy { it.first }
            val freeRanges = with(Spaces2Helper) { bookTimeRange.minus(compareRanges.toSet()) }
            val firstFreeRange = freeRanges.minByOrNull { it.first }
            if (firstFreeRange == null || firstFreeRange.isEmpty()){
                InfoDialog(activity)
                        .cancelable(true)
                        .message(activity.string(R.string.spaces_quickly_book_unavailable, resPlace))
                        .onOK()
                        .show()
                return@launch
            }

            // Both ends of the candidate slot are converted to the meeting's zone and passed
            // through the same getDecrementDateTime step that produced currentTime's default.
            val firstFreeRangeStart = Spaces2Helper.getDecrementDateTime(firstFreeRange.first.ofEpochSecond(GlobalHelper.meeting.getZoneId()))
            val firstFreeRangeEnd = Spaces2Helper.getDecrementDateTime(firstFreeRange.last.ofEpochSecond(GlobalHelper.meeting.getZoneId()))
            // 提示
            // Rule 1 无障碍
            if (sbdEnabled) {                 //Remove rule 1 and rule 2，(No matter whether it can be free/available, just input the time manually from the standard booking duration.
                // With a standard window, the times stay as configured and no free-slot message is
                // set.
                printDebug("SBD Enabled.")
            } else if (currentTime >= firstFreeRangeStart && endDateTime <=  firstFreeRangeEnd){ // the quick book title is the selected range.
                container.findViewById<TextView>(R.id.spaces2_quickly_book_desc)
                        .setText("This space is available now through the following times.")
            } else {
                // A default-length slot measured from the start of the free range. The !! requires
                // updateEndDateTime to return a value for that time.
                val currentTimeEnd = Spaces2Helper.updateEndDateTime(firstFreeRangeStart)!!
                // The first free range ends before a default-length slot from its start, so booking is
                // refused for the rest of the day.
                if (firstFreeRangeEnd < currentTimeEnd) {
                    //Free Time Not enough.
                    currentTime = currentTime.max()
                    InfoDialog(activity)
                            .cancelable(true)
                            .message("This space is currently booked and not available for the rest of the day.")
                            .onOK()
                            .show()
                    return@launch
                } else {
                    //Default ranges not available, but around ranges is available.
                    currentTime = firstFreeRangeStart

                    // The end becomes the default length after the new start, which the previous
                    // check proved fits inside the free range.
                    endDateTime = Spaces2Helper.updateEndDateTime(currentTime)!!

                    val timeStr = currentTime.format(Spaces2Helper.timeShowFormat())
                    container.findViewById<TextView>(R.id.spaces2_quickly_book_desc_2).visible()
                    container.findViewById<TextView>(R.id.spaces2_quickly_book_desc)
                            .setText("This space is currently booked and not available, but will be free at ${timeStr}")

                    container.findViewById<TextView>(R.id.spaces2_quickly_book_desc_2)
                            .setText("Would you like to book it at that time?")

                    // Styles the proposed time inside the message with the theme colour. Its click
                    // action does nothing.
                    container.findViewById<TextView>(R.id.spaces2_quickly_book_desc).makeLinks(
                            false,
                            R.color.theme_color_2nd,
                            (timeStr) to {}
                    )
                }
            }
            // Rule 2
            val maxBookHours = resourceType.rules
                    ?.firstOrNull { it?.key.equals("maxBookableHoursPerDay", true) }
                    ?.value
                    .toNumberOrNull()

            // The picker offers ends from the start up to the end of the free range, capped by the
            // daily hour limit. For example, a 09:30 start (34,200,000 ms) with a 2-hour limit
            // caps at 41,400,000 ms (11:30), even when the range runs to 17:00.
            container.findViewById<LinearLayout>(R.id.spaces2_quickly_book_end_layout).onClick {

                val startMilli = currentTime.milliOfDay()
                val curSelectedEndTimeMilli = endDateTime.milliOfDay()
                // When the free range runs into the next day, the end of the start's day is used
                // instead of the range's own time of day.
                val endMilli = if (firstFreeRangeEnd.isSameDay(currentTime)) {
                    firstFreeRangeEnd.milliOfDay()
                } else {
                    firstFreeRangeEnd.fullMilliOfDay()
                }
                // A missing or zero hour limit gives -1, which the next line treats as no cap.
                val maxHourMilli = if (maxBookHours.isNullOrZone())
                    -1L else startMilli + maxBookHours!! * 60 * 60 * 1000
                val endSelectedMilli = if (maxHourMilli > 0L) Math.min(endMilli, maxHourMilli) else endMilli

                val customPopup = TimerPopup2(R.layout.spaces2_dropdown_timer).apply {
                    // The millisecond-of-day values are turned into UTC times only to list the
                    // steps between them. The zone matters only to keep them as offsets from
                    // midnight.
                    val start = startMilli.toZonedDateTime(ZoneIds.UTC)
                    val end = endSelectedMilli.toZonedDateTime(ZoneIds.UTC)
                    val list = Spaces2Helper.getAllTimeMillis(start, end)
                    timestamps = list.drop(1)//delete first zero milliseconds.
                    format = Spaces2Helper.timeShowFormat()
                    selected = curSelectedEndTimeMilli
                    // The picked value is a millisecond-of-day offset, rebuilt onto
                    // currentTime.min(), the start of the start's day.
                    onItemClickListener = { time ->
                        endDateTime = currentTime.min().plusMilli(time)
                        container.findViewById<TextView>(R.id.spaces2_quickly_book_end)
                                .setText(endDateTime.format(Spaces2Helper.timeShowFormat()))
                    }
                }.popup(container.context).apply {
                    // Matches the popup's width to the end selector it drops down from, with a
                    // fixed height.
                    width = container.findViewById<LinearLayout>(R.id.spaces2_quickly_book_end_layout).measuredWidth
                    height = container.context.dimen(R.dimen.dp_150)
                }

                val height = container.context.dimen(R.dimen.dp_4)
                customPopup.showAsDropDown(
                        container.findViewById<LinearLayout>(R.id.spaces2_quickly_book_end_layout), 0, height, android.view.Gravity.TOP or android.view.Gravity.START)
            }

            // Builds the booking from the current times at the moment of the click, so any end
            // picked in the popup is included.
            container.findViewById<CButton>(R.id.spaces2_quickly_book_ok).onClick {
                dismiss()
                val bookDecorator = createDecorator(currentTime, endDateTime, resource)
                activity.start(BookFragment.instance(bookDecorator, meetingId, inMeeting, standardBookingDuration))
            }
            // Refreshes the labels, since any branch above may have moved either time.
            reformatShowingTimeRange()

            show()
        }
    }


    /**
     * Fills an empty resourceId from id on the passed resource itself, so the change is visible to
     * every later user of that object.
     */
    private fun createDecorator(start: ZonedDateTime, end: ZonedDateTime, resource: ResourceEntity)
            : ResourceBookDecorator {

        if (resource.resourceId.isNullOrEmpty()) {
            resource.resourceId = resource.id
        }

        val bookInfo = ResourceBookDecorator(start, end, resource)
        bookInfo.decorateTo(resource)
        return bookInfo
    }

    /**
     * Returns the first free/busy entry, or null when the list is empty or the request fails.
     */
    private suspend fun getResourceAvailable(
            resources: ResourceBookDecorator,
            calendarId: String
    ): ResourceFreeBusyDecorator? {

        return when (val result =
            Spaces2Api.getResourceAvailable(resources, calendarId, AppConfig.hasUniSearchApi)) {
            is ResultWrapper.Success -> result.value.firstOrNull()
            is ResultWrapper.Error -> {
                // An authorization failure also shows the shared unauthorized popup before
                // returning null.
                if (result.error is UnauthorizedException) {
                    Spaces2Helper.unauthorizedPopup(activity, result.error)
                }
                null
            }
            else -> null
        }
    }

    /**
     * Sets cancelability and returns the dialog so calls can be chained.
     */
    fun cancelable(cancelable: Boolean): QuicklyBookDialog {
        this@QuicklyBookDialog.setCancelable(cancelable)
        return this@QuicklyBookDialog
    }

    /**
     * Replaces the main description text and returns the dialog. It needs container, so it must be
     * called only after the constructor accepted the resource.
     */
    fun message(message: String): QuicklyBookDialog {
        container.findViewById<TextView>(R.id.spaces2_quickly_book_desc).text = message

        return this@QuicklyBookDialog
    }

    /**
     * Skips showing once the activity is destroyed, and also when the description is empty. Each
     * path in showWithLoadData that reaches this sets the description first.
     */
    override fun show() {
        if (activity.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }

        if (container.findViewById<TextView>(R.id.spaces2_quickly_book_desc).text.isNullOrEmpty()) {
            throwWhenDebug("message can not be empty")
            return
        }

        // Registers for lifecycle events each time the dialog is shown.
        activity.lifecycle.addObserver(this)
        super.show()
    }

    override fun dismiss() {
        super.dismiss()
        // A dialog hidden only for the stop stays tied to the activity until it is restored.
        if (!autoDismiss)
            activity.lifecycle.removeObserver(this)
    }

    /**
     * Hides a showing dialog while the activity is stopped, and marks it so that dismiss keeps the
     * observer and onLifecycleStart can restore it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onLifecycleStop() {
        if (isShowing) {
            autoDismiss = true
            dismiss()
        }
    }

    /**
     * Shows the dialog again only if it was hidden by the stop, then clears the mark so a later
     * start does nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onLifecycleStart() {
        if (autoDismiss) {
            show()
        }
        autoDismiss = false
    }

    /**
     * Cancels a dialog that is still showing when the activity is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onLifecycleDestroy() {
        if (isShowing) cancel()
    }

    /**
     * Copies the hour, minute and second of each configured time onto the given date-time, keeping
     * its date, zone and nanoseconds. For example, 14:07 with a configured start of 09:00 becomes
     * 09:00 on the same day. A side is null when its configured time or its input is null.
     */
    private fun toStandardBookingDurationZDateTime(
            startTime: ZonedDateTime?,
            endTime: ZonedDateTime?,
            standardBookingDuration: StandardBookingDuration
    ): Pair<ZonedDateTime?, ZonedDateTime?> {
        var sbdStart: ZonedDateTime? = null
        val standardBookingDurationStartTime = standardBookingDuration.startTime?.toZoneDateTime()
        if (standardBookingDurationStartTime != null && startTime != null) {
            sbdStart = startTime.withHour(standardBookingDurationStartTime.hour).withMinute(standardBookingDurationStartTime.minute).withSecond(standardBookingDurationStartTime.second)
        }

        var sbdEnd: ZonedDateTime? = null
        val standardBookingDurationEndTime = standardBookingDuration.endTime?.toZoneDateTime()
        if (standardBookingDurationEndTime != null && endTime != null) {
            sbdEnd = endTime.withHour(standardBookingDurationEndTime.hour).withMinute(standardBookingDurationEndTime.minute).withSecond(standardBookingDurationEndTime.second)
        }
        return Pair(sbdStart, sbdEnd)
    }

    /**
     * Chooses the start of a standard window: the current decremented time when now, in the
     * meeting's zone, lies between the two bounds, and otherwise the window start unchanged.
     */
    public fun toCurrentStartZDateTime(startDateTime: ZonedDateTime?, endDateTime: ZonedDateTime?): ZonedDateTime? {
        val now = ZonedDateTime.now(GlobalHelper.meeting.getZoneId())
        val isInCurrentDate = now?.isBetween(startDateTime, endDateTime) == true
        return if (isInCurrentDate) {
            Spaces2Helper.getDecrementDateTime()
        } else {
            startDateTime
        }
    }

    /**
     * A start and end pair of zoned times.
     */
    data class TimeRange(val start: ZonedDateTime, val end: ZonedDateTime) {

        companion object {
            /**
             * Converts a busy entry's epoch-second bounds into times in the meeting's zone.
             */
            fun fromLong(rb: ResourceBusyTime) = TimeRange(
                    rb.start.ofEpochSecond(GlobalHelper.meeting.getZoneId()),
                    rb.end.ofEpochSecond(GlobalHelper.meeting.getZoneId()))
        }

    }

}

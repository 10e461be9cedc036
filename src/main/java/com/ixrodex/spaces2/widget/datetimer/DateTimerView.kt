/*
 * Builds a date-and-time range picker panel from a calendar grid driven by DateAdapter, start and
 * end time dropdowns, a single-day or date-range toggle and an apply button. Callers set limits
 * and initial selections through chainable setters, then call build(), which inflates the layout,
 * wires every listener and seeds the adapter from the stored fields. The four selection fields are
 * shared state: calendar callbacks and time popups write them, while updateStartTime,
 * updateEndTime and updateApplyButton read them to refresh labels, the calendar's minimum date and
 * the isDisabled flag the confirm button checks. When a DrawerViewModel reports standard
 * booking-specific mode, times come from the view model instead of the popups.
 */
package com.ixrodex.spaces2.widget.datetimer

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.R
import com.ixrodex.main.source.meetings.entities.getZoneId
import com.ixrodex.spaces2.map.picker.DrawerViewModel
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.spaces2.sources.entities.maxBookableLength
import com.ixrodex.utils.AppTime
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.ext.applyDisableAlpha
import com.ixrodex.widget.CButton
import com.melvetix.common.DeviceUtils
import com.melvetix.common.ext.ZoneIds
import com.melvetix.common.ext.fullMax
import com.melvetix.common.ext.fullMilliOfDay
import com.melvetix.common.ext.getLocationOnScreen as locationRect // the SDK jar shows View's hidden getLocationOnScreen(): IntArray
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.intervalDays
import com.melvetix.common.ext.isNullOrZone
import com.melvetix.common.ext.isSameDay
import com.melvetix.common.ext.max
import com.melvetix.common.ext.milliOfDay
import com.melvetix.common.ext.min
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.toEpochMilli
import com.melvetix.common.ext.toZonedDateTime
import com.melvetix.common.ext.toast
import com.melvetix.common.ext.visible
import com.melvetix.widget.SVGImageColorView
import com.melvetix.widget.dsl.dimen
import com.melvetix.widget.picker.date.DateAdapter
import com.melvetix.widget.picker.time.TimerPopup2

import java.time.Year
import java.time.ZonedDateTime

import kotlin.RuntimeException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import retrofit2.adapter.rxjava2.toApiEntity

/**
 * Every setter returns this so calls chain. Setters only change fields and never touch views, so
 * values changed after build() reach the listeners but do not redraw what is already shown.
 */
open class DateTimerView(private val context: Context) {

    private var minDate: ZonedDateTime? = null
    private var maxDate: ZonedDateTime? = null

    /**
     * Longest allowed span in calendar days. updateApplyButton keeps apply disabled when
     * intervalDays exceeds maxDateRange - 1. A value of 1 also hides the single/multi toggle, and
     * when isNullOrZone is true the check is skipped.
     */
    internal var maxDateRange: Long? = null

    /**
     * End-of-day bound that end times are clamped to in updateStartTime. It is the same expression
     * build() uses when it rewrites a midnight end time.
     */
    private val endTimeLimit: Long

    /**
     * Working-hours window used by the work-time row. Both ends pass through
     * Spaces2Helper.getDecrementDateTime before being stored as epoch millis.
     */
    private var minWorkTime: Long? = 0L
    private var maxWorkTime: Long? = null
    /**
     * Longest allowed difference in milliseconds between selEndTime and selStartTime, checked in
     * updateApplyButton.
     */
    private var maxTimeRange: Long? = null
    /**
     * The selection is publicly readable but written only here and in subclasses. Times are Long
     * milliseconds formatted and converted in UTC.
     */
    var selStartDate: ZonedDateTime? = null
        protected set
    var selEndDate: ZonedDateTime? = null
        protected set
    var selStartTime: Long? = null
        protected set
    var selEndTime: Long? = null
        protected set
    /**
     * Earliest start time allowed on the day that equals minDate. If the start time is earlier,
     * updateStartTime moves the calendar's minimum to the following day.
     */
    private var minTimeOfMinDate: Long? = 0L
    /**
     * Optional. When getIsStandardBookingSpecific() is true, both time rows open the view model's
     * duration popup and the times are derived from the view model.
     */
    internal var viewModel: DrawerViewModel? = null

    // 是否禁用
    private var isDisabled = false


    /**
     * Called after every calendar selection change and by invalidate().
     */
    var onDatesChanged: () -> Unit = {}
        protected set

    fun onDatesChanged(listener: () -> Unit): DateTimerView {
        onDatesChanged = listener
        return this
    }

    /**
     * Called when the adapter reports a tap on a disabled date, and when confirm is tapped while
     * isDisabled is true.
     */
    var onDisableDateClickListener: () -> Unit = {}
        protected set

    fun onDisableDateClickListener(listener: () -> Unit): DateTimerView {
        onDisableDateClickListener = listener
        return this
    }

    /**
     * Fired after the user picks a start or end time from a popup. The work-time row does not fire
     * it.
     */
    var onTimeChanged: () -> Unit = {}
        protected set

    /** Runs the dates-changed listener again, e.g. after a time change. */
    fun invalidate() = onDatesChanged()

    fun onTimeChanged(listener: () -> Unit): DateTimerView {
        onTimeChanged = listener
        return this
    }

    /**
     * Receives start date, end date, start time and end time when confirm is tapped with apply
     * enabled. The default does nothing.
     */
    private var onApplyListener: (ZonedDateTime, ZonedDateTime, Long, Long) -> Unit = { _, _, _, _ ->

    }

    /**
     * Called from both the close icon and the indicator frame.
     */
    var onCloseListener: () -> Unit = {}
    fun onCloseListener(listener: () -> Unit): DateTimerView {
        onCloseListener = listener
        return this
    }

    var onCancelListener: () -> Unit = {}
    fun onCancelListener(listener: () -> Unit): DateTimerView {
        onCancelListener = listener
        return this
    }

    init {
        // Computed once per instance, so it is based on the date at construction time.
        endTimeLimit = ZonedDateTime.now(ZoneIds.UTC).max().milliOfDay() + 1000
    }

    /**
     * Stored after min(). build() hands minDate and maxDate to the adapter once, but
     * updateStartTime and the time rows keep reading minDate.
     */
    fun minDate(minDate: ZonedDateTime?): DateTimerView {
        this.minDate = minDate?.min()
        return this
    }

    fun maxDate(maxDate: ZonedDateTime?): DateTimerView {
        this.maxDate = maxDate?.min()
        return this
    }

    fun maxDateRange(maxDateRange: Long?): DateTimerView {
        this.maxDateRange = maxDateRange
        return this
    }

    /**
     * The time is converted to a UTC ZonedDateTime, adjusted by getDecrementDateTime, then stored
     * back as epoch millis.
     */
    fun minTime(minTime: Long): DateTimerView {
        this.minWorkTime = Spaces2Helper.getDecrementDateTime(minTime.toZonedDateTime(ZoneIds.UTC)).toEpochMilli()
        return this
    }

    fun maxTime(maxTime: Long): DateTimerView {
        this.maxWorkTime = Spaces2Helper.getDecrementDateTime(maxTime.toZonedDateTime(ZoneIds.UTC)).toEpochMilli()
        return this
    }

    fun maxTimeRange(maxTimeRange: Long?): DateTimerView {
        this.maxTimeRange = maxTimeRange
        return this
    }

    /**
     * A null argument becomes 0L before conversion, so the field is non-null after this call.
     */
    fun minTimeOfMinDate(minTimeOfMinDate: Long?): DateTimerView {
        this.minTimeOfMinDate = Spaces2Helper.getDecrementDateTime(
            (minTimeOfMinDate ?: 0L).toZonedDateTime(ZoneIds.UTC)
        ).toEpochMilli()

        return this
    }

    fun selStartDate(selStartDate: ZonedDateTime?): DateTimerView {
        this.selStartDate = selStartDate?.min()
        return this
    }

    fun selEndDate(selEndDate: ZonedDateTime?): DateTimerView {
        this.selEndDate = selEndDate?.min()
        return this
    }

    fun selStartTime(startTime: Long?): DateTimerView {
        this.selStartTime = startTime
        return this
    }

    fun selEndTime(endTime: Long?): DateTimerView {
        this.selEndTime = endTime
        return this
    }

    fun setDrawerViewModel(viewModel: DrawerViewModel): DateTimerView {
        this.viewModel = viewModel
        return this
    }

    fun onApplyListener(listener: (ZonedDateTime, ZonedDateTime, Long, Long) -> Unit): DateTimerView {
        this.onApplyListener = listener
        return this
    }

    /**
     * Expects the setters to have run first. The radio performClick below calls updateStartTime,
     * which formats selStartTime with !!, so a start time must be set beforehand unless the view
     * model branch supplies one. The order is: wire views, normalise the end date and time, pick
     * the mode, seed the selection, apply the date limits, fill the time labels.
     */
    fun build(parent: ViewGroup?): View {
        // Inflated without attaching to parent. With no parent it is inflated from the context.
        val root = if (parent != null) parent.inflate(R.layout.spaces2_datetimer_picker, false)
        else context.inflate(R.layout.spaces2_datetimer_picker, null, false)

        root.findViewById<SVGImageColorView>(R.id.spaces2_timer_close)
            .onClick {
                onCloseListener()
            }

        root.findViewById<FrameLayout>(R.id.spaces2_timer_indicator)
            .onClick {
                onCloseListener()
            }

        root.findViewById<CButton>(R.id.spaces2_timer_date_cancel)
            .onClick {
                onCancelListener()
            }

        // One adapter per build() call. It is never stored in a field, so helpers receive it as a
        // parameter.
        val mDateAdapter = DateAdapter()

        mDateAdapter.setZoneId(GlobalHelper.meeting.getZoneId())

        mDateAdapter.setOnYearChanged {
            root.findViewById<TextView>(R.id.spaces2_timer_year).text = it.toString()
        }
        mDateAdapter.setOnMonthChanged {
            root.findViewById<TextView>(R.id.spaces2_timer_month).text = it.toString()
        }

        // Seven columns, one per weekday.
        root.findViewById<RecyclerView>(R.id.spaces2_timer_date_picker_container)
            .layoutManager = GridLayoutManager(root.context, 7)

        root.findViewById<RecyclerView>(R.id.spaces2_timer_date_picker_container)
            .adapter = mDateAdapter


        root.findViewById<ImageView>(R.id.spaces2_timer_years_previous)
            .onClick {
                this.updateYear(mDateAdapter, -1)
            }

        root.findViewById<ImageView>(R.id.spaces2_timer_years_forward)
            .onClick {
                this.updateYear(mDateAdapter, 1)
            }

        root.findViewById<SVGImageColorView>(R.id.spaces2_timer_month_forward)
            .onClick {
                updateMonth(mDateAdapter, 1)
            }

        root.findViewById<SVGImageColorView>(R.id.spaces2_timer_month_previous)
            .onClick {
                updateMonth(mDateAdapter, -1)
            }
        // 日期展示可以根据 get_types 接口中的 max_bookable_length 判断展示样式
        GlobalScope.launch(Dispatchers.Main) {
            // If types is null, only maxDateRange decides. An empty list still hides the toggle,
            // because all() on an empty list returns true.
            val types = Spaces2Api.getTypes().toApiEntity<List<Spaces2TypesEntity>>()
            root.findViewById<RadioGroup>(R.id.spaces2_timer_date_picker_multi)
                .gone(types?.all { it.maxBookableLength() == 1 } == true || maxDateRange == 1L)
        }

        // Switching mode updates the adapter, the view model, the daily label, the apply state and
        // the start label, in that order.
        root.findViewById<RadioButton>(R.id.spaces2_timer_date_picker_date_range)
            .onClick {
                mDateAdapter.isMultiDate = true
                viewModel?.setIsSingleDay(false)
                root.findViewById<TextView>(R.id.spaces2_timer_date_picker_daily).visible()
                updateApplyButton(root, mDateAdapter)
                updateStartTime(root, true, mDateAdapter)
            }

        root.findViewById<RadioButton>(R.id.spaces2_timer_date_picker_oneday)
            .onClick {
                mDateAdapter.isMultiDate = false
                viewModel?.setIsSingleDay(true)
                root.findViewById<TextView>(R.id.spaces2_timer_date_picker_daily).gone()
                updateApplyButton(root, mDateAdapter)
                updateStartTime(root, true, mDateAdapter)
            }

        // The calendar opens on the year and month of the preselected start date.
        selStartDate?.let {
            mDateAdapter.setYear(Year.of(it.year))
            mDateAdapter.setMonth(selStartDate!!.month)
        }

        // An end time of 0 on a later day is rewritten as the end of the previous day. For
        // example, Monday to Wednesday at 0 becomes Monday to Tuesday, ending at end of day + 1000
        // ms. If stepping back lands before the start date, build() throws.
        if (!selStartDate.isSameDay(selEndDate)) {
            if (selEndTime == 0L) {
                selEndDate = selEndDate!!.minusDays(1)

                if (selEndDate!!.isBefore(selStartDate!!)) {
                    throw RuntimeException("end time can not be zero")
                }

                selEndTime = selEndDate!!.max().milliOfDay() + 1000
            }
        }

        // performClick runs the radio listeners above, so the mode, the view model flag and the
        // apply state are all set here.
        if (selStartDate.isSameDay(selEndDate)) {
            root.findViewById<RadioButton>(R.id.spaces2_timer_date_picker_oneday).performClick()
        } else {
            root.findViewById<RadioButton>(R.id.spaces2_timer_date_picker_date_range).performClick()
        }

        // The selection is seeded before setOnDatesChanged is installed, so it is not reported
        // through that listener.
        mDateAdapter.updateSelected(selStartDate, selEndDate)
        mDateAdapter.setOnDatesChanged { list, _ ->
            selStartDate = list.firstOrNull()
            selEndDate = list.lastOrNull()
            updateApplyButton(root, mDateAdapter)
            onDatesChanged()
            // In single-day mode the start label and the calendar minimum are refreshed, because
            // they depend on whether the start date is minDate.
            if (!mDateAdapter.isMultiDate) {
                updateStartTime(root, true, mDateAdapter)
            }
        }

        mDateAdapter.setOnDisableDateClickListener {
            onDisableDateClickListener()
        }

        // Limits are applied after the mode click, then the month grid is redrawn.
        minDate?.let { mDateAdapter.setMinDate(it) }
        maxDate?.let { mDateAdapter.setMaxDate(it) }
        mDateAdapter.notifyUpdateDaysOfMonth()

        // Fills the time labels for preselected times. isScroll = true leaves selEndTime
        // unchanged.
        selStartTime?.let { updateStartTime(root, true, mDateAdapter) }
        selEndTime?.let { updateEndTime(root) }
        root.findViewById<LinearLayout>(R.id.spaces2_timer_date_starttime_layout)
            .onClick {
                // In booking-specific mode, both time rows delegate to the view model's popup.
                if (viewModel?.getIsStandardBookingSpecific() == true) {
                    viewModel?.onStandardBookingDurationPopup()
                } else {
                    if (null == selStartDate) {
                        root.toast("Please select the date first!")

                        return@onClick
                    }
                    val popup = TimerPopup2(R.layout.spaces2_dropdown_timer)
                    // Start options begin at minTimeOfMinDate when the start date is minDate,
                    // otherwise at 0. The last generated timestamp is dropped, so the final slot
                    // of the day is never offered as a start.
                    val minTime = if (selStartDate.isSameDay(minDate)) minTimeOfMinDate ?: 0L else 0L
                    val minDateTime = minTime.toZonedDateTime(ZoneIds.UTC)
                    val allTimeMillis = Spaces2Helper.getAllTimeMillis(minDateTime, minDateTime.fullMax())
                    popup.setTimestamps(allTimeMillis.take(allTimeMillis.size - 1))
                    popup.setFormat(Spaces2Helper.timeShowFormat())
                    popup.setSelected(selStartTime)
                    popup.setOnItemClickListener {
                        this.selStartTime = it.toLong()
                        updateStartTime(root, false, mDateAdapter)
                        updateApplyButton(root, mDateAdapter)
                        onTimeChanged()
                    }
                    popup.popup(root.context).apply {
                        width =
                            root.findViewById<LinearLayout>(R.id.spaces2_timer_date_starttime_layout).measuredWidth
                        height = root.context.dimen(R.dimen.dp_150)
                        // True when a popup dropped below the row would reach past the screen
                        // bottom minus the navigation bar. In that case the negative y offset of
                        // popup height + row height + 4dp shows it above the row; otherwise it
                        // sits 4dp below.
                        val isSafeHeight =
                            height +
                                root.findViewById<LinearLayout>(R.id.spaces2_timer_date_starttime_layout)
                                    .locationRect().bottom >= DeviceUtils.screenHeight - DeviceUtils.navigationBarHeight

                        showAsDropDown(
                            root.findViewById(
                                R.id.spaces2_timer_date_starttime_layout
                            ),
                            0,
                            if (isSafeHeight) {
                                (height + root.findViewById<LinearLayout>(R.id.spaces2_timer_date_starttime_layout).measuredHeight + root.context.dimen(
                                    R.dimen.dp_4
                                )) * -1
                            } else {
                                root.context.dimen(R.dimen.dp_4)
                            },
                            Gravity.BOTTOM or Gravity.START
                        )
                    }
                }
            }

        root.findViewById<LinearLayout>(R.id.spaces2_timer_date_endtime_layout)
            .onClick {
                if (viewModel?.getIsStandardBookingSpecific() == true) {
                    viewModel?.onStandardBookingDurationPopup()
                } else {
                    if (null == selStartTime) {
                        root.toast("Please select the start time first!")

                        return@onClick
                    }
                    val popup = TimerPopup2(R.layout.spaces2_dropdown_timer)
                    // End options start from the chosen start time. drop(1) removes the start
                    // itself, so the end is always later than the start.
                    val minDateTime = selStartTime!!.toZonedDateTime(ZoneIds.UTC)
                    popup.setTimestamps(
                        Spaces2Helper.getAllTimeMillis(
                            minDateTime,
                            minDateTime.fullMax()
                        )
                            .drop(1)
                    )
                    popup.setFormat(Spaces2Helper.timeShowFormat())
                    popup.setSelected(selEndTime)
                    popup.setOnItemClickListener {
                        // An end pick only updates the end label. It does not re-clamp against
                        // endTimeLimit the way a start pick does.
                        this.selEndTime = it.toLong()
                        updateEndTime(root)
                        updateApplyButton(root, mDateAdapter)
                        onTimeChanged()
                    }
                    popup.popup(root.context).apply {
                        width =
                            root.findViewById<LinearLayout>(R.id.spaces2_timer_date_endtime_layout).measuredWidth
                        height = root.context.dimen(R.dimen.dp_150)

                        val isSafeHeight =
                            height +
                                root.findViewById<LinearLayout>(R.id.spaces2_timer_date_endtime_layout)
                                    .locationRect().bottom >= DeviceUtils.screenHeight - DeviceUtils.navigationBarHeight
                        showAsDropDown(
                            root.findViewById(
                                R.id.spaces2_timer_date_endtime_layout
                            ),
                            0,
                            if (isSafeHeight) {
                                (height + root.findViewById<LinearLayout>(R.id.spaces2_timer_date_endtime_layout).measuredHeight + root.context.dimen(
                                    R.dimen.dp_4
                                )) * -1
                            } else {
                                root.context.dimen(R.dimen.dp_4)
                            },
                            Gravity.BOTTOM or Gravity.START
                        )
                    }
                }
            }

        root.findViewById<LinearLayout>(R.id.spaces2_timer_date_work_time_layout)
            .onClick {
                // On the minDate day the later of the two minimums wins. For example,
                // minTimeOfMinDate 10:00 and minWorkTime 09:00 give a start of 10:00. This row
                // does not call updateApplyButton.
                selStartTime = if (selStartDate.isSameDay(minDate)) {
                    Math.max(minTimeOfMinDate ?: 0L, minWorkTime ?: 0L)
                } else {
                    minWorkTime ?: 0L
                }
                // With no maxWorkTime, the end falls back to fullMilliOfDay of the start date.
                selEndTime = if (!maxWorkTime.isNullOrZone()) {
                    maxWorkTime!!
                } else {
                    selStartDate!!.fullMilliOfDay()
                }
                updateStartTime(root, true, mDateAdapter)
                updateEndTime(root)
            }

        root.findViewById<CButton>(R.id.spaces2_timer_date_confirm)
            .onClick {
                // isDisabled is cleared only when all four selections are non-null, so the !!
                // calls below hold whenever this branch is reached.
                if (isDisabled) {
                    onDisableDateClickListener()
                } else {
                    onApplyListener(selStartDate!!, selEndDate!!, selStartTime!!, selEndTime!!)
                }
            }

        // In booking-specific mode both time rows are dimmed, because their values come from the
        // view model.
        if (viewModel?.getIsStandardBookingSpecific() == true) {
            root.findViewById<LinearLayout>(R.id.spaces2_timer_date_starttime_layout)
                .applyDisableAlpha(true)
            root.findViewById<LinearLayout>(R.id.spaces2_timer_date_endtime_layout)
                .applyDisableAlpha(true)
        } else {
            root.findViewById<LinearLayout>(R.id.spaces2_timer_date_starttime_layout)
                .applyDisableAlpha(false)
            root.findViewById<LinearLayout>(R.id.spaces2_timer_date_endtime_layout)
                .applyDisableAlpha(false)
        }

        return root
    }

    /**
     * isScroll = false marks a user pick from the popup: the end time is then recomputed from the
     * new start. In booking-specific mode, both times are first replaced by the view model's
     * defaults for the selected dates.
     */
    internal fun updateStartTime(root: View, isScroll: Boolean, mDateAdapter: DateAdapter) {
        if (viewModel?.getIsStandardBookingSpecific() == true) {
            viewModel?.getDefaultZDateTime(selStartDate, selEndDate)?.let {
                val result = viewModel?.getStartEndZoneDateTime(it.first, it.second)
                selStartTime = result?.first?.milliOfDay()
                selEndTime = result?.second?.milliOfDay()
                updateEndTime(root)
            }
        }
        root.findViewById<TextView>(R.id.spaces2_timer_date_starttime).text =
            AppTime.format(selStartTime!!, Spaces2Helper.timeShowFormat(), ZoneIds.UTC)
        if (!isScroll) {
            // The end follows updateEndDateTime for the new start, capped at endTimeLimit.
            selEndTime = minOf(
                Spaces2Helper.updateEndDateTime(
                    selStartTime!!.toZonedDateTime(ZoneIds.UTC),
                    selEndTime!!.toZonedDateTime(ZoneIds.UTC)
                )!!.toEpochMilli(),
                endTimeLimit
            )
            updateEndTime(root)
        }
        if (minTimeOfMinDate != null && minDate != null) {
            // Example: with minTimeOfMinDate 14:00 and a start of 09:00, minDate is no longer
            // selectable and the earliest date becomes minDate + 1 day.
            if (selStartTime!! < minTimeOfMinDate!!) {
                mDateAdapter.setMinDate(minDate?.plusDays(1))
            } else {
                mDateAdapter.setMinDate(minDate)
            }
            mDateAdapter.notifyUpdateDaysOfMonth()
        }

        // The work-time row shows only when maxWorkTime is set, the start is before it, the window
        // is non-empty and the view model is absent or allows it.
        if (!maxWorkTime.isNullOrZone() && selStartTime!! < maxWorkTime!! && maxWorkTime != minWorkTime &&
            (viewModel == null || viewModel!!.shouldDisableAllDayLabel())
        ) {
            root.findViewById<LinearLayout>(R.id.spaces2_timer_date_work_time_layout).visible()
        } else {
            root.findViewById<LinearLayout>(R.id.spaces2_timer_date_work_time_layout).gone()
        }
    }

    /**
     * Requires selEndTime to be non-null.
     */
    internal fun updateEndTime(root: View) {
        root.findViewById<TextView>(R.id.spaces2_timer_date_endtime).text =
            AppTime.format(selEndTime!!, Spaces2Helper.timeShowFormat(), ZoneIds.UTC)
    }

    private fun updateYear(mDateAdapter: DateAdapter, year: Long): Boolean {
        // The year shifts from the adapter's displayed year-month, not from the selected dates.
        val newDate = mDateAdapter.getSelectedYearMonth().plusYears(year)
        mDateAdapter.setYear(Year.of(newDate.year))
        mDateAdapter.notifyUpdateDaysOfMonth()
        return true
    }

    private fun updateMonth(mDateAdapter: DateAdapter, month: Long): Boolean {
        val newDate = mDateAdapter.getSelectedYearMonth().plusMonths(month)
        // Both month and year are set because plusMonths can cross a year boundary: December + 1
        // becomes January of the next year.
        mDateAdapter.setMonth(newDate.month)
        mDateAdapter.setYear(Year.of(newDate.year))
        mDateAdapter.notifyUpdateDaysOfMonth()
        return true
    }

    /**
     * The button starts disabled and is enabled only if every check below passes. The first
     * failing check returns early.
     */
    internal fun updateApplyButton(root: View, mDateAdapter: DateAdapter) {
        isDisabled = true
        if (null == selStartDate ||
            null == selEndDate ||
            null == selStartTime ||
            null == selEndTime
        ) {
            return
        }
        // Example: with maxDateRange 3, an intervalDays of 3 is greater than 2 and keeps apply
        // disabled.
        if (!maxDateRange.isNullOrZone() && selStartDate!!.intervalDays(selEndDate!!) > maxDateRange!! - 1) {
            return
        } else if (!maxTimeRange.isNullOrZone() && selEndTime!! - selStartTime!! > maxTimeRange!!) {
            return
        } else if (selStartDate.isSameDay(minDate) && minTimeOfMinDate != null &&
            selStartTime!! < minTimeOfMinDate!!
        ) {
            return
        } else if (mDateAdapter.isMultiDate && selStartDate.isSameDay(selEndDate)) {
            return
        }

        isDisabled = false
    }
}

/*
 * Runs a slide-up booking search drawer. It keeps the chosen start and end times, a committed
 * space type (selectedType) and a working copy being edited (selectingType), and mirrors them into
 * the DrawerViewModel, the type grid, the filter list and the recent-bookings list. Host code
 * supplies data through setTypeEntities and setRecentlyBook and listens through the
 * onFilterUpdate, onSlideUp, onBookAction, onRecentlyBookClick and onRecentlyBookTimeUpdate
 * callbacks. Time changes go through updateTimes, which refreshes the labels and derives the
 * working-hours range used by the work-time button. While the drawer is open, changes only set a
 * pending flag, and onFilterUpdate fires when the drawer finishes sliding down; while it is
 * closed, updateTimes reports at once unless the change came from the map.
 */
package com.ixrodex.spaces2.map.picker

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.main.source.meetings.entities.getZoneId
import com.ixrodex.spaces2.map.picker.adapter.FilterAdapterBuilder
import com.ixrodex.spaces2.map.picker.adapter.RecentlyAdapter
import com.ixrodex.spaces2.map.picker.adapter.SearchTypesAdapter
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.ActionType
import com.ixrodex.spaces2.sources.entities.FilterEntity
import com.ixrodex.spaces2.sources.entities.RecentlyEntity
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.spaces2.sources.entities.advanceBookingLimit
import com.ixrodex.spaces2.sources.entities.getLimitMessage
import com.ixrodex.spaces2.sources.entities.isEnable
import com.ixrodex.spaces2.sources.entities.maxBookableHoursPerDay
import com.ixrodex.spaces2.sources.entities.maxBookableLength
import com.ixrodex.spaces2.widget.InfoDialog
import com.ixrodex.spaces2.widget.datetimer.DateTimerView
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.ext.applyDisableAlpha
import com.ixrodex.utils.ext.throwWhenDebug
import com.ixrodex.widget.SlidePicker
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.fullMax
import com.melvetix.common.ext.fullMilliOfDay
import com.melvetix.common.ext.format
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.isNullOrZone
import com.melvetix.common.ext.milliOfDay
import com.melvetix.common.ext.min
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.plusDays
import com.melvetix.common.ext.plusHours
import com.melvetix.common.ext.plusMilli
import com.melvetix.common.ext.plusMinutes
import com.melvetix.common.ext.rotateAnim
import com.melvetix.common.ext.toArrayList
import com.melvetix.common.ext.toast
import com.melvetix.common.ext.truncate2Day
import com.melvetix.common.ext.truncate2Hours
import com.melvetix.common.ext.visible
import com.melvetix.widget.SVGImageColorView
import com.melvetix.widget.layout.SlideLayout
import com.melvetix.widget.recycleView.ExpandAdapter
import com.melvetix.widget.recycleView.stickyheaders.jay.StickyHeadersGridLayoutManager
import java.time.ZonedDateTime

/**
 * When slidePicker is null, init attaches one to the drawer view's parent, so that parent must be
 * a ViewGroup or the cast throws.
 */
class AvailableDrawer(
    var slidePicker: SlidePicker?,
    val view: SlideLayout,
    val viewModel: DrawerViewModel
) {

    /**
     * Set to true while the time rows show the view model's standard-duration times, so the next
     * non-standard refresh knows to restore default times and then clears it.
     */
    private var isFromStandardBookingDuration = false
    /**
     * The first read of a null value fills it from Spaces2Helper.getDecrementDateTime() straight
     * into the backing field, so that default is not pushed to the view model; only explicit
     * assignments call viewModel.setStartTime.
     */
    var startTime: ZonedDateTime? = null
        get() {
            if (field == null) {
                field = Spaces2Helper.getDecrementDateTime()
            }
            return field
        }
        set(value) {
            field = value
            viewModel.setStartTime(field)
        }
    /**
     * The default end is derived from startTime, so reading endTime first can also trigger
     * startTime's lazy default.
     */
    var endTime: ZonedDateTime? = null
        get() {
            if (field == null) {
                field = Spaces2Helper.updateEndDateTime(startTime)
            }
            return field
        }
        set(value) {
            field = value
            viewModel.setEndTime(field)
        }
    /**
     * The committed type. Assigning it stores the result of clone() instead of the passed object,
     * so edits to the working copy or to the source list do not reach it; a clone of another class
     * leaves it null.
     */
    var selectedType: Spaces2TypesEntity? = null
        private set(value) {
            val clone = value?.clone()
            field = if (clone is Spaces2TypesEntity) clone else null
        }
    /**
     * The working type shown in the drawer. A change of type stores a clone, marks it in the grid
     * and rebuilds the filter list. Assigning the same type, including null over null, keeps the
     * existing field and only reapplies the filter checkmarks.
     */
    var selectingType: Spaces2TypesEntity? = null
        private set(value) {
            if (value?.type != field?.type) {
                val clone = value?.clone()
                field = if (clone is Spaces2TypesEntity) clone else null
                typesAdapter.setSelected(value)
                typesAdapter.notifyDataSetChanged()
                updateFilters(field)
            } else {
                // Checkmarks are restored from the committed filters only when the working type
                // matches the committed one; otherwise the filter list starts with nothing
                // selected.
                val selected = field?.type == selectedType?.type
                val selects = if (selected) selectedType?.filters.toArrayList() else arrayListOf()
                filterAdapterBuilder.setSelected(
                    selected,
                    selects,
                    field?.filters,
                    filterAdapter.sourceList
                )
                filterAdapter.notifyDataSetChanged()
            }
        }

    /**
     * Pending flag: set while the drawer is open, consumed when the slide-down ends so that
     * onFilterUpdate fires once.
     */
    private var updateSearchWhenPickerVisible = false
    /**
     * Working-hours range computed in updateTimes for the work-time button; both are null when no
     * working hours are configured.
     */
    private var workingStartTime: ZonedDateTime? = null
    private var workingEndTime: ZonedDateTime? = null

    /**
     * Changes only when a slide animation ends, not when it starts.
     */
    var pickerVisible = false
        private set
    var onFilterUpdate: ((startTime: ZonedDateTime, endTime: ZonedDateTime, type: Spaces2TypesEntity?) -> Unit)? =
        null
    private var isExpandRecently = false

    /**
     * Full type list from setTypeEntities; it is the source for re-selecting the working type and
     * for checking whether recent bookings are available.
     */
    private val typeEntities = arrayListOf<Spaces2TypesEntity>()
    private val recentlyEntities = arrayListOf<RecentlyEntity>()

    private val typesAdapter = SearchTypesAdapter()
    /**
     * Handles the footer action buttons of the filter list; each button closes the drawer by
     * clicking the indicator, which slides it down while it is open.
     */
    private val filterAdapterBuilder = FilterAdapterBuilder().apply {
        onActionClickListener = { _, key ->
            when (key.type) {
                // Clears the working type and, if one was committed, the committed type too,
                // reporting the cleared search at once; the reset-to-now click then restores the
                // default times.
                ActionType.RESET.type -> {
                    selectingType = null
                    if (selectedType != null) {
                        selectedType = null
                        onFilterUpdate?.invoke(startTime!!, endTime!!, selectedType)
                    }
                    view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_reset_to_now)
                        ?.performClick()
                }
                // Closes without committing the working type, though a pending time change is
                // still reported when the slide ends.
                ActionType.CANCEL.type -> {
                    view.findViewById<FrameLayout>(R.id.spaces2_available_drawer_indicator)
                        ?.performClick()
                }
                // Commits only when every required filter is chosen: the working type becomes the
                // committed type with the chosen filters, and the search runs when the drawer
                // finishes closing.
                ActionType.MAP_FILTER.type -> {
                    if (filterChecker(selectedItems)) {
                        selectedType = selectingType
                        selectedType?.filters = selectedItems.toArrayList()
                        updateSearchWhenPickerVisible = true
                        view.findViewById<FrameLayout>(R.id.spaces2_available_drawer_indicator)
                            ?.performClick()
                    }
                }
                // Reports the committed type at once and clears the pending flag so the slide-down
                // does not report it again; onBookAction then gets the working type, which is not
                // committed here.
                ActionType.BOOK.type -> {
                    if (filterChecker(selectedItems)) {
                        onFilterUpdate?.invoke(startTime!!, endTime!!, selectedType)
                        updateSearchWhenPickerVisible = false
                        view.findViewById<FrameLayout>(R.id.spaces2_available_drawer_indicator)
                            ?.performClick()

                        onBookAction.invoke(selectingType)
                    }
                }
            }
        }
    }
    /**
     * Built once; filterAdapterBuilder.setSelected later rewrites selection state on this
     * adapter's list.
     */
    private val filterAdapter = filterAdapterBuilder.build()
    var recentlyAdapter: RecentlyAdapter? = null

    init {
        if (this.slidePicker == null) {
            this.slidePicker = SlidePicker.attach(view.parent as ViewGroup)
        }
        // The guard drops repeated end-of-slide callbacks, so the pending search is reported at
        // most once per close.
        view.setOnEndSlideDown {
            if (!pickerVisible)
                return@setOnEndSlideDown

            if (updateSearchWhenPickerVisible)
                onFilterUpdate?.invoke(startTime!!, endTime!!, selectedType)

            pickerVisible = false
            updateSearchWhenPickerVisible = false
        }
        // Each opening re-derives the working type from the committed one through selectedType(),
        // which discards edits left unapplied since the last close.
        view.setOnEndSlideUp {
            if (pickerVisible)
                return@setOnEndSlideUp

            pickerVisible = true
            selectedType(selectedType)
            onSlideUp(pickerVisible)
        }
        // The indicator stays visible as the sticky handle and toggles the drawer according to
        // pickerVisible.
        view.setStickyView(view.findViewById(R.id.spaces2_available_drawer_indicator))
        view.findViewById<FrameLayout>(R.id.spaces2_available_drawer_indicator).onClick {
            if (pickerVisible)
                view.slideDown()
            else
                view.slideUp()
        }
        // Date and time come back separately and are combined by adding the milliseconds of day,
        // e.g. a start time of 32_400_000 gives 09:00 on the start date; a range from 0 to
        // 86_400_000 (24 h) is flagged as midnight to midnight.
        view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_dateselector).onClick {
            datePicker { selStartDate, selEndDate, selStartTime, selEndTime ->

                val startDate = selStartDate.plusMilli(selStartTime)
                val endDate = selEndDate.plusMilli(selEndTime)

                viewModel.setIsMidnight(selStartTime == 0L && selEndTime == 86_400_000L)
                // Recent bookings stay disabled until updateRecently runs again after a fetch,
                // which sets the flag back to false.
                recentlyAdapter?.setDisableUntilApiFetch(true)
                updateTimes(startDate, endDate)
            }
        }
        // Restores the default start and the end derived from it; the single-day flag compares the
        // min() of both ends.
        view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_reset_to_now).onClick {
            val startDateTime = Spaces2Helper.getDecrementDateTime()
            val endDateTime = Spaces2Helper.updateEndDateTime(startDateTime)
            viewModel.setIsSingleDay(startDateTime.min() == endDateTime?.min())
            updateTimes(startDateTime, endDateTime!!)
        }
        // Does nothing until updateTimes has computed a working-hours range.
        view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_work_time).onClick {
            workingStartTime ?: return@onClick
            workingEndTime ?: return@onClick

            val workingEndStartDateTime = workingStartTime?.min()
            val workingEndStartTime = workingStartTime?.milliOfDay()
            var workingEndEndDateTime = workingEndTime?.min()
            var workingEndEndTime = workingEndTime?.milliOfDay()

            // An end at exactly 00:00 is treated as the end of the previous day, e.g. 00:00 on the
            // next day becomes the previous date with fullMilliOfDay(), so the availability check
            // sees a single day.
            if (workingEndEndTime == 0L) {
                workingEndEndDateTime = workingEndEndDateTime?.minusDays(1)
                workingEndEndTime = workingEndTime?.fullMilliOfDay()
            }

            val selected = selectedType
            // When the committed type disallows the working-hours range, its limit message is
            // shown instead, and nothing happens if that message is empty or there is no activity
            // context.
            if (selected != null && !selected.isEnable(
                    workingEndStartDateTime,
                    workingEndEndDateTime,
                    workingEndStartTime,
                    workingEndEndTime
                )
            ) {
                val context = (view.context as BasicActivity?) ?: return@onClick
                val message = selected.getLimitMessage(context)

                if (message.isNullOrEmpty())
                    return@onClick

                InfoDialog(context).message(message).onOK().show()
            } else {
                updateTimes(workingStartTime!!, workingEndTime!!)
            }
        }

        // Types that the view model marks as standard-booking get the duration popup; all others
        // open the same date picker as the date row.
        view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_starttime).onClick {
            if(viewModel.getIsStandardBookingSpecific(selectingType)) {
                viewModel.onStandardBookingDurationPopup()
            } else {
                view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_dateselector)?.performClick()
            }
        }

        view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_endtime).onClick {
            if(viewModel.getIsStandardBookingSpecific(selectingType)) {
                viewModel.onStandardBookingDurationPopup()
            } else {
                view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_dateselector)?.performClick()
            }
        }

        recentlyAdapter = RecentlyAdapter()
        recentlyAdapter?.onItemClickListener = { view, item ->
            onRecentlyBookClick(view, item)
        }
        view.findViewById<RecyclerView>(R.id.spaces2_available_drawer_recently_container)
            .apply {
                layoutManager = LinearLayoutManager(view.context).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
                adapter = recentlyAdapter
            }
        // Toggles between showing only the first recent booking and showing all of them, then
        // rebuilds the list.
        view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_recently).onClick {
            isExpandRecently = !isExpandRecently
            updateRecently(startTime, endTime, startTime?.milliOfDay(), endTime?.milliOfDay())
        }
        typesAdapter.setDrawerViewModel(viewModel)
        view.findViewById<RecyclerView>(R.id.spaces2_available_drawer_search_type).apply {
            // The search types are laid out in a three-column grid.
            layoutManager = GridLayoutManager(view.context, 3)
            adapter = typesAdapter
        }
        // The label's position is read now, and the scroll is posted so that it runs after the
        // current layout work. Re-rendering the time rows with invokedFromSelectedType true also
        // reports standard-booking times to onRecentlyBookTimeUpdate.
        typesAdapter.onSelectedListener = { spaces2TypesEntity: Spaces2TypesEntity? ->
            val y = view.findViewById<TextView>(R.id.spaces2_available_drawer_search_label).top
            view.findViewById<NestedScrollView>(R.id.spaces2_available_drawer_scroll)
                .post {
                    view.findViewById<NestedScrollView>(R.id.spaces2_available_drawer_scroll)
                        .smoothScrollTo(0, y)
                }

            selectingType = spaces2TypesEntity
            viewModel.setSpaceType(selectingType)
            checkStartAndEndTimeViewEnable(startTime, endTime, true)
            checkAllDayButton()
        }
        view.findViewById<RecyclerView>(R.id.spaces2_available_drawer_search_container).apply {
            // Single-column list with sticky group headers for the filter nodes.
            layoutManager = StickyHeadersGridLayoutManager<ExpandAdapter>(view.context, 1)
            adapter = filterAdapter
        }
        // Tells the view model which zone the current meeting uses.
        viewModel.setSpaceTimeZone(GlobalHelper.meeting.getZoneId())
    }

    /**
     * Standard-booking mode dims both time rows and shows the view model's start and end; it
     * reports them only when called from a type selection, and then both must be non-null. The
     * other mode re-enables the rows and, right after standard mode, restores the default times
     * through getDefaultZDateTime.
     */
    private fun checkStartAndEndTimeViewEnable(startTime : ZonedDateTime?, endTime: ZonedDateTime?, invokedFromSelectedType: Boolean =  false) {
        if(viewModel.getIsStandardBookingSpecific(selectingType)) {
            isFromStandardBookingDuration = true
            view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_starttime)
                .applyDisableAlpha(true)
            view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_endtime)
                .applyDisableAlpha(true)
            view.findViewById<TextView>(R.id.spaces2_available_drawer_all_day_booking_label)
                .text = view.context.getString(R.string.spaces2_picker_all_day_booking)
            view.findViewById<TextView>(R.id.spaces2_available_drawer_all_day_booking_label).gone()

            val (startZDateTime, endZDateTime) = viewModel.getStartEndZoneDateTime()

            startZDateTime?.format(Spaces2Helper.timeShowFormat())?.let {
                view.findViewById<TextView>(R.id.spaces2_available_drawer_start).text = it
            }
            endZDateTime?.format(Spaces2Helper.timeShowFormat())?.let {
                view.findViewById<TextView>(R.id.spaces2_available_drawer_end).text = it
            }
            if(invokedFromSelectedType)
                onRecentlyBookTimeUpdate(startZDateTime!!, endZDateTime!!)
        } else {
            view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_starttime)
                .applyDisableAlpha(false)
            view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_endtime)
                .applyDisableAlpha(false)
            view.findViewById<TextView>(R.id.spaces2_available_drawer_all_day_booking_label).gone()

            if(isFromStandardBookingDuration) { // Restore default calculated start and end time
                val (decrementTime, endTime) = viewModel.getDefaultZDateTime(startTime, endTime)
                // Assigning through the property setters also pushes the restored times to the
                // view model.
                this.startTime = decrementTime
                this.endTime = endTime
            }
            this.startTime?.format(Spaces2Helper.timeShowFormat())?.let {
                view.findViewById<TextView>(R.id.spaces2_available_drawer_start).text = it
            }
            this.endTime?.format(Spaces2Helper.timeShowFormat())?.let {
                view.findViewById<TextView>(R.id.spaces2_available_drawer_end).text = it
            }
            isFromStandardBookingDuration = false
        }
    }

    /**
     * Central time update: it stores the range, refreshes the type grid and labels, decides
     * whether to report a search, and recomputes the working-hours range. Passing fromMap = true
     * suppresses the immediate onFilterUpdate while the drawer is closed.
     */
    fun updateTimes(startTime: ZonedDateTime, endTime: ZonedDateTime, fromMap: Boolean = false) {
        this.startTime = startTime
        this.endTime = endTime

        var startDate = startTime.min()
        val startTimePicker = startTime.milliOfDay()
        var endDate = endTime.min()
        var endTimePicker = endTime.milliOfDay()
        // The type grid gets date and milliseconds of day; an end at 00:00 becomes the previous
        // date with fullMilliOfDay(), so a range ending at midnight keeps its end date.
        if (endTimePicker == 0L) {
            endDate = endDate.minusDays(1)
            endTimePicker = endTime.fullMilliOfDay()
        }
        typesAdapter.setTimes(startDate, endDate, startTimePicker, endTimePicker)
        typesAdapter.notifyDataSetChanged()

        val decrementDateTime = Spaces2Helper.getDecrementDateTime()
        val cancelEndDateTime = Spaces2Helper.updateEndDateTime(decrementDateTime)

        val formatContent = Spaces2Helper.dateShowFormat(startDate, endDate)
        view.findViewById<TextView>(R.id.spaces2_available_drawer_date).text =
            formatContent.first
        // Reset-to-now is hidden only while the range equals the current default start and its
        // derived end.
        if (startTime.isEqual(decrementDateTime) && endTime.isEqual(cancelEndDateTime)) {
            view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_reset_to_now)
                .gone()
        } else {
            view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_reset_to_now)
                .visible()
        }

        checkStartAndEndTimeViewEnable(startTime, endTime)
        onRecentlyBookTimeUpdate(startTime, endTime)

        if (!pickerVisible && !fromMap)
            onFilterUpdate?.invoke(startTime, endTime, selectedType)

        if (pickerVisible)
            updateSearchWhenPickerVisible = true
        // check start / end time
        val (hour1Start, minute1Start) = GlobalHelper.meeting?.workingHourStartTime
            ?.takeIf { it.isNotEmpty() && AppConfig.hasStartEndTime }
            ?.split(":")
            ?.let {
                val start1 = it.getOrNull(0)?.toIntOrNull()
                val start2 = it.getOrNull(1)?.toIntOrNull()?.run {
                    Spaces2Helper.getIncrementIntervalMinute(minute = this)
                }
                start1 to start2
            } ?: (null to null)
        // The end time is parsed the same way, but its minutes go through
        // getDecrementIntervalMinute instead.
        val (hour1Stop, minute1Stop) = GlobalHelper.meeting?.workingHourEndTime
            ?.takeIf { it.isNotEmpty() && AppConfig.hasStartEndTime }
            ?.split(":")
            ?.let {
                val stop1 = it.getOrNull(0)?.toIntOrNull()
                val minute1 = it.getOrNull(1)?.toIntOrNull()?.run {
                    Spaces2Helper.getDecrementIntervalMinute(minute = this)
                }
                stop1 to minute1
            } ?: (null to null)

        // default = start time
        workingStartTime = this.startTime
        // The working start is the configured hour and minute on the start date, never earlier
        // than the current default start; without a configured start hour it is the start of the
        // day when that lies later than the default, otherwise the default.
        if (hour1Start != null) {
            workingStartTime = this.startTime?.truncate2Day()?.plusHours(hour1Start)
            if (minute1Start != null)
                workingStartTime =
                    workingStartTime?.truncate2Hours()?.plusMinutes(minute1Start)
            if (workingStartTime?.isAfter(decrementDateTime) != true)
                workingStartTime = decrementDateTime
        } else if (this.startTime?.truncate2Day()?.isAfter(decrementDateTime) == true) {
            workingStartTime = this.startTime?.truncate2Day()
        } else {
            workingStartTime = decrementDateTime
        }

        // default = end time
        workingEndTime = this.endTime
        // The working end is the configured hour and minute on the end date, with no clamp;
        // without an end hour, an end not at 00:00 is widened with fullMax().
        if (hour1Stop != null) {
            workingEndTime = this.endTime?.truncate2Day()?.plusHours(hour1Stop)
            if (minute1Stop != null)
                workingEndTime = workingEndTime?.truncate2Hours()?.plusMinutes(minute1Stop)
        } else if (this.endTime?.milliOfDay() != 0L) {
            workingEndTime = this.endTime?.fullMax()
        }

        // Without either configured bound both working times are cleared and the work-time button
        // is hidden, overriding the values computed above.
        if (hour1Start != null || hour1Stop != null)
            checkAllDayButton()
        else {
            workingStartTime = null
            workingEndTime = null
            view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_work_time)
                .gone()
        }
    }

    /**
     * Builds the date-time picker from the working type's limits and the meeting's working hours
     * and slides it up in slidePicker; applying passes dates and milliseconds of day to listener.
     */
    private fun datePicker(listener: (startDate: ZonedDateTime, endDate: ZonedDateTime, startTime: Long, endTime: Long) -> Unit) {

        // Get Min and Max Bookable Range
        val decrementedDateTime = viewModel.getStandardBookingDurationStartTime(Spaces2Helper.getDecrementDateTime())

        val advanceBookingLimit = selectingType.advanceBookingLimit()
        val maxBookableLength = selectingType.maxBookableLength()
        val maxBookableHoursPerDay = selectingType.maxBookableHoursPerDay()

        // get min date time
        val minStartDate = decrementedDateTime?.min()

        // get max date time
        val maxEndDate = if(advanceBookingLimit.isNullOrZone()) {
            decrementedDateTime?.plusYears(2)

        } else {
            decrementedDateTime?.plusDays(advanceBookingLimit!!)
        }

        // Min Time
        val timeRangeSelected = decrementedDateTime?.milliOfDay()!!
        // Max bookable time per day
        val endTOTime = if(maxBookableHoursPerDay.isNullOrZone()) {
            null
        } else {
            maxBookableHoursPerDay!! * 60 * 60 * 1000L
        }

        // range length
        val rangeMax = maxBookableLength?.toLong()

        val dateTimer = DateTimerView(this.view.context)
            .minDate(minStartDate)
            .maxDate(maxEndDate)
            .maxDateRange(rangeMax)

        // "H:m" is turned into milliseconds of day, e.g. "09:30" gives 32_400_000 + 1_800_000 =
        // 34_200_000. A missing or disabled setting gives 0, and unlike updateTimes no interval
        // rounding is applied.
        val minTime = GlobalHelper.meeting?.workingHourStartTime
            ?.takeIf { it.isNotEmpty() && AppConfig.hasStartEndTime }
            ?.split(":")
            ?.let { timeStr ->
                val minTime = timeStr.getOrNull(0)?.toIntOrNull()?.times(60 * 60 * 1000L) ?: 0L
                val forMinute = timeStr.getOrNull(1)?.toIntOrNull()?.times(60 * 1000L)
                forMinute?.let { min -> minTime + min } ?: minTime
            } ?: 0L
        val maxTime = GlobalHelper.meeting?.workingHourEndTime
            ?.takeIf { it.isNotEmpty() && AppConfig.hasStartEndTime }
            ?.split(":")
            ?.let { timeStr ->
                val maxTime = timeStr.getOrNull(0)?.toIntOrNull()?.times(60 * 60 * 1000L) ?: 0L
                val forMinute = timeStr.getOrNull(1)?.toIntOrNull()?.times(60 * 1000L)
                forMinute?.let { min -> maxTime + min } ?: maxTime
            } ?: 0L
        // When the start is later than the end, throwWhenDebug is called and neither time bound is
        // set on the picker.
        if(minTime > maxTime) {
            throwWhenDebug("The minimum time cannot be greater than the maximum time")
        } else {
            dateTimer.minTime(minTime)
            dateTimer.maxTime(maxTime)
        }

        // The picker opens on the current range, and both apply and close slide it back down.
        dateTimer.minTimeOfMinDate(timeRangeSelected)
            .maxTimeRange(endTOTime)
            .selStartDate(startTime)
            .selEndDate(endTime)
            .selStartTime(this.startTime?.milliOfDay())
            .selEndTime(this.endTime?.milliOfDay())
            .setDrawerViewModel(viewModel)
            .onApplyListener { startDate, endDate, startTime, endTime ->
                listener.invoke(startDate, endDate, startTime, endTime)
                slidePicker?.slideDown()
            }
            .onCloseListener {
                slidePicker?.slideDown()
            }
            .onDisableDateClickListener {
                if (selectingType == null)
                    return@onDisableDateClickListener

                val context = (this@AvailableDrawer.view.context as BasicActivity?) ?: return@onDisableDateClickListener
                val message = selectingType?.getLimitMessage(context)

                if (message.isNullOrEmpty())
                    return@onDisableDateClickListener

                InfoDialog(context).message(message).onOK().show()
            }
        slidePicker?.slideUp { dateTimer.build(it) }
    }

    /**
     * The work-time button is shown only when the working end is strictly after the working start
     * and the view model's shouldDisableAllDayLabel() returns true.
     */
    private fun checkAllDayButton() {
        if (workingEndTime?.isAfter(workingStartTime!!) == true) {
            if (viewModel.shouldDisableAllDayLabel()) {
                view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_work_time).visible()
            } else {
                view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_work_time).gone()
            }
        } else {
            view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_work_time).gone()
        }
    }

    /**
     * Host hooks, all no-ops until assigned.
     */
    var onSlideUp: (Boolean) -> Unit = { }
    var onRecentlyBookClick: (View, RecentlyEntity) -> Unit = { _, _ -> }
    var onBookAction: (type: Spaces2TypesEntity?) -> Unit = { }
    var onRecentlyBookTimeUpdate: (
        startTime: ZonedDateTime,
        endTime: ZonedDateTime
    ) -> Unit = { _, _ -> }

    /**
     * Replaces the recent bookings and re-evaluates their availability against the current range.
     */
    fun setRecentlyBook(remoteRecentlyBook: List<RecentlyEntity>) {
        with(recentlyEntities) {
            clear()
            addAll(remoteRecentlyBook)
        }
        updateRecently(startTime, endTime, startTime?.milliOfDay(), endTime?.milliOfDay())
    }

    /**
     * Only entries currently marked "true" are rechecked against their type's limits, using the
     * matching entry of typeEntities; entries already "false" stay false. An empty list hides the
     * section, and the arrow shows only with two or more entries.
     */
    private fun updateRecently(
        startDate: ZonedDateTime?,
        endDate: ZonedDateTime?,
        startTime: Long?,
        endTime: Long?
    ) {
        recentlyEntities.forEach { entity ->
            val typeEntity = typeEntities.firstOrNull { it.type == entity.type }
            if (entity.active.equals("true", ignoreCase = true)) {
                entity.active =
                    typeEntity.isEnable(startDate, endDate, startTime, endTime).toString()
            }
        }

        view.findViewById<RecyclerView>(R.id.spaces2_available_drawer_recently_container)
            .gone(recentlyEntities.isEmpty())
        view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_recently)
            .gone(recentlyEntities.isEmpty())

        view.findViewById<SVGImageColorView>(R.id.spaces2_available_drawer_recently_arrow)
            .visible(recentlyEntities.size > 1)
        if (recentlyEntities.isNotEmpty()) {
            // Expanded shows all entries; collapsed keeps only the first, and the inserted or
            // removed range starts after it, e.g. 4 entries give 3 items.
            if (isExpandRecently) {
                this@AvailableDrawer.recentlyAdapter?.setEntities(recentlyEntities)
                this@AvailableDrawer.recentlyAdapter?.notifyItemRangeInserted(
                    1,
                    this@AvailableDrawer.recentlyEntities.size - 1
                )
                view.findViewById<SVGImageColorView>(R.id.spaces2_available_drawer_recently_arrow)
                    .rotateAnim(from = 0f, to = 180f)
            } else {
                this@AvailableDrawer.recentlyAdapter?.setEntities(arrayListOf(recentlyEntities.first()))
                this@AvailableDrawer.recentlyAdapter?.notifyItemRangeRemoved(
                    1,
                    this@AvailableDrawer.recentlyEntities.size - 1
                )
                view.findViewById<SVGImageColorView>(R.id.spaces2_available_drawer_recently_arrow)
                    .rotateAnim(from = 180f, to = 0f)
            }
            // Ends the disabled state set when the date picker applies a new range.
            this@AvailableDrawer.recentlyAdapter?.setDisableUntilApiFetch(false)
        }
    }

    /**
     * Replaces the type list everywhere it is used and rechecks the work-time button.
     */
    fun setTypeEntities(searchTypeEntities: List<Spaces2TypesEntity>) {
        with(typeEntities) {
            clear()
            addAll(searchTypeEntities)
        }
        viewModel.setSpaceTypeEntities(searchTypeEntities)
        typesAdapter.setEntities(searchTypeEntities)
        typesAdapter.notifyDataSetChanged()
        checkAllDayButton()
    }

    /**
     * Commits the given type, then takes a fresh clone of the matching entry of typeEntities as
     * the working type, so the working filters come from the source list and not from the
     * committed copy.
     */
    fun selectedType(selected: Spaces2TypesEntity?) {
        selectedType = selected
        selectingType = typeEntities.firstOrNull { it.type == selected?.type }?.clone() as? Spaces2TypesEntity
    }

    /**
     * Rebuilds the filter nodes from the type's filters and actions and pre-checks the committed
     * filters only when the type matches the committed one.
     */
    private fun updateFilters(selecting: Spaces2TypesEntity?) {
        val filters = selecting?.filters.toArrayList()
        val actions = selecting?.actions.toArrayList()
        val selected = (selecting?.type == selectedType?.type)
        val selects = if (selected) selectedType?.filters.toArrayList() else arrayListOf()
        val entities =
            filterAdapterBuilder.createNodes(filters, actions)

        filterAdapterBuilder.setSelected(selected, selects, selecting?.filters, entities)
        filterAdapter.setData(entities)
        filterAdapter.notifyDataSetChanged()
    }

    /**
     * True when each required filter of the working type has a matching key in filters. Iteration
     * stops at the first missing one, so only that name is toasted; a null filters list counts
     * every required filter as present.
     */
    fun filterChecker(filters: List<FilterEntity?>?): Boolean {
        return selectingType?.filters.orEmpty().all {
            if (it?.required != true)
                return@all true

            val isEmptyOrNull = filters?.none { filter ->
                filter?.key == it.key
            } ?: false

            if (isEmptyOrNull)
                view.toast("${it.name} is required")

            isEmptyOrNull.not()
        }
    }

    /**
     * Toggles the drawer, so calling it while the drawer is open closes it.
     */
    fun showAvailablePicker() {
        view.findViewById<FrameLayout>(R.id.spaces2_available_drawer_indicator).performClick()
    }

    /**
     * Only the Boolean decides; the type in the pair is ignored.
     */
    fun resetFilter(value: kotlin.Pair<Spaces2TypesEntity?, Boolean>?) {
        if (value?.second == true) {
            clearType()
        }
    }

    /**
     * The guards skip the selectingType setter when it is already null, since that setter would
     * otherwise still reset the filter checkmarks.
     */
    private fun clearType() {
        if (selectedType != null) selectedType = null
        if (selectingType != null) selectingType = null
    }
}

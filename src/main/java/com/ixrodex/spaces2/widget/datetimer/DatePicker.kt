/*
 * Keeps a selected start and end date-time inside optional min/max bounds and builds a popup month
 * grid for picking them. The select and bound methods normalise every value with min() and clamp
 * it, and they keep start no later than end by moving the other end. build() copies the current
 * selection and bounds into a DateAdapter once, so configuration calls belong before it. Picking
 * dates in the grid rewrites the selection, keeping the stored times of day, and passes the popup
 * and the new range to the apply listener.
 */
package com.ixrodex.spaces2.widget.datetimer

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.R
import com.ixrodex.main.source.meetings.entities.getZoneId
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.ext.Observer
import com.melvetix.common.ext.addOnPreDrawListenerOnce
import com.melvetix.common.ext.isSameDay
import com.melvetix.common.ext.min
import com.melvetix.common.ext.onClick
import com.melvetix.widget.picker.date.DateAdapter

import java.time.Month
import java.time.Year
import java.time.ZonedDateTime

class DatePicker {
    private val selStartDateTime = Observer<ZonedDateTime?>(null)
    private val selEndDateTime = Observer<ZonedDateTime?>(null)

    private var minDate:ZonedDateTime? = null
    private var maxDate:ZonedDateTime? = null

    /**
     * A null argument clears the lower bound. A non-null one later than the current max throws
     * instead of being stored.
     */
    fun minDateTime(minDateTime: ZonedDateTime?):DatePicker{
        val min = minDateTime?.min()
        maxDate?.let {
            if(min?.isAfter(it) == true){ throw RuntimeException("Min datetime can not after max datetime") }
        }
        minDate = min
        return this
    }

    fun maxDateTime(maxDateTime: ZonedDateTime?):DatePicker{
       // Mirror of minDateTime: throws when the existing min is later than the new max.
       val max = maxDateTime?.min()
        minDate?.let {
            if(max != null && it.isAfter(max)){ throw RuntimeException("Min datetime can not after max datetime") }
        }
        maxDate = max
        return this
    }

    /**
     * A null start is stored as is. An out-of-range start is retried with the violated bound. An
     * in-range start also pulls a missing or earlier end up to it. Example: min on the 10th, end
     * null, start on the 5th gives start = end = the 10th.
     */
    fun selectStartTime(selStartDateTime: ZonedDateTime?): DatePicker{
        val start = selStartDateTime?.min()
        if(start==null) this.selStartDateTime.set(start)
        else if(minDate?.let { start.isBefore(it) } == true)  selectStartTime(minDate)
        else if(maxDate?.let { start.isAfter(it) } == true) selectStartTime(maxDate)
        else {
            this.selStartDateTime.set(start)
            if(null == selEndDateTime.get() || start.isAfter(selEndDateTime.get()))  selectEndTime(start)
        }
        return this
    }

    /**
     * A null start counts as later than end, because `?.isAfter` yields null, which is != false,
     * so start is set to end. Example: start on the 12th, end set to the 10th moves start to the
     * 10th; that inner call finds start not after end and stops.
     */
    fun selectEndTime(selEndDateTime: ZonedDateTime?): DatePicker{
        val end = selEndDateTime?.min()
        if(end==null) this.selEndDateTime.set(end)
        else if(minDate?.let { end.isBefore(it) } == true)  selectEndTime(minDate)
        else if(maxDate?.let { end.isAfter(it) } == true) selectEndTime(maxDate)
        else {
            this.selEndDateTime.set(end)
            if(selStartDateTime.get()?.isAfter(end) != false) selectStartTime(end)
        }
        return this
    }
    /**
     * No-op until onApplyListener is called.
     */
    private var onApplyListener:(PopupWindow, ZonedDateTime, ZonedDateTime)->Unit
                    = { _, _, _ -> }

    fun onApplyListener(listener:(PopupWindow, ZonedDateTime, ZonedDateTime)->Unit):DatePicker{
        this.onApplyListener=listener
        return this
    }

    /**
     * Public, so it can also be assigned directly; it is invoked from the adapter's month callback
     * in build().
     */
    var onMonthChanged:(Month, DateAdapter)->Unit = { _, _ -> }

    fun onMonthChanged(listener:(Month, DateAdapter)->Unit):DatePicker{
        this.onMonthChanged=listener
        return this
    }

    /**
     * Inflates the picker layout into a full-width popup that takes focus and is dismissed by
     * touches outside it.
     */
    fun build(mContext: Context) = LayoutInflater.from(mContext)
            .inflate(R.layout.spaces2_reservation_date_picker,null,false).let { view->
        PopupWindow(view).let {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.isOutsideTouchable = true
            it.isFocusable = true
            it.isTouchable = true
            it.animationStyle = -1
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it
        }.also { window->
            val mDateAdapter = DateAdapter()
            // Dates are interpreted in the zone returned by getZoneId for the current meeting.
            mDateAdapter.setZoneId(getZoneId(GlobalHelper.meeting))
            mDateAdapter.onYearChanged = { year ->
                view.findViewById<TextView>(R.id.spaces2_timer_years).text = year.toString()
            }
            mDateAdapter.onMonthChanged = { month ->
                view.findViewById<TextView>(R.id.spaces2_timer_month).text = month.toString()
                onMonthChanged(month, mDateAdapter)
            }
            // End is set before start so that the start clamp cannot overwrite the end's time.
            // Example: 09:00–17:00 on the 3rd, new range 5th–7th: end becomes the 7th at 17:00:01
            // and start becomes the 5th at 09:00. Both values are non-null afterwards because the
            // list is non-empty.
            mDateAdapter.onDatesChanged = { it, _->
                if(it.isNotEmpty()){
                    // keep the time of day already selected, only move the date
                    selectEndTime(if(selEndDateTime.get()==null) it.last()
                    else it.last().let { with-> selEndDateTime.get()?.withYear(with.year)?.withDayOfYear(with.dayOfYear)?.plusSeconds(1)  })
                    selectStartTime(if(selStartDateTime.get()==null) it.first()
                    else it.first().let { range-> selStartDateTime.get()?.withYear(range.year)?.withDayOfYear(range.dayOfYear) })
                    onApplyListener.invoke(window, selStartDateTime.get()!!, selEndDateTime.get()!!)
                }
            }

            view.findViewById<ImageView>(R.id.spaces2_timer_years_previous).onClick {
                updateYear(mDateAdapter,-1)
            }
            view.findViewById<ImageView>(R.id.spaces2_timer_years_forward).onClick {
                updateYear(mDateAdapter,1)
            }
            view.findViewById<ImageView>(R.id.spaces2_timer_month_forward).onClick {
                updateMonth(mDateAdapter,1)
            }
            view.findViewById<ImageView>(R.id.spaces2_timer_month_previous).onClick {
                updateMonth(mDateAdapter,-1)
            }
            view.findViewById<RecyclerView>(R.id.spaces2_timer_date_picker_container).let {
                // Seven columns, one per weekday.
                it.layoutManager = GridLayoutManager(view.context, 7)
                it.adapter = mDateAdapter
            }

            // Opens on the selected start's month when one exists, otherwise on the adapter's own
            // default.
            if(selStartDateTime.get() !=null){
                mDateAdapter.year = Year.of(selStartDateTime.get()!!.year)
                mDateAdapter.month = selStartDateTime.get()!!.month
            }

            mDateAdapter.notifyUpdateDaysOfMonth()

            if(selStartDateTime.get() != null && selEndDateTime.get() !=null){
                // Range mode is enabled only when start and end fall on different days.
                mDateAdapter.setMultiDate(!selEndDateTime.get()!!.isSameDay(selStartDateTime.get()!!))
            }
            mDateAdapter.updateSelected(selStartDateTime.get(), selEndDateTime.get())
            // Bounds are passed only when set; a later minDateTime or maxDateTime call does not
            // reach this adapter.
            minDate?.let(mDateAdapter::setMinDate)
            maxDate?.let(mDateAdapter::setMaxDate)

            // Pins the grid's minimum height to its first measured height, so months needing fewer
            // rows do not shrink the popup.
            view.addOnPreDrawListenerOnce {
                view.findViewById<RecyclerView>(R.id.spaces2_timer_date_picker_container).let {
                    it.minimumHeight = it.height
                }
            }
        }
    }

    /**
     * Shifts the shown year by the given amount from the adapter's current year-month, keeping the
     * month, and redraws. The Boolean result is always true.
     */
    private fun updateYear(mDateAdapter: DateAdapter,year:Long):Boolean{
        val target = Year.of(mDateAdapter.selectedYearMonth.plusYears(year).year)
        mDateAdapter.year = target
        mDateAdapter.notifyUpdateDaysOfMonth()
        return true
    }

    /**
     * plusMonths rolls the year over (December + 1 gives January of the next year), which is why
     * the year is written back as well as the month.
     */
    private fun updateMonth(mDateAdapter: DateAdapter,month:Long):Boolean{
        val target =  mDateAdapter.selectedYearMonth.plusMonths(month)
        mDateAdapter.month = target.month
        mDateAdapter.year = Year.of(target.year)
        mDateAdapter.notifyUpdateDaysOfMonth()
        return true
    }
}

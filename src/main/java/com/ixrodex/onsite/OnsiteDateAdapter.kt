/*
 * Lays out one month as day cells after a run of blank leading cells, and styles each day as
 * disabled, onsite or selectable. The onsite set starts from setSelected and is then kept in step
 * by the holders' styling as cells bind; a tap goes to the add or the remove callback depending on
 * that set. Setting year or month only calls the listeners, and the grid redraws only after
 * notifyUpdateDaysOfMonth.
 */
package com.ixrodex.onsite

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import java.time.Month
import java.time.Year
import java.time.ZoneId
import java.time.ZonedDateTime

/** The month grid of the onsite schedule (weeks from Sunday): days before [minDate] are off; a tap on a day
 *  asks to add it, on an onsite day to remove it (only on the user's own schedule). */
class OnsiteDateAdapter : RecyclerView.Adapter<OnsiteDateAdapter.DateViewHolder>() {
    private var me = false
    private var onYearChanged: ((Year) -> Unit)? = null
    private var onMonthChanged: ((Month) -> Unit)? = null
    private var notifyAddDay: ((ZonedDateTime, DateViewHolder) -> Unit)? = null
    private var notifyDelDay: ((ZonedDateTime, DateViewHolder) -> Unit)? = null
    /**
     * Matched by ZonedDateTime equality, so an entry must be midnight in the same zone as
     * selectedYearMonth to match a cell.
     */
    private val selected = HashSet<ZonedDateTime>()
    var minDate: ZonedDateTime? = null
    var zoneId: ZoneId = ZoneId.systemDefault()
    var year: Year = Year.now()
        set(value) {
            field = value
            onYearChanged?.invoke(value)
        }
    var month: Month = Month.JANUARY
        set(value) {
            field = value
            onMonthChanged?.invoke(value)
        }

    /** 00:00 of the first day of the shown month. */
    val selectedYearMonth: ZonedDateTime get() = ZonedDateTime.of(year.value, month.value, 1, 0, 0, 0, 0, zoneId)

    /**
     * Leading blanks for a week that starts on Sunday: DayOfWeek runs from Monday=1 to Sunday=7,
     * so % 7 gives Sunday 0 and Saturday 6, and a month that starts on a Wednesday gets 3 blanks.
     */
    private val blanks get() = selectedYearMonth.dayOfWeek.value % 7

    fun setMe(me: Boolean) {
        this.me = me
    }

    fun setOnYearChanged(block: (Year) -> Unit) {
        onYearChanged = block
    }

    fun setOnMonthChanged(block: (Month) -> Unit) {
        onMonthChanged = block
    }

    fun setNotifyAddDay(block: (ZonedDateTime, DateViewHolder) -> Unit) {
        notifyAddDay = block
    }

    fun setNotifyDelDay(block: (ZonedDateTime, DateViewHolder) -> Unit) {
        notifyDelDay = block
    }

    fun setSelected(days: ArrayList<ZonedDateTime>) {
        selected.clear()
        selected.addAll(days)
    }

    fun notifyUpdateDaysOfMonth() = notifyDataSetChanged()

    /**
     * For example, February 2024 starts on a Thursday, so it has 4 blanks plus 29 days, which
     * makes 33 cells.
     */
    override fun getItemCount() = blanks + year.atMonth(month).lengthOfMonth()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DateViewHolder(TextView(parent.context).apply {
        gravity = Gravity.CENTER
        textSize = 16f
        setPadding(0, 24, 0, 24)
    })

    override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
        // Turns the cell position into a day of the month: with 3 blanks, position 3 is day 1 and
        // positions 0 to 2 are blank.
        val day = position - blanks + 1
        holder.day = if (day < 1) null else selectedYearMonth.withDayOfMonth(day)
        holder.view.text = if (day < 1) "" else day.toString()
        when {
            // With a null minDate the day is compared with itself, so isBefore is false and no day
            // is disabled by date; minDate is compared as an instant, time of day included.
            day < 1 || holder.day!!.isBefore(minDate ?: holder.day) -> holder.disableStyle()
            // Checked only for days that aren't disabled, so a past onsite day shows as disabled
            // and stays in the set.
            holder.day in selected -> holder.highlightStyle()
            else -> holder.enableStyle()
        }
    }

    inner class DateViewHolder(val view: TextView) : RecyclerView.ViewHolder(view) {
        var day: ZonedDateTime? = null

        init {
            view.setOnClickListener {
                // Blank cells have no day and ignore taps, and disabled cells get no click because
                // isEnabled is false.
                val day = day ?: return@setOnClickListener
                if (day in selected) notifyDelDay?.invoke(day, this) else notifyAddDay?.invoke(day, this)
            }
        }

        /** An onsite day. */
        fun highlightStyle() = style(R.drawable.user_onsite_day_onsite, R.color.user_onsite_day_onsite_text, true).also { selected.add(day!!) }

        /** A day that can be chosen. */
        fun enableStyle() = style(0, R.color.user_onsite_day_text, true).also { day?.let(selected::remove) }

        fun disableStyle() = style(0, R.color.user_onsite_day_disabled_text, false)

        private fun style(background: Int, color: Int, enabled: Boolean) {
            view.setBackgroundResource(background)
            view.setTextColor(view.context.getColor(color))
            // Cells can be tapped only on the user's own schedule, and setMe must be called before
            // binding for it to take effect.
            view.isEnabled = enabled && me
        }
    }
}

package com.ixrodex.spaces2.reservation.list

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.main.source.meetings.entities.getZoneDateTimeNow
import com.ixrodex.mec.AndroidxViewBinder
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.ext.format
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.isSameDay
import com.melvetix.common.ext.notifyChanged
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.string
import com.melvetix.widget.recycleView.stickyheaders.exposed.StickyHeader
import java.time.ZonedDateTime
import retrofit2.adapter.rxjava2.toApiEntity

/** One reservation shown under the day [date]. */
data class ReservationsItemBean(val reservation: ReservationEntity, val date: ZonedDateTime)

/** The header of a day, pinned at the top while its rows scroll. */
data class DateBean(val date: ZonedDateTime) : StickyHeader

/** A day without reservations. */
class EmptyBean

/** "Today" for the campus' current day, else the day as "EEE, MMM d". */
fun formattedDate(date: ZonedDateTime, today: String): String =
    if (date.isSameDay(getZoneDateTimeNow(GlobalHelper.meeting))) today else date.format("EEE, MMM d")

class DateBinder : AndroidxViewBinder<DateBean>() {
    override fun getLayoutId() = R.layout.spaces2_reservations_date_item
    override fun onBindView(itemView: View, data: DateBean, index: Int) {
        itemView.findViewById<TextView>(R.id.spaces2_reservations_date).text = formattedDate(data.date, itemView.string(R.string.Today))
    }
}

class EmptyBinder : AndroidxViewBinder<EmptyBean>() {
    override fun getLayoutId() = R.layout.spaces2_reservations_empty_item
    override fun onBindView(itemView: View, data: EmptyBean, index: Int) {}
}

/** Fills the type filter row with "All" and the campus' types; a tap selects one and redraws the list. */
suspend fun bindTypeFilter(types: ArrayList<Spaces2TypesEntity>, view: View, fragment: ReservationsListFragment, onSelected: (Spaces2TypesEntity) -> Unit) {
    types.addAll(Spaces2Api.getTypes().toApiEntity<List<Spaces2TypesEntity>>().orEmpty())
    val row = view.findViewById<LinearLayout>(R.id.spaces2_reservation_type_filter)
    row.removeAllViews()
    types.forEach { type ->
        (row.inflate(R.layout.spaces2_reservation_type_filter_item) as TextView).apply {
            text = type.name ?: type.id
            isSelected = type.selected == "true"
            row.addView(this)
        }.onClick { item ->
            (0 until row.childCount).forEach { row.getChildAt(it).isSelected = row.getChildAt(it) == item }
            onSelected(type)
            fragment.getReservationLiveData().notifyChanged()
        }
    }
}

/*
 * Lists the bookings colleagues share with me. Each time the fragment becomes visible, it
 * refetches them with no date range, stores them in bookings, toggles the empty view and refreshes
 * the list. The inner adapter reads bookings directly, so the list updates by replacing that field
 * and calling notifyDataSetChanged. A row tap passes the booking and the whole list to the parent,
 * when the parent is a Spaces2Fragment.
 */
package com.ixrodex.spaces2.colleagues.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.api.entity.observeMain
import com.ixrodex.api.entity.subscribeIO
import com.ixrodex.mec.AndroidxViewHolder
import com.ixrodex.spaces2.Spaces2Fragment
import com.ixrodex.spaces2.colleagues.entities.ColleagueBookingEntity
import com.ixrodex.spaces2.reservation.list.formattedDate
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.format
import com.melvetix.common.ext.isSameDay
import com.melvetix.common.ext.string
import java.time.ZonedDateTime

/** The colleagues tab: bookings of the colleagues who share theirs with me; a tap shows the booking on the map. */
class CBFragment : BasicFragment() {
    /**
     * Written by the fetch callback and read by the adapter; both run on the main thread after
     * observeMain.
     */
    private var bookings = listOf<ColleagueBookingEntity>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.spaces2_colleague_bookings_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.spaces2_colleague_bookings_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = Adapter()
        }
    }

    /**
     * Runs each time the tab becomes visible, so returning to it reloads the bookings.
     */
    override fun onSupportVisible() {
        // Four nulls leave the date and time filters unsent.
        Spaces2Api.colleaguesApi.getColleaguesSharing(null, null, null, null).subscribeIO().observeMain().subscribe({
            bookings = it.data.orEmpty()
            // view is null if the fragment's view is gone when the reply arrives; the safe calls
            // then skip the UI updates, though bookings has already been replaced.
            view?.findViewById<View>(R.id.spaces2_colleague_bookings_empty)?.visibility = if (bookings.isEmpty()) View.VISIBLE else View.GONE
            view?.findViewById<RecyclerView>(R.id.spaces2_colleague_bookings_list)?.adapter?.notifyDataSetChanged()
        }, ::subscribeErrorCallback)
    }

    private inner class Adapter : RecyclerView.Adapter<AndroidxViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            AndroidxViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.spaces2_colleague_bookings_item, parent, false))

        override fun getItemCount() = bookings.size

        override fun onBindViewHolder(holder: AndroidxViewHolder, position: Int) {
            val b = bookings[position]
            holder.itemView.findViewById<TextView>(R.id.spaces2_colleague_bookings_item_name).text = b.name
            holder.itemView.findViewById<TextView>(R.id.spaces2_colleague_bookings_item_place).text =
                listOfNotNull(b.resource?.name, b.resource?.floorName).joinToString(" · ")
            // Received in UTC: shown in the campus's time zone and the app's formats, as the reservations list shows them.
            val start = Spaces2Helper.toDateTime(b.startDate, b.startTime, "UTC")
            // Date and time arrive as separate strings, and toDateTime combines them with the UTC
            // zone.
            val end = Spaces2Helper.toDateTime(b.endDate, b.endTime, "UTC")
            // The end day is printed only when it falls on a different day from the start: a
            // booking from 9:00 to 17:00 on one day shows "<day> 9:00 – 17:00", while one that
            // ends the next day shows both days.
            val time = Spaces2Helper.timeShowFormat()
            // A null date yields null, which the text template prints as null.
            fun day(date: ZonedDateTime?) = date?.let { formattedDate(it, holder.itemView.string(R.string.Today)) }
            holder.itemView.findViewById<TextView>(R.id.spaces2_colleague_bookings_item_time).text =
                "${day(start)} ${start?.format(time)} – ${if (end.isSameDay(start)) "" else "${day(end)} "}${end?.format(time)}"
            // Safe cast: when the parent is any other fragment, the tap does nothing.
            holder.itemView.setOnClickListener { (parentFragment as? Spaces2Fragment)?.showColleagueOnMap(b, bookings) }
        }
    }

    companion object {
        fun instance() = CBFragment()
    }
}

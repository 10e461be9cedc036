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
import com.ixrodex.spaces2.sources.Spaces2Api
import com.melvetix.common.base.BasicFragment

/** The colleagues tab: bookings of the colleagues who share theirs with me; a tap shows the booking on the map. */
class CBFragment : BasicFragment() {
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

    override fun onSupportVisible() {
        Spaces2Api.colleaguesApi.getColleaguesSharing(null, null, null, null).subscribeIO().observeMain().subscribe({
            bookings = it.data.orEmpty()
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
            holder.itemView.findViewById<TextView>(R.id.spaces2_colleague_bookings_item_time).text =
                "${b.startDate} ${b.startTime?.take(5)} – ${if (b.endDate == b.startDate) "" else "${b.endDate} "}${b.endTime?.take(5)}"
            holder.itemView.setOnClickListener { (parentFragment as? Spaces2Fragment)?.showColleagueOnMap(b, bookings) }
        }
    }

    companion object {
        fun instance() = CBFragment()
    }
}

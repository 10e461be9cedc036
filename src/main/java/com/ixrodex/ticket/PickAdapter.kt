/*
 * Lists the items of one option set as tappable names and passes the tapped item to onClick. The
 * only state it holds is the given optData.
 */
package com.ixrodex.ticket

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewHolder
import com.ixrodex.ticket.gson.STOptData
import com.ixrodex.ticket.gson.STOptSubData
import com.melvetix.common.ext.onClick

class PickAdapter(val optData: STOptData, val onClick: (STOptSubData) -> Unit) :
    RecyclerView.Adapter<AndroidxViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AndroidxViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.st_pick_item, parent, false)
    )

    override fun onBindViewHolder(holder: AndroidxViewHolder, position: Int) {
        val opt = optData.items[position]
        holder.itemView.findViewById<TextView>(R.id.st_pick_name).text = opt.name
        // The listener is reset on every bind, so a recycled row reports the item it now shows.
        holder.itemView.onClick { onClick(opt) }
    }

    override fun getItemCount(): Int = optData.items.size
}

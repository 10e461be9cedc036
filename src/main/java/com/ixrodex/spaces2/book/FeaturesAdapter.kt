/*
 * Shows a list of strings as padded text rows. setData replaces the whole list and redraws every
 * row, so callers pass the full set each time.
 */
package com.ixrodex.spaces2.book

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.melvetix.common.ext.color

/** The feature names of a space, one cell each. */
class FeaturesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var data: List<String> = emptyList()

    fun setData(list: List<String>) {
        // The list is stored as given; changing it later without calling setData leaves the rows
        // stale.
        data = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        TextView(parent.context).apply { setPadding(0, 8, 0, 8); setTextColor(color(R.color.views_text)) }
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = data[position]
    }

    override fun getItemCount() = data.size
}

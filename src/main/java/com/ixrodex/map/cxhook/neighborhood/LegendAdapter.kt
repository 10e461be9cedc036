/*
 * Shows legend entries as RecyclerView rows, each with a color swatch and a description. Callers
 * replace the whole list through setData, and row taps reach them through onItemClick. Data moves
 * from setData into the backing list, then through onBindViewHolder to NBHViewHolder.onBind, which
 * tints the swatch from styleColor or hides it when the color cannot be parsed.
 */
package com.ixrodex.map.cxhook.neighborhood

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible
import com.melvetix.widget.SVGImageColorView

class LegendAdapter : RecyclerView.Adapter<LegendAdapter.NBHViewHolder>() {

    /**
     * The adapter owns this list, and setData copies entries into it, so later changes to the
     * caller's list object are not seen until setData runs again.
     */
    private val data = arrayListOf<LegendEntity>()

    /**
     * The default does nothing. Rows read this property when tapped, so a listener assigned after
     * binding still receives the taps.
     */
    var onItemClick: (item: LegendEntity) -> Unit = { Unit }

    fun setData(data: List<LegendEntity>) {
        this.data.clear()
        this.data.addAll(data)
        // With no diffing, every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NBHViewHolder {
        return NBHViewHolder(
            inflate(
                parent,
                R.layout.mr_map_cx_controls_neighborhoods,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: NBHViewHolder, position: Int) {
        val item = data[position]
        holder.onBind(item)
    }

    override fun getItemCount() = data.size

    inner class NBHViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Rows are recycled, so the success path must call visible() again to show a swatch that
         * an earlier item with a bad color had hidden.
         */
        fun onBind(item: LegendEntity) {
            try {
                val color = Color.parseColor(item.styleColor)
                view.findViewById<SVGImageColorView>(R.id.mr_map_cx_controls_neighborhoods_color)
                    .visible()
                view.findViewById<SVGImageColorView>(R.id.mr_map_cx_controls_neighborhoods_color)
                    .setSVGColor(color)
            } catch (e: java.lang.Exception) {
                // Hide the color swatch when the style color can't be parsed
                view.findViewById<SVGImageColorView>(R.id.mr_map_cx_controls_neighborhoods_color)
                    .gone()
                e.printStackTrace()
            }

            view.findViewById<TextView>(R.id.mr_map_cx_controls_neighborhoods_desc)
                .text = item.styleDescription

            // The listener is replaced on every bind, so a recycled row reports the item it
            // currently shows.
            view.onClick {
                onItemClick.invoke(item)
            }
        }

    }


}

/*
 * Shows map groups as one flat list, with each non-empty group giving a header row followed by its
 * map rows. setData rebuilds the shared entities list and refreshes the whole adapter. The row
 * type is chosen per position by whether the entry is a HeaderData, and binding casts the entry
 * back to that type. The row whose id matches selected gets a tick and bold text, and taps are
 * reported through onItemClick.
 */
package com.ixrodex.map.cxhook.dialog

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.map.entity.MapGroup
import com.ixrodex.map.entity.MapInfo
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.melvetix.widget.recycleView.stickyheaders.exposed.StickyHeader

class FloorsAdapter(
    val selected: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onItemClick: (MapInfo) -> Unit = {}
    /**
     * Mixed list of HeaderData and MapInfo in display order; FloorsDialog reads it to find the
     * selected row and hands it to its StickyLayoutManager.
     */
    var entities: ArrayList<Any> = arrayListOf()

    fun setData(data: ArrayList<MapGroup>) {
        entities.clear()
        data.forEach {
            // Empty groups are skipped, so a header never appears without rows under it; e.g.
            // groups A with 2 maps, B with 0 and C with 1 give A, a1, a2, C, c1.
            if (it.maps.isNotEmpty()) {
                entities.add(HeaderData(it.groupName))
                entities.addAll(it.maps)
            }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) HeaderHolder(
            parent.inflate(R.layout.mr_map_floors_header, false)
        ) else ViewHolder(
            parent.inflate(R.layout.mr_map_floors_items, false)
        )
    }

    override fun getItemViewType(position: Int): Int {
        // 0 marks header rows and 1 map rows; onCreateViewHolder picks the layout by the same
        // numbers.
        return if (entities[position] is HeaderData) 0 else 1
    }

    override fun getItemCount(): Int {
        return entities.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            // Safe casts skip binding when the entry does not match the holder type instead of
            // throwing.
            val info = entities[position] as? MapInfo ?: return
            holder.onBind(info)
        }
        if (holder is HeaderHolder) {
            val info = entities[position] as? HeaderData ?: return
            holder.onBind(info.name)
        }
    }

    class HeaderData(val name: String) : StickyHeader

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        fun onBind(entity: MapInfo) {
            view.findViewById<TextView>(R.id.mr_map_floors_item_name).text = entity.name
            // The tick is hidden unless a selection exists and equals this map's id.
            view.findViewById<ImageView>(R.id.mr_map_floors_item_selected).gone(selected == null || selected != entity.id)
            if (selected != null && selected == entity.id) {
                view.findViewById<TextView>(R.id.mr_map_floors_item_name).typeface = Typeface.DEFAULT_BOLD
            } else {
                view.findViewById<TextView>(R.id.mr_map_floors_item_name).typeface = Typeface.DEFAULT
            }
            view.onClick {
                onItemClick(entity)
            }
            // The stripes follow the adapter position, which counts header rows too; with a header
            // at 0, the rows at 1 and 2 get color1 and color2.
            if (position % 2 == 0) {
                view.setBackgroundResource(R.color.mr_cx_controls_items_color2)
            } else {
                view.setBackgroundResource(R.color.mr_cx_controls_items_color1)
            }
        }
    }

    inner class HeaderHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Sets the text only when the inflated header root is itself a TextView; otherwise the row
         * stays blank.
         */
        fun onBind(str: String) {
            (view as? TextView)?.text = str
        }
    }
}

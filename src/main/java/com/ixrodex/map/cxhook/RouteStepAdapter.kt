/*
 * Lists route steps in rows that show a turn icon chosen from the step's icon name, the
 * instructions and a formatted distance. A tap on a row sets selected. That refreshes the old and
 * new rows and, only in vertical mode, passes the index to onSelected.
 */
package com.ixrodex.map.cxhook

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.arubanetworks.meridian.maps.directions.RouteStep
import com.ixrodex.R
import com.ixrodex.map.cxhook.util.formatUnit
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.melvetix.widget.SVGImageColorView

/**
 * 地图路线导航的适配器
 */
class RouteStepAdapter : RecyclerView.Adapter<RouteStepAdapter.RSViewHolder>() {

    /**
     * Setting the same index does nothing. In horizontal mode rows are still refreshed, but the
     * callback is skipped.
     */
    var selected = 0
        set(value) {
            if (field == value) return
            // Runs before field is overwritten, while it still holds the previous index.
            notifyItemChanged(field)
            field = value
            notifyItemChanged(value)
            if (!isHorizontal)
                onSelected(field)
        }

    /**
     * 当被选中的时候
     */
    var onSelected: (Int) -> Unit = NoOpOnSelected

    /**
     * 是否水平展示
     */
    var isHorizontal: Boolean = true
        set(value) {
            // Only the selected row's background depends on orientation, so only that row is
            // refreshed.
            field = value
            notifyItemChanged(selected)
        }


    val data = ArrayList<RouteStep>()

    /**
     * Replaces the whole list and rebinds every row; selected keeps its old value.
     */
    fun setData(data: List<RouteStep>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RSViewHolder {
        val view = parent.inflate(R.layout.mr_map_cx_controls_route_step, false)
        return RSViewHolder(view)
    }

    override fun onBindViewHolder(holder: RSViewHolder, position: Int) {
        val entity = data[position]
        holder.onBind(entity, position)
    }

    override fun getItemCount(): Int = data.size

    inner class RSViewHolder(val view: View) : RecyclerView.ViewHolder(view) {


        fun onBind(entity: RouteStep, position: Int) {

            // The icon name is checked without case in the order left, right, straight, arrived. A
            // name containing both left and right gets the left icon. An empty, null or unmatched
            // name clears the image.
            if (!entity.icon.isNullOrEmpty() && entity.icon.contains("left", true)) {
                view.findViewById<SVGImageColorView>(R.id.mr_map_cx_controls_route_step_ic)
                    .setImageResource(R.drawable.mr_map_cx_controls_route_left)
            } else if (!entity.icon.isNullOrEmpty() && entity.icon.contains("right", true)) {
                view.findViewById<SVGImageColorView>(R.id.mr_map_cx_controls_route_step_ic)
                    .setImageResource(R.drawable.mr_map_cx_controls_route_right)
            } else if (!entity.icon.isNullOrEmpty() && entity.icon.contains("straight", true)) {
                view.findViewById<SVGImageColorView>(R.id.mr_map_cx_controls_route_step_ic)
                    .setImageResource(R.drawable.mr_map_cx_controls_route_straight)

            } else if (!entity.icon.isNullOrEmpty() && entity.icon.contains("arrived", true)) {
                view.findViewById<SVGImageColorView>(R.id.mr_map_cx_controls_route_step_ic)
                    .setImageResource(R.drawable.mr_map_ic_location)
            } else {
                view.findViewById<SVGImageColorView>(R.id.mr_map_cx_controls_route_step_ic)
                    .setImageDrawable(null)
            }

            view.findViewById<TextView>(R.id.mr_map_cx_controls_route_step_desc).text = entity.instructions
            view.findViewById<TextView>(R.id.mr_map_cx_controls_route_step_ft).text = view.context.formatUnit(
                entity.distance,
                view.context.getString(R.string.mr_map_cx_controls_route_step_feet_or_meters)
            )

            if (position == selected) {
                // In horizontal mode the selected row keeps the same #eeeeee as the other rows;
                // only vertical mode marks it with #e0e0e0.
                view.setBackgroundColor(Color.parseColor(if (isHorizontal) "#eeeeee" else "#e0e0e0"))
            } else {
                view.setBackgroundColor(Color.parseColor("#eeeeee"))
            }

            // The click assigns the position captured at bind time, which goes through the
            // selected setter.
            view.onClick {
                selected = position
            }
        }

    }
}

/*
 * Binds a CapacitiesEntity as checkboxes inside a RadioGroup that act as a single choice which can
 * also be cleared. Each bind rebuilds the children. The click lambdas from one bind share the
 * local view and checked variables, which hold the last clicked box and whether it ended checked.
 * Every click reports the item and its new state to onItemSelected.
 */
package com.ixrodex.spaces2.map.picker.adapter.fitler

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioGroup
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder
import com.ixrodex.spaces2.map.picker.adapter.entities.ItemBinderEntity
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick

class CapacityBinder(override var onItemSelected: (Boolean, ItemBinderEntity) -> Unit) :
        AndroidxViewBinder<CapacitiesEntity>(), FilterViewBinder<ItemBinderEntity> {

    override fun getLayoutId() = R.layout.spaces2_available_drawer_item_radios

    override fun onBindView(itemView: View, data: CapacitiesEntity, index: Int) {
        val radios = itemView.findViewById<RadioGroup>(R.id.spaces2_available_drawer_item_radios)
        radios.orientation = LinearLayout.VERTICAL
        radios.removeAllViews()
        var view: View? = null
        var checked = false

        // With null or empty items the group stays VERTICAL. The first item switches it to
        // HORIZONTAL, where each box gets width 0 and weight 1 to share the row.
        data.items?.forEach { item ->
            val capacityView = radios.inflate(R.layout.spaces2_available_drawer_item_capacity, false).also {
                radios.orientation = LinearLayout.HORIZONTAL
                val params = RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.weight = 1.0f
                it.layoutParams = params
                it.findViewById<CheckBox>(R.id.spaces2_available_drawer_item_capacity).text = item.item?.name

                it.findViewById<CheckBox>(R.id.spaces2_available_drawer_item_capacity).onClick { checkbox ->
                    val isChecked = (checkbox as? CheckBox)?.isChecked ?: return@onClick
                    // Example: A is checked (view is A, checked is true), then B is clicked to
                    // checked, so A is unchecked and view becomes B. Clicking B again leaves
                    // checked false, so the next click unchecks nothing.
                    if (checked && isChecked) {
                        view?.findViewById<CheckBox>(R.id.spaces2_available_drawer_item_capacity)?.isChecked = false
                        view = checkbox
                    }

                    view = checkbox
                    checked = isChecked

                    onItemSelected(isChecked, item)
                }
            }

            // performClick runs the listener above, so preset and required items pass through the
            // same single-choice rule and reach onItemSelected. Required boxes are then dimmed to
            // half alpha.
            if (item.isChecked || item.item?.required == true) {
                capacityView.findViewById<CheckBox>(R.id.spaces2_available_drawer_item_capacity).performClick()

                if (item.item?.required == true) {
                    capacityView.findViewById<CheckBox>(R.id.spaces2_available_drawer_item_capacity).alpha = 0.5f
                } else {
                    capacityView.findViewById<CheckBox>(R.id.spaces2_available_drawer_item_capacity).alpha = 1.0f
                }
            }

            radios.addView(capacityView)
        }
    }
}

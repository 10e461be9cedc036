/*
 * Binds filter header and choice entities to their row layouts. CheckItemBinder reports each tap
 * through onItemSelected with the box's new state.
 */
package com.ixrodex.spaces2.map.picker.adapter.fitler

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder
import com.ixrodex.spaces2.map.picker.adapter.entities.ItemBinderEntity
import com.melvetix.common.ext.onClick

class FilterHeaderBinder : AndroidxViewBinder<FilterHeaderEntity>() {
    override fun getLayoutId() = R.layout.spaces2_available_drawer_item_header

    override fun onBindView(itemView: View, data: FilterHeaderEntity, index: Int) {
        (itemView as TextView).text = data.filter.name
    }
}

/** A multiple-choice filter item (amenities, neighborhoods...); a filter without items is one box named after it. */
class CheckItemBinder(override var onItemSelected: (Boolean, ItemBinderEntity) -> Unit) :
        AndroidxViewBinder<ItemBinderEntity>(), FilterViewBinder<ItemBinderEntity> {
    override fun getLayoutId() = R.layout.spaces2_available_drawer_item_check

    override fun onBindView(itemView: View, data: ItemBinderEntity, index: Int) {
        (itemView as CheckBox).apply {
            // A choice with no item is titled after its filter.
            text = data.item?.name ?: data.filter.name
            isChecked = data.isChecked
            // The entity's isChecked is not written here; the callback must store it, or a rebound
            // row shows the old state.
            onClick { onItemSelected(it.isChecked, data) }
        }
    }
}

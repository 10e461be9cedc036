/*
 * Binds one icon-list row of the ticket form: a label, a required-field star and a three-column
 * PickAdapter grid. Whatever the adapter passes back is forwarded to onSelect together with the
 * row's vo and index, so the caller can record the choice and rebind the row.
 */
package com.ixrodex.ticket.binder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder
import com.ixrodex.ticket.PickAdapter
import com.ixrodex.ticket.gson.STOptSubData
import com.melvetix.common.ext.invisible
import com.melvetix.common.ext.visible
import com.melvetix.widget.dsl.color

class STSubIconListBinder(val onSelect: (STSubIconListVo, Int, STOptSubData) -> Unit) :
    AndroidxViewBinder<STSubIconListVo>() {
    override fun getLayoutId(): Int = R.layout.st_sub_iconlist_item

    override fun onBindView(itemView: View, data: STSubIconListVo, index: Int) {
        itemView.findViewById<TextView>(R.id.st_label_name).apply {
            // Once a choice is set, its name replaces the item's name and the text turns dark.
            // Until then the item's name is shown in the tint color.
            text = data.stOptSubData?.name ?: data.data?.name
            setTextColor(color(context, if (data.stOptSubData != null) R.color.font_dark else R.color.font_tint))
        }
        // The star shows only while nothing is chosen and apiOptData is marked mandatory. A null
        // item, a null option set or a null flag hides it.
        itemView.findViewById<TextView>(R.id.st_sub_tv_star)
            .apply { if (data.stOptSubData == null && data.data?.apiOptData?.isMandatory == true) visible() else invisible() }
        // Without option data, the grid is not set up on this bind.
        val opt = data.data?.apiOptData ?: return
        itemView.findViewById<RecyclerView>(R.id.st_iconlist_grid).apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = PickAdapter(opt) { onSelect(data, index, it) }
        }
    }
}

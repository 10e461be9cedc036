/*
 * Binds one sub-list label row, styled by whether the item already holds apiFillData.
 */
package com.ixrodex.ticket.binder

import android.view.View
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder
import com.melvetix.common.ext.invisible
import com.melvetix.common.ext.visible
import com.melvetix.widget.dsl.color

class STSubListBinder : AndroidxViewBinder<STSubListVo>() {
    override fun getLayoutId(): Int = R.layout.st_sub_list_label_item

    override fun onBindView(itemView: View, data: STSubListVo, index: Int) {
        // A filled item shows the filled value's name in dark text, and the star is hidden
        // whatever the mandatory flag says.
        if (data.data.apiFillData != null) {
            itemView.findViewById<TextView>(R.id.st_label_name).apply {
                text = data.data.apiFillData?.name
                setTextColor(color(context, R.color.font_dark))
            }
            itemView.findViewById<TextView>(R.id.st_sub_tv_star).invisible()

        } else {
            // An unfilled item shows its own name in tint text.
            itemView.findViewById<TextView>(R.id.st_label_name).apply {
                text = data.data.name
                setTextColor(color(context, R.color.font_tint))
            }
            // The == true check treats a null apiOptData or a null flag as not mandatory, so the
            // star stays hidden.
            if (data.data.apiOptData?.isMandatory == true) {
                itemView.findViewById<TextView>(R.id.st_sub_tv_star).visible()
            } else {
                itemView.findViewById<TextView>(R.id.st_sub_tv_star).invisible()
            }
        }
    }
}

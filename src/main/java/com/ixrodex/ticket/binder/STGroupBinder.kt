/*
 * Binds a group header row, showing the group's name and showing the star marker only when the
 * group is mandatory.
 */
package com.ixrodex.ticket.binder

import android.view.View
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder
import com.melvetix.common.ext.visible

class STGroupBinder : AndroidxViewBinder<STGroupVo>() {
    override fun getLayoutId(): Int = R.layout.st_group_item

    override fun onBindView(itemView: View, data: STGroupVo, index: Int) {
        itemView.findViewById<TextView>(R.id.st_group_name).apply {
            text = data.groupData.name
        }
        itemView.findViewById<TextView>(R.id.tv_star).apply {
            visible(data.groupData.isMandatory)
        }
    }
}

package com.ixrodex.ticket

import com.ixrodex.ticket.binder.STSubIconListVo
import com.ixrodex.ticket.gson.STGroupItemData

/**
 * Fires the chained lookup for an ICONLIST layout item using its selected option.
 */
internal class IconListSubItemLoader(
    private val vo: STSubIconListVo,
    private val render: STLayoutRender
) {
    suspend fun load() {
        // 存在子级key时，预先创建下级项目，再加载子列表
        val key = vo.data?.apiOptData?.childKey
        // Only a non-empty childKey gets a fresh placeholder child; otherwise childOptItemData
        // keeps whatever it held before.
        if (key.isNullOrEmpty().not()) {
            val item = STGroupItemData()
            item.key = key
            vo.childOptItemData = item
        }
        render.checkAndLoadSubItem(vo, vo.stOptSubData)
    }
}

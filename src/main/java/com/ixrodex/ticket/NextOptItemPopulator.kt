/*
 * Fetches the option data for one layout item, fills in its name and type, and inserts its wrapped
 * rows into the adapter's display list at insertPosition. When an ICONLIST holds only the "more"
 * category option, the data is first replaced by that option's child list. The last inserted vo is
 * linked as the parent's childVo and gets a placeholder child item whenever a childKey exists.
 * That child level is loaded at once through render.checkAndLoadSubItem only when a fill value was
 * picked, so the tree fills level by level down the chain.
 */
package com.ixrodex.ticket

import com.ixrodex.ticket.binder.STBasicTreeVo
import com.ixrodex.ticket.gson.STGroupItemData
import com.ixrodex.ticket.gson.STLayoutType
import com.ixrodex.ticket.gson.STOptSubData
import com.melvetix.widget.recycleView.NodeWrap

/**
 * Fills and inserts the layout item produced by an option list.
 */
internal class NextOptItemPopulator(
    private val needOptItemData: STGroupItemData,
    private val render: STLayoutRender,
    private val pk: String,
    private val treeFillData: STOptSubData?,
    private val insertPosition: Int,
    private val treeParentVo: STBasicTreeVo?,
) {
    suspend fun populate() {
        needOptItemData.apiOptData = render.api.optData(needOptItemData.key ?: "location", pk, render.additional)
        // 设置标题
        needOptItemData.apiOptData?.let { opt ->
            needOptItemData.name = opt.name
        }

        // 设置类型
        if (treeFillData != null) {
            if (needOptItemData.apiOptData?.type == STLayoutType.LIST) {
                // For a LIST result with tree fill data present, the type comes from the fill
                // data; if that has no type, populate returns before anything is inserted.
                val sourceType = treeFillData.type ?: return
                needOptItemData.type = sourceType
            } else {
                needOptItemData.type = needOptItemData.apiOptData?.type
            }
        } else {
            needOptItemData.type = needOptItemData.apiOptData?.type
        }

        val opt = needOptItemData.apiOptData?.items
        // 列表为空并且也不属于输入项则退出
        val existEmpty = opt.isNullOrEmpty() && needOptItemData
            .type != STLayoutType.INPUT
        // Returns when there are no options (unless the item is an INPUT) or when no type could be
        // set.
        if (existEmpty || needOptItemData.type == null) return

        // Here opt is already known to be non-empty, except for INPUT items, whose type can never
        // be ICONLIST, so the later opt!! holds.
        val isMore =
            needOptItemData.type == STLayoutType.ICONLIST && opt?.size == 1 &&
                    opt.first().id == render.constCategoryMore
        if (isMore) {
            // 加载更多的选项下需要使用子选项的列表数据进行填充
            val childKey = opt!!.first()
            // Re-fetches with the childKey (default "category") and the "more" option's id, so the
            // item shows the child list.
            needOptItemData.apiOptData = render.api.optData(
                needOptItemData.apiOptData?.childKey ?: "category",
                childKey.id ?: render.constCategoryMore,
                render.additional
            )

            // 重置标题和类型
            with(needOptItemData) {
                name = apiOptData?.name ?: ""
                type = apiOptData?.type ?: STLayoutType.LIST
            }
        }

        // Counting before and after is needed because the insert may add more than one row.
        val formerCount = render.adapter.displayList.size
        render.addItemByWrapped(
            needOptItemData, render.adapter.displayList, insertPosition
        )
        // The index of the last inserted row is insertPosition + added - 1; for example
        // insertPosition 3, 10 rows before and 12 after gives index 4.
        val currentCount = render.adapter.displayList.size
        // 获取最后插入的item数据
        val firstInsertedData = ((render.adapter.displayList[insertPosition + (currentCount - formerCount) - 1] as NodeWrap).raw as STBasicTreeVo)
        treeParentVo?.let {
            it.childVo = firstInsertedData
        }

        // Picks the fill value: for "location" it is the option whose id equals pk, for a
        // single-entry LIST it is that entry, and otherwise it is cleared.
        if (needOptItemData.key == "location") {
            // location列表下，取id与pk一致的选项作为填充值
            needOptItemData.apiFillData =
                needOptItemData.apiOptData?.items?.find { it.id == pk }
        } else if (needOptItemData.apiOptData?.items?.size == 1 && needOptItemData
                .apiOptData?.type == STLayoutType.LIST
        ) {
            // 如果多列item只有一个列表项，则取第一个作为填充值
            needOptItemData.apiFillData = needOptItemData.apiOptData?.items?.firstOrNull()
        } else {
            needOptItemData.apiFillData = null
        }
        // After the inserted range, every row past it is rebound, since its position has shifted.
        render.adapter.notifyItemRangeInserted(
            insertPosition,
            currentCount - formerCount
        )
        // Rows after the inserted block are rebound too.
        render.adapter.notifyItemRangeChanged(
            insertPosition + (currentCount - formerCount),
            render.adapter.displayList.size - insertPosition - (currentCount - formerCount)
        )

        // 跳转到头部
        render.itemScroll2top(render.adapter.recyclerView, 0)

        // 预先创建虚拟的下级项目，用于下级项目的不断插入
        val key = needOptItemData.apiOptData?.childKey
        if (key.isNullOrEmpty()
                .not()
        ) {
            // 添加子项目到当前的最后一个
            val item = STGroupItemData()
            item.key = key
            // The placeholder hangs on the last inserted vo, not on needOptItemData.
            firstInsertedData.childOptItemData = item

            // 同样直接对子层级项目进行填充
            val fillData = needOptItemData.apiFillData
            // Without a fill value, the placeholder waits for a user selection before its level
            // loads.
            if (fillData != null) {
                render.checkAndLoadSubItem(firstInsertedData, fillData)
            }
        }
    }
}

/*
 * Runs when an option is picked in a child list. It stores the choice first and removes the stale
 * subtree at once, so the list is already correct before any loading starts. The async work then
 * runs in the activity's lifecycleScope behind a loading indicator tagged "onClickList". Dependent
 * items are refreshed before the child level is loaded.
 */
package com.ixrodex.ticket

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ixrodex.ticket.binder.STSubListVo
import com.ixrodex.ticket.gson.STOptData
import com.ixrodex.ticket.gson.STOptSubData
import kotlinx.coroutines.launch

/**
 * Handles one option selection inside a child list: applies the chosen option, prunes the now
 * stale child subtree, and asynchronously loads whatever must be filled underneath.
 */
internal class SubOptSelectionHandler(
    private val stSubListVo: STSubListVo,
    private val render: STLayoutRender,
    private val position: Int,
    private val optData: STOptData,
) : (STOptSubData) -> Unit {

    override fun invoke(stOptSubData: STOptSubData) {
        stSubListVo.data.apiFillData = stOptSubData
        render.adapter.notifyItemChanged(position)

        // 移除可能的子层级item
        val formerCount = render.adapter.displayList.size
        render.resetTreeItem(stSubListVo.childVo)
        // diff is the number of rows resetTreeItem dropped; for example 20 before and 17 after
        // removes 3 rows starting at position + 1, and then every row after position is rebound.
        val diff = formerCount - render.adapter.displayList.size
        if (diff > 0) {
            render.adapter.notifyItemRangeRemoved(position + 1, diff)
            render.adapter.notifyItemRangeChanged(
                position + 1, render.adapter.displayList.size - position - 1
            )
        }
        (render.activity as LifecycleOwner).lifecycleScope.launch {
            render.activity.showLoading("onClickList")
            // The id falls back from the option's own id to additional["id"], then meeting id,
            // then an empty string.
            val id = stOptSubData.id ?: (render.additional?.get("id") ?: render.meeting?.id ?: "")
            render.refreshDependsSubItem(optData.key, id)
            render.checkAndLoadSubItem(stSubListVo, stOptSubData)
            render.activity.closeLoading("onClickList")
        }
    }
}

/*
 * Orders legends ascending by their sort value, counting a null sort as 0.
 */
package com.ixrodex.map.cxhook

import com.ixrodex.map.cxhook.neighborhood.LegendEntity

/**
 * 图例排序器
 */
class LegendSortComparator<T> : Comparator<LegendEntity> {

    override fun compare(first: LegendEntity, second: LegendEntity): Int {
        return compareValues(first.sort ?: 0, second.sort ?: 0)
    }
}

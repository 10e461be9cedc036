/*
 * Row models for the filter list, plus the interface through which choice binders report
 * selections.
 */
package com.ixrodex.spaces2.map.picker.adapter.fitler

import com.ixrodex.spaces2.map.picker.adapter.entities.ItemBinderEntity
import com.ixrodex.spaces2.sources.entities.ActionEntity
import com.ixrodex.spaces2.sources.entities.FilterEntity
import com.melvetix.widget.recycleView.stickyheaders.exposed.StickyHeader

interface FilterViewBinder<T> {
    var onItemSelected: (Boolean, T) -> Unit
}

/** A filter's title row, pinned while its choices scroll. */
class FilterHeaderEntity(val filter: FilterEntity) : StickyHeader

/**
 * Groups a filter's capacity choices into one row.
 */
class CapacitiesEntity(val items: List<ItemBinderEntity>?)

class ActionsEntity(val entities: List<ActionEntity?>)

package com.ixrodex.spaces2.map.picker.adapter.entities

import com.ixrodex.spaces2.sources.entities.FilterEntity
import com.ixrodex.spaces2.sources.entities.FilterItemEntity

/** One choice of a filter, as a row of the drawer's filter list. */
class ItemBinderEntity(val filter: FilterEntity, val item: FilterItemEntity?, var isChecked: Boolean = false)

/*
 * Turns filters and actions into the flat node list an ExpandAdapter shows, and reads the chosen
 * state back from those nodes. createNodes yields header, choice and action nodes; the binders
 * registered in build report taps to select, which writes isChecked on the nodes. setSelected
 * restores choices from saved filters, and selectedItems regroups checked choices by their filter.
 */
package com.ixrodex.spaces2.map.picker.adapter

import android.view.View
import com.ixrodex.spaces2.map.picker.adapter.entities.ItemBinderEntity
import com.ixrodex.spaces2.map.picker.adapter.fitler.ActionsBinder
import com.ixrodex.spaces2.map.picker.adapter.fitler.ActionsEntity
import com.ixrodex.spaces2.map.picker.adapter.fitler.CapacitiesEntity
import com.ixrodex.spaces2.map.picker.adapter.fitler.CapacityBinder
import com.ixrodex.spaces2.map.picker.adapter.fitler.CheckItemBinder
import com.ixrodex.spaces2.map.picker.adapter.fitler.FilterHeaderBinder
import com.ixrodex.spaces2.map.picker.adapter.fitler.FilterHeaderEntity
import com.ixrodex.spaces2.sources.entities.ActionEntity
import com.ixrodex.spaces2.sources.entities.FilterEntity
import com.melvetix.widget.recycleView.ExpandAdapter

/**
 * The drawer's filter list: each filter's title and choices (capacity as one single-choice row), then the type's
 * action buttons. The chosen state lives in the nodes' ItemBinderEntity.isChecked.
 */
class FilterAdapterBuilder {
    var onActionClickListener: (View, ActionEntity) -> Unit = { _, _ -> }
    private val adapter = ExpandAdapter()

    /** The chosen filters, each with only its chosen items. */
    val selectedItems: List<FilterEntity?>
        get() = adapter.sourceList.choices().filter { it.isChecked }.groupBy { it.filter }
            .map { (filter, items) -> filter.copy(items = items.mapNotNull { it.item }) }

    fun build() = adapter.apply {
        register(FilterHeaderEntity::class.java, FilterHeaderBinder())
        register(CapacitiesEntity::class.java, CapacityBinder(::select))
        register(ItemBinderEntity::class.java, CheckItemBinder(::select))
        // Calls through the lambda, so a later reassignment of onActionClickListener still reaches
        // the binder.
        register(ActionsEntity::class.java, ActionsBinder().also { it.onActionClickListener = { v, a -> onActionClickListener(v, a) } })
    }

    fun createNodes(filters: ArrayList<FilterEntity?>, actions: ArrayList<ActionEntity?>): List<Any> = buildList {
        filters.filterNotNull().forEach { filter ->
            val items = filter.items.orEmpty().ifEmpty { listOf(null) }.map { ItemBinderEntity(filter, it) }
            if (!filter.items.isNullOrEmpty()) add(FilterHeaderEntity(filter))
            // Capacity choices are wrapped so they render as one row.
            if (filter.key == CAPACITY) add(CapacitiesEntity(items)) else addAll(items)
        }
        if (actions.isNotEmpty()) add(ActionsEntity(actions))
    }

    /** Checks the choices found in [selects] when [selected], else clears them, for the nodes of [filters]. */
    fun setSelected(selected: Boolean, selects: ArrayList<FilterEntity?>, filters: List<FilterEntity?>?, nodes: List<Any>) {
        // Only choices whose filter key appears in filters change; a null-item choice is checked
        // when its key appears in selects, while an item must also be contained in that filter's
        // items.
        nodes.choices().filter { e -> filters?.any { it?.key == e.filter.key } == true }.forEach { e ->
            e.isChecked = selected && selects.any { it?.key == e.filter.key && (e.item == null || it?.items.orEmpty().contains(e.item)) }
        }
    }

    private fun select(checked: Boolean, entity: ItemBinderEntity) {
        // Capacity is single-choice: checking one first unchecks every choice of the same filter
        // instance; unchecking only clears this one.
        if (checked && entity.filter.key == CAPACITY)
            adapter.sourceList.choices().filter { it.filter === entity.filter }.forEach { it.isChecked = false }
        entity.isChecked = checked
    }

    /**
     * Expands capacity groups into their choices and drops headers and actions.
     */
    private fun List<Any>.choices() = flatMap {
        when (it) {
            is CapacitiesEntity -> it.items.orEmpty()
            is ItemBinderEntity -> listOf(it)
            else -> emptyList()
        }
    }

    private companion object {
        const val CAPACITY = "capacity"
    }
}

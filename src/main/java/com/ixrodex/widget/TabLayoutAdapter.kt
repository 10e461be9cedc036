/*
 * Base adapter that rebuilds a TabLayout from a list. Construction clears the layout's existing
 * selection listeners and tabs, installs one listener, then adds one tab per item with a view made
 * by the subclass. Selection callbacks map tab.position back to the list item.
 */
package com.ixrodex.widget

import android.view.View
import com.google.android.material.tabs.TabLayout

/** Fills a TabLayout with one custom tab view per item and reports selection changes with the item. */
abstract class TabLayoutAdapter<T>(private val tabLayout: TabLayout, private val data: List<T>) {

    init {
        // Clearing first stops an earlier adapter's listener on the same layout from reacting to
        // these tabs.
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.removeAllTabs()
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = onSelectedListener(tab, data[tab.position])
            override fun onTabUnselected(tab: TabLayout.Tab) = onUnSelectedListener(tab, data[tab.position])
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The tabs are added after the listener, so TabLayout's automatic selection of the first
        // added tab already reaches onSelectedListener; onCreateItemView and that callback run
        // inside the base constructor, before the subclass's own properties are set.
        data.forEachIndexed { position, item ->
            tabLayout.addTab(tabLayout.newTab().setCustomView(onCreateItemView(position, item, tabLayout)))
        }
    }

    abstract fun onCreateItemView(position: Int, data: T, parent: TabLayout): View

    open fun onSelectedListener(tab: TabLayout.Tab, data: T) {}

    open fun onUnSelectedListener(tab: TabLayout.Tab, data: T) {}

    fun select(index: Int) {
        tabLayout.getTabAt(index)?.select()
    }
}

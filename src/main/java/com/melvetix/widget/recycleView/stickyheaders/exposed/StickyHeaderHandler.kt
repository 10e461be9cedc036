package com.melvetix.widget.recycleView.stickyheaders.exposed

/** Gives the adapter's current items, in adapter order, to StickyLayoutManager. */
fun interface StickyHeaderHandler {
    fun getAdapterData(): List<*>
}

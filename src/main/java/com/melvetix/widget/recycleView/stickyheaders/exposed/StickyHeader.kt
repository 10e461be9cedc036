package com.melvetix.widget.recycleView.stickyheaders.exposed

/** Marks a list item as a section header that StickyLayoutManager pins at the top. */
interface StickyHeader

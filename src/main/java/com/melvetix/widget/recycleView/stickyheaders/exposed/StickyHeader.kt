package com.melvetix.widget.recycleView.stickyheaders.exposed

/** Marks a list item as a header row for StickyLayoutManager. */
interface StickyHeader

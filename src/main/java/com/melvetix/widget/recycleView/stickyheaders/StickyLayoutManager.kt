package com.melvetix.widget.recycleView.stickyheaders

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** Gives the adapter's items, of which the StickyHeader ones are headers. */
fun interface StickyHeaderHandler {
  fun getAdapterData(): List<*>
}

/** A vertical list whose header rows are those items of [headerHandler] that are StickyHeaders. */
class StickyLayoutManager(context: Context, headerHandler: StickyHeaderHandler) : LinearLayoutManager(context)

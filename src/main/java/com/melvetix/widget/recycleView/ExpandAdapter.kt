package com.melvetix.widget.recycleView

import com.melvetix.widget.recycleView.stickyheaders.exposed.StickyHeader
import com.melvetix.widget.recycleView.stickyheaders.jay.StickyHeaders
import me.drakeet.multitype.MultiTypeAdapter

/** A multi-type list of nodes whose StickyHeader nodes are the sections' headers. */
class ExpandAdapter : MultiTypeAdapter(), StickyHeaders {
    val sourceList = ArrayList<Any>()

    fun setData(nodes: List<Any>) {
        sourceList.clear()
        sourceList.addAll(nodes)
        items = sourceList
    }

    override fun isStickyHeader(position: Int) = sourceList.getOrNull(position) is StickyHeader
}

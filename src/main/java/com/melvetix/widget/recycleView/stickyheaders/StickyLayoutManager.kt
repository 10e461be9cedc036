/*
 * Draws the nearest section header as an overlay above the list. An item decoration does the
 * drawing; it is added on attach and removed on detach. The header is found in the handler's list,
 * which must follow adapter order. It is bound into one cached holder that is reused while its
 * view type matches. When the next header row reaches the overlay, the overlay slides up by the
 * overlap.
 */
package com.melvetix.widget.recycleView.stickyheaders

import android.content.Context
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvetix.widget.recycleView.stickyheaders.exposed.StickyHeader
import com.melvetix.widget.recycleView.stickyheaders.exposed.StickyHeaderHandler

/**
 * A vertical LinearLayoutManager that pins the header (an item implementing StickyHeader) of the
 * topmost visible section over the list; the next header pushes it up as it arrives.
 */
open class StickyLayoutManager(context: Context?, orientation: Int, private val handler: StickyHeaderHandler) :
    LinearLayoutManager(context, orientation, false) {

    constructor(context: Context?, handler: StickyHeaderHandler) : this(context, VERTICAL, handler)

    /**
     * The lambda returns this same list on every draw, so later changes to the list are seen.
     */
    constructor(context: Context?, orientation: Int, items: List<Any>) : this(context, orientation, StickyHeaderHandler { items })

    /**
     * Used only for drawing and never added as a child of the list.
     */
    private var pinned: RecyclerView.ViewHolder? = null

    private val decoration = object : RecyclerView.ItemDecoration() {
        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val data = handler.getAdapterData()
            val adapter = parent.adapter ?: return
            val first = parent.getChildAt(0)?.let { parent.getChildAdapterPosition(it) } ?: return
            if (first < 0 || first >= data.size) return
            // Walks back from the first visible position. With headers at 0 and 5 and the first
            // row at 7, the header at 5 is pinned. With no header at or above it, nothing is
            // drawn.
            val header = (first downTo 0).firstOrNull { data[it] is StickyHeader } ?: return
            val type = adapter.getItemViewType(header)
            // A new holder is created only when the header's view type differs from the cached
            // one.
            val holder = pinned?.takeIf { it.itemViewType == type } ?: adapter.createViewHolder(parent, type).also { pinned = it }
            adapter.bindViewHolder(holder, header)
            val view = holder.itemView
            view.measure(
                View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            // Scans from the second child on for the first on-screen header row.
            val next = (1 until parent.childCount).map { parent.getChildAt(it) }
                .firstOrNull { parent.getChildAdapterPosition(it).let { p -> p in data.indices && data[p] is StickyHeader } }
            // Pinned height 60 with the next header's top at 40 gives an offset of -20, pushing
            // the overlay up. A top of 100 gives 0.
            val offset = next?.let { minOf(0, it.top - view.measuredHeight) } ?: 0
            c.save()
            c.translate(0f, offset.toFloat())
            view.draw(c)
            c.restore()
        }
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        view.addItemDecoration(decoration)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        view.removeItemDecoration(decoration)
        super.onDetachedFromWindow(view, recycler)
    }
}

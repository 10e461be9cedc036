// Stands in for the sticky-headers grid layout manager (the "jay" StickyHeaders library, not served by Maven Central):
// a GridLayoutManager whose header items span the whole row, the current one drawn pinned over the list's top.
package com.melvetix.widget.recycleView.stickyheaders.jay

import android.content.Context
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Implemented by the adapter: which positions are headers. */
interface StickyHeaders {
    fun isStickyHeader(position: Int): Boolean
}

class StickyHeadersGridLayoutManager<T>(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount)
        where T : RecyclerView.Adapter<*>, T : StickyHeaders {
    private var adapter: T? = null

    init {
        spanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int) = if (adapter?.isStickyHeader(position) == true) spanCount else 1
        }
    }

    /**
     * Here the pinned header is only drawn, from a freshly bound holder at the top edge; the jay
     * library attaches a real header view, which takes touches and is pushed up by the next
     * header.
     */
    private val pin = object : RecyclerView.ItemDecoration() {
        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val a = adapter ?: return
            val first = parent.getChildAt(0)?.let { parent.getChildAdapterPosition(it) }?.takeIf { it >= 0 } ?: return
            val header = (first downTo 0).firstOrNull { a.isStickyHeader(it) } ?: return
            @Suppress("UNCHECKED_CAST")
            val holder = (a as RecyclerView.Adapter<RecyclerView.ViewHolder>).createViewHolder(parent, a.getItemViewType(header))
            a.bindViewHolder(holder, header)
            val v = holder.itemView
            v.measure(View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
            v.layout(0, 0, v.measuredWidth, v.measuredHeight)
            c.save(); v.draw(c); c.restore()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onAdapterChanged(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?) {
        adapter = newAdapter as? T
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        adapter = view.adapter as? T
        view.addItemDecoration(pin)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        view.removeItemDecoration(pin)
        super.onDetachedFromWindow(view, recycler)
    }
}

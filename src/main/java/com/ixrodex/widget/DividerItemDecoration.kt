/*
 * RecyclerView decoration that reserves thickness pixels below a row and paints a rectangle there
 * in the divider colour. getItemOffsets and onDraw share the hasDivider test, so space is reserved
 * exactly where a line is drawn and the last skipAfter rows get neither.
 */
package com.ixrodex.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R

/** A line under each row of a vertical list, none under the last skipAfter rows. */
class DividerItemDecoration(private val context: Context?) : RecyclerView.ItemDecoration() {

    /**
     * With a null context the colour is 0, which is fully transparent, and setDividerColor then
     * keeps that colour.
     */
    private val paint = Paint().apply { color = context?.getColor(R.color.views_divider) ?: 0 }
    private var thickness = 1
    private var skipAfter = 0

    fun setThickness(px: Int) {
        thickness = px
    }

    fun setSkipAfter(rows: Int) {
        skipAfter = rows
    }

    fun setDividerColor(@ColorRes color: Int) {
        paint.color = context?.getColor(color) ?: paint.color
    }

    private fun hasDivider(view: View, parent: RecyclerView) =
        parent.getChildAdapterPosition(view) < (parent.adapter?.itemCount ?: 0) - skipAfter

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, if (hasDivider(view, parent)) thickness else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (hasDivider(child, parent)) {
                // The line is drawn from the child's bottom edge down into the gap that
                // getItemOffsets reserved.
                c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + thickness).toFloat(), paint)
            }
        }
    }
}

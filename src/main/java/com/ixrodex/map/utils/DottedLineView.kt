/*
 * Draws a vertical column of gray dots centered horizontally, spaced so the gaps above, between
 * and below them are equal. The dot count and spacing are recomputed whenever the view's size
 * changes, and onDraw only reads the results.
 */
package com.ixrodex.map.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.ixrodex.R
import com.melvetix.widget.dsl.dimen

class DottedLineView : View {
    private var paint: Paint
    private var dotRadius = 0f
    private var intervalSpace = 0f
    private var dotCount = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.GRAY // Set the color of the dots
        paint.style = Paint.Style.FILL
    }


    constructor(context: Context) : this(context, null)


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        calculateDotSpacing(h)
    }

    private fun calculateDotSpacing(height: Int) {
        var usedHeight = paddingTop + paddingBottom
        dotCount = 1
        dotRadius = context.dimen(R.dimen.dp_2).toFloat()
        intervalSpace = context.dimen(R.dimen.dp_5).toFloat()

        // Counts how many dots fit with the base radius and gap, starting from one. With a 4 px
        // radius, a 10 px gap, no padding and a height of 100, the loop stops at dotCount 6.
        while (usedHeight <= height - 2 * dotRadius - 2 * intervalSpace) {
            dotCount++
            usedHeight += (2 * dotRadius + intervalSpace).toInt()
        }

        // The leftover height is split into dotCount + 1 equal gaps, which gives (100 - 6 * 8) / 7
        // ≈ 7.43 px in that example.
        intervalSpace = (height - paddingTop - paddingBottom - dotCount * dotRadius * 2) / (dotCount + 1)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerX = width / 2f
        // Starting one gap plus one radius down puts the first dot's top edge exactly one gap
        // below the padding.
        var currentY = paddingTop + intervalSpace + dotRadius

        for (i in 0 until dotCount) {
            canvas.drawCircle(centerX, currentY, dotRadius, paint)
            currentY += 2 * dotRadius + intervalSpace
        }
    }
}

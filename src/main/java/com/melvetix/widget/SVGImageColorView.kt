/*
 * Image view that recolors its drawable from a color state list read from the SVGImageColorView
 * color attribute. On every draw, setSVGColor takes a fresh mutated copy of the current drawable
 * from its constant state and picks the selected-state color or the default color. It passes the
 * copy and color to changeIntColor, then installs the copy with setImageDrawable.
 */
package com.melvetix.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.ixrodex.R

class SVGImageColorView : AppCompatImageView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Stays null when the attribute is absent, and then setSVGColor leaves the drawable untouched.
     */
    private var svgColor: ColorStateList? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SVGImageColorView)

        svgColor = typedArray.getColorStateList(R.styleable.SVGImageColorView_color)

        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // Runs before every draw, so a change to isSelected shows up on the next redraw.
        setSVGColor(svgColor)
        super.onDraw(canvas)
    }

    fun setSVGColor(svgColor: ColorStateList?) {
        val drawable = drawable?.constantState?.newDrawable()?.mutate()

        if (drawable != null && svgColor != null) {

            if (isSelected) {
                // Asks only for the selected state; a list with no matching entry falls back to
                // defaultColor.
                changeIntColor(drawable, svgColor.getColorForState(intArrayOf(android.R.attr.state_selected), svgColor.defaultColor))
            } else {
                changeIntColor(drawable, svgColor.defaultColor)
            }

            setImageDrawable(drawable)
        }
    }

    /**
     * Applies the given color as is, with no check of the selected state.
     */
    fun setSVGColor(svgColor: Int?) {
        val drawable = drawable?.constantState?.newDrawable()?.mutate()

        if (drawable != null && svgColor != null) {

            changeIntColor(drawable, svgColor)

            setImageDrawable(drawable)
        }
    }

}

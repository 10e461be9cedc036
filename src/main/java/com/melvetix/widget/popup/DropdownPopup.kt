/*
 * Builds a focusable popup window around given content that closes on an outside touch. The
 * builder's width applies to every later build. animHeightShow measures a popup's content against
 * the screen width to find the height it unrolls to.
 */
package com.melvetix.widget.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.melvetix.common.ext.animHeightShow

/** A dropdown window under an anchor view, closed by a touch outside. */
class DropdownPopup(private val context: Context) {
  private var popupWidth = ViewGroup.LayoutParams.WRAP_CONTENT

  /**
   * Returns the builder so calls can chain. Takes pixels or MATCH_PARENT; WRAP_CONTENT is the
   * default.
   */
  fun setWidth(width: Int) = apply { popupWidth = width }

  fun build(content: View) = PopupWindow(content, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    isOutsideTouchable = true
  }
}

/** Unrolls the window's content from the top to its height at [width]. */
fun PopupWindow.animHeightShow(width: Int = this.width) {
  val screenWidth = contentView.resources.displayMetrics.widthPixels
  // MATCH_PARENT measures exactly at the screen width and WRAP_CONTENT at most that width. Any
  // other value is taken exactly as pixels.
  val widthSpec = when (width) {
    ViewGroup.LayoutParams.MATCH_PARENT -> View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY)
    ViewGroup.LayoutParams.WRAP_CONTENT -> View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST)
    else -> View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
  }
  // With the height unspecified, measuredHeight is the full natural height: five 48 px rows give
  // 240.
  contentView.measure(widthSpec,
    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
  contentView.animHeightShow(null, contentView.measuredHeight)
}

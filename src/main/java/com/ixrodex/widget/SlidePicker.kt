/*
 * Shows a caller-built view in a sliding panel: slideUp asks a factory for the view, adds it to
 * the container and posts the slide-up, and slideDown slides the SlideLayout back. When
 * onEndSlideDown fires, the container is emptied and the soft keyboard is hidden. attach finds or
 * inflates the picker layout first. isSlideUp becomes true only once the posted slide runs.
 */
package com.ixrodex.widget

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixrodex.R
import com.ixrodex.legacy.utls.KeyboardUtil
import com.melvetix.common.ext.inflate
import com.melvetix.widget.layout.SlideLayout

class SlidePicker private constructor(
  private val view: View,
  private val hideKeyboardOnDismissal: Boolean = true,
) {

  init {
    view.findViewById<SlideLayout>(R.id.slide_picker_layout).onEndSlideDown = {
      removeView()
      if (hideKeyboardOnDismissal) {
        KeyboardUtil.hideSoftKeyboard(view.context, view)
      }
    }
  }

  fun height(height: Float): SlidePicker {
    val params =
      view.findViewById<SlideLayout>(R.id.slide_picker_layout).layoutParams as ConstraintLayout.LayoutParams
    // 0 is MATCH_CONSTRAINT, which the percent needs in order to apply; with 0.4 the layout takes
    // 40% of the constrained height.
    params.height = 0
    params.matchConstraintPercentHeight = height
    view.findViewById<SlideLayout>(R.id.slide_picker_layout).layoutParams = params
    return this
  }

  fun slideUp(method: (container: FrameLayout) -> View): SlidePicker {
    // The factory gets the container only as a parent reference and must not add the view itself,
    // because the next line adds it and a view can have only one parent.
    val view = method(view.findViewById(R.id.slide_picker_container))
    this.view.findViewById<FrameLayout>(R.id.slide_picker_container).addView(view)
    // The slide waits for a later pass of the UI thread, so isSlideUp still reads false right
    // after slideUp returns.
    view.post {
      val layout = this.view.findViewById<SlideLayout>(R.id.slide_picker_layout)
      layout.slideUp()
      isSlideUp = true
    }

    return this
  }

  fun slideDown(): SlidePicker {
    val layout = view.findViewById<SlideLayout>(R.id.slide_picker_layout)
    layout.slideDown()
    isSlideUp = false
    return this
  }

  fun removeView() {
    view.findViewById<FrameLayout>(R.id.slide_picker_container).removeAllViews()
  }

  companion object {
    fun attach(parent: View, stub: ViewStub?): SlidePicker {
      val viewStub = stub
      if (viewStub != null) {
        if (viewStub.parent != null) {
          viewStub.layoutResource = R.layout.slide_picker_layout
          viewStub.inflate()
        }
      }
      // Both attach functions keep hideKeyboardOnDismissal at its default of true.
      return SlidePicker(parent)
    }

    fun attach(parent: ViewGroup): SlidePicker {

      var view = parent.findViewById<View>(R.id.slide_picker)
      if (view == null) {
        view = parent.inflate(R.layout.slide_picker_layout, false)
        parent.addView(view)
      }
      return SlidePicker(view)
    }
  }

  var isSlideUp: Boolean = false
    private set
}

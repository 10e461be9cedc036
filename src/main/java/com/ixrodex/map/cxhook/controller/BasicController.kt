/*
 * Base for the map panel controllers: it owns the SlideLayout, toggles it from the indicator, and
 * gives subclasses a helper to show one child of a container.
 */
package com.ixrodex.map.cxhook.controller

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import com.ixrodex.R
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible
import com.melvetix.widget.layout.SlideLayout

abstract class BasicController(val slideLayout: SlideLayout) {
  /**
   * The indicator click flips the panel: slide down when it is up, otherwise slide up.
   */
  init {
    onClick(slideLayout.findViewById<FrameLayout>(R.id.mr_map_cx_controls_container_indicator)) {
      if (slideLayout.isSlideUp()) {
        slideLayout.slideDown()
      } else {
        slideLayout.slideUp()
      }
    }
  }

  // Shows only the given child and hides all the others.
  protected fun ViewGroup.switch(view: View?) {
    // Visibility is changed only when it differs; passing null or a view that isn't a child hides
    // every child.
    children.forEach {
      if (it == view) {
        if (it.visibility != View.VISIBLE) {
          it.visible()
        }
      } else {
        if (it.visibility != View.GONE) {
          it.gone()
        }
      }
    }
  }

   /**
    * Subclasses rebuild their views here.
    */
   abstract fun render()
}

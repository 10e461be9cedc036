/*
 * Shows a fragment in a sliding panel: attach finds or inflates the pager layout and wraps it,
 * slideUp adds the fragment under FRAGMENT_TAG and slides the SlideLayout up, and slideDown slides
 * it back. The layout's onEndSlideDown callback then removes the tagged fragment. A pop from the
 * hosted fragment is routed to slideDown. isSlideUp tracks the last slideUp or slideDown call.
 * Views are looked up by id on every call.
 */
package com.ixrodex.widget

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.ixrodex.R
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.melvetix.widget.SVGImageColorView
import com.melvetix.widget.layout.SlideLayout

class SlidePager private constructor(
  private val view: View,
  private val fm: FragmentManager,
) {

  init {
    // Removal happens in this callback rather than in slideDown, so the fragment is removed by the
    // layout and not by the caller.
    view.findViewById<SlideLayout>(R.id.slide_pager_layout).onEndSlideDown = {
      removeFragment()
    }
    view.findViewById<SVGImageColorView>(R.id.slide_picker_close).onClick {
      slideDown()
    }
  }

  /**
   * weight goes to matchConstraintPercentHeight, so 0.5 asks for half of the constrained height;
   * the params are written back and a layout is requested so the change applies.
   */
  fun height(weight: Float) {
    val params =
      view.findViewById<SlideLayout>(R.id.slide_pager_layout).layoutParams as ConstraintLayout.LayoutParams
    params.matchConstraintPercentHeight = weight
    view.findViewById<SlideLayout>(R.id.slide_pager_layout).layoutParams = params
    view.findViewById<SlideLayout>(R.id.slide_pager_layout).requestLayout()
  }

  fun slideUp(toFragment: BasicFragment) = apply {

    val transaction = fm.beginTransaction()
    transaction.add(
      view.findViewById<FrameLayout>(R.id.slide_pager_container).id,
      toFragment,
      FRAGMENT_TAG
    )
    // commit() is scheduled rather than run at once, so the fragment may not be attached yet when
    // the slide starts.
    transaction.commit()

    val layout = view.findViewById<SlideLayout>(R.id.slide_pager_layout)
    layout.slideUp()

    // A pop of the hosted fragment slides the pager down instead
    toFragment.hackPop {
      // The passed action may be null; it runs first, then the pager slides down, and returning
      // true reports the pop as handled.
      it?.run()
      slideDown()
      true
    }
    // Set as soon as the slide is requested, not when the animation ends.
    isSlideUp = true
  }

  fun slideDown() = apply {
    val layout = view.findViewById<SlideLayout>(R.id.slide_pager_layout)
    layout.slideDown()
    isSlideUp = false
  }

  fun removeFragment() {
    val fragment = fm.findFragmentByTag(FRAGMENT_TAG)
    // A missing or already detached fragment leaves the manager untouched.
    if (fragment != null && fragment.isAdded) {
      val transaction = fm.beginTransaction()
      transaction.remove(fragment)
      transaction.commit()
    }
  }

  companion object {

    const val FRAGMENT_TAG = "SLIDE_CURRENT_FRAGMENT_TAG"

    fun attach(parent: View, stub: ViewStub?, manager: FragmentManager): SlidePager {
      val viewStub = stub
      if (viewStub != null) {
        // ViewStub leaves its parent once inflated, so this check keeps a second attach from
        // inflating again; a null stub skips inflation entirely.
        if (viewStub.parent != null) {
          viewStub.layoutResource = R.layout.slide_pager_layout
          viewStub.inflate()
        }
      }
      return SlidePager(parent, manager)
    }

    fun attach(parent: ViewGroup, manager: FragmentManager): SlidePager {

      // An existing pager under this parent is reused, so repeated attach calls add only one
      // layout.
      var view = parent.findViewById<View>(R.id.slide_pager)
      if (view == null) {
        view = parent.inflate(R.layout.slide_pager_layout, false)
        parent.addView(view)
      }
      return SlidePager(view, manager)
    }
  }

  var isSlideUp: Boolean = false
    private set
}

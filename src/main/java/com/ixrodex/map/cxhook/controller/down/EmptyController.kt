/*
 * Leaves the lower sticky area with no content by passing null both to the container's switch and
 * to the sticky view.
 */
package com.ixrodex.map.cxhook.controller.down

import android.widget.FrameLayout
import com.ixrodex.R
import com.ixrodex.map.cxhook.controller.BasicController
import com.melvetix.widget.layout.SlideLayout

class EmptyController(val view: SlideLayout) : BasicController(view) {
    /**
     * This controller's render never invokes it.
     */
    var onItemClick = {}

    override fun render() {
        view.findViewById<FrameLayout>(R.id.mr_map_cx_controls_sticker_down_container).switch(null)
        slideLayout.setStickyView(null)
    }
}

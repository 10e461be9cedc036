/*
 * Shows the default block in the lower sticky area of a SlideLayout and forwards taps on that
 * block to a callback set by the owner.
 */
package com.ixrodex.map.cxhook.controller.down

import android.view.View
import android.widget.FrameLayout
import com.ixrodex.R
import com.ixrodex.map.cxhook.controller.BasicController
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.onClick
import com.melvetix.widget.SVGImageColorView
import com.melvetix.widget.layout.SlideLayout

class DefaultController(val view: SlideLayout) : BasicController(view) {
    /**
     * Starts as a no-op, so taps on the default block do nothing until the owner assigns it.
     */
    var onItemClick = {}

    override fun render() {
        // Hides the close icon, which RouteOverviewController's render makes visible.
        view.findViewById<SVGImageColorView>(R.id.mr_map_cx_controls_container_close).gone()
        view.findViewById<FrameLayout>(R.id.mr_map_cx_controls_sticker_down_container).switch(view.findViewById(R.id.mr_map_cx_controls_default))
        slideLayout.setStickyView(view.findViewById(R.id.mr_map_cx_controls_default))
        view.findViewById<View>(R.id.mr_map_cx_controls_default).onClick {
            onItemClick()
        }
    }
}

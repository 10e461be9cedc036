/*
 * Renders the end-of-route block, showing the destination name from the view model and locking the
 * slide layout until the user taps the block's button. That tap runs the owner's callback and then
 * re-enables sliding and the indicator that render hid.
 */
package com.ixrodex.map.cxhook.controller.down

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.map.cxhook.MRControlVM
import com.ixrodex.map.cxhook.controller.BasicController
import com.ixrodex.widget.CButton
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible
import com.melvetix.widget.SVGImageColorView
import com.melvetix.widget.layout.SlideLayout

class RouteEndController(val view: SlideLayout, val viewModel: MRControlVM) : BasicController(view) {

    var onEndRouteClick = {}

    override fun render() {
        view.findViewById<SVGImageColorView>(R.id.mr_map_cx_controls_container_close).gone()
        view.findViewById<FrameLayout>(R.id.mr_map_cx_controls_container_indicator).gone()
        view.findViewById<FrameLayout>(R.id.mr_map_cx_controls_sticker_down_container).switch(view.findViewById(R.id.mr_map_cx_controls_route_end))
        slideLayout.setStickyView(view.findViewById(R.id.mr_map_cx_controls_route_end))
        // Sliding stays disabled until the end button is clicked, because no other path in this
        // class re-enables it.
        view.setSlideEnable(false)
        val block = view.findViewById<View>(R.id.mr_map_cx_controls_route_end)
        val label = block.findViewById<TextView>(R.id.mr_map_cx_controls_route_end_label)
        // The label gets null text when the view model has no destination placemark.
        label.text = viewModel.getToPlacemark()?.name
        block.findViewById<CButton>(R.id.mr_map_cx_controls_route_end_btn).onClick {
            // The callback runs before sliding is restored, so it sees the layout still locked.
            onEndRouteClick()
            view.setSlideEnable(true)
            view.findViewById<FrameLayout>(R.id.mr_map_cx_controls_container_indicator).visible()
        }
    }
}

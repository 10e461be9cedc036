/*
 * Renders the route overview block on top of AddressController's address handling and wires the
 * close, address input, accessibility and start controls to callbacks assigned by the owner.
 * super.render() runs first. This class then shows the close icon and the from row, installs
 * listeners and hands the overview block to the sticky container. The accessibility switch is
 * seeded from MapView's stored setting and writes changes back before it notifies the owner.
 */
package com.ixrodex.map.cxhook.controller.down

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.arubanetworks.meridian.maps.MapView
import com.ixrodex.R
import com.ixrodex.map.cxhook.MRControlVM
import com.ixrodex.map.cxhook.controller.AddressController
import com.ixrodex.widget.CButton
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible
import com.melvetix.widget.SVGImageColorView
import com.melvetix.widget.layout.SlideLayout
import com.kyleduo.switchbutton.SwitchButton

class RouteOverviewController(view: SlideLayout, viewModel: MRControlVM) : AddressController(view, viewModel, false) {
    var onStartClick = {}
    /**
     * Receives the close icon view that was tapped.
     */
    var onCloseClick = { view: View -> }
    var onAccessibleClick = {}
    var onInputClick = {}

    /**
     * Empty override, so keyword updates reported by AddressController cause no action in this
     * controller.
     */
    override fun onKeywordUpdate(keyword: String) {

    }

    /**
     * Gives AddressController the overview's address view for this screen.
     */
    override fun getAddressView(): View {
        return view.findViewById(R.id.mr_map_cx_controls_route_overview_address)
    }

    override fun render() {
        super.render()

        view.findViewById<SVGImageColorView>(R.id.mr_map_cx_controls_container_close).visible()
        view.findViewById<SVGImageColorView>(R.id.mr_map_cx_controls_container_close).onClick {
            onCloseClick(it)
        }
        val overviewBlock = view.findViewById<View>(R.id.mr_map_cx_controls_route_overview)
        overviewBlock.findViewById<ImageView>(R.id.mr_map_cx_controls_address_from_ic).visible()
        overviewBlock.findViewById<LinearLayout>(R.id.mr_map_cx_controls_address_from).visible()
        // The from and to rows and both input fields all call the same onInputClick, so the owner
        // cannot tell which one was tapped.
        overviewBlock.findViewById<LinearLayout>(R.id.mr_map_cx_controls_address_from).onClick {
            onInputClick()
        }
        overviewBlock.findViewById<EditText>(R.id.mr_map_cx_controls_address_from_input).onClick {
            onInputClick()
        }
        overviewBlock.findViewById<LinearLayout>(R.id.mr_map_cx_controls_address_to).onClick {
            onInputClick()
        }
        overviewBlock.findViewById<EditText>(R.id.mr_map_cx_controls_address_to_input).onClick {
            onInputClick()
        }
        overviewBlock.findViewById<LinearLayout>(R.id.mr_map_cx_controls_address_dots).visible()
        view.findViewById<FrameLayout>(R.id.mr_map_cx_controls_sticker_down_container).switch(view.findViewById(R.id.mr_map_cx_controls_route_overview))
        slideLayout.setStickyView(view.findViewById(R.id.mr_map_cx_controls_route_overview))
        // On the first render the checked state is set before the listener is attached, so seeding
        // the switch does not call MapView.setAccessibleRoutes or onAccessibleClick.
        view.findViewById<SwitchButton>(R.id.mr_map_cx_controls_route_overview_accessible).isChecked = MapView.isAccessible(view.context)
        view.findViewById<SwitchButton>(R.id.mr_map_cx_controls_route_overview_accessible).setOnCheckedChangeListener { _, isChecked ->
            MapView.setAccessibleRoutes(view.context, isChecked)
            onAccessibleClick()
        }

        view.findViewById<CButton>(R.id.mr_map_cx_controls_route_overview_start).onClick {
            onStartClick()
        }
    }
}

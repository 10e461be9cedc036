/*
 * Callback for a placemark chosen on the map, with two modes picked by isChooseOnMapFromInput.
 * When that flag is set, the placemark fills the from or to field of the search controller, the
 * parked down controller is restored and the slide layout slides up. Otherwise the placemark
 * becomes the destination and the route overview opens. It uses the map view's user location when
 * that has a point, and otherwise asks the SDK for one.
 */
package com.ixrodex.map.cxhook

import com.ixrodex.R
import com.ixrodex.map.CXMap
import com.ixrodex.map.cxhook.controller.up.SearchFromController
import com.ixrodex.map.entity.Placemark
import com.melvetix.widget.layout.SlideLayout

internal class PlacemarkSelected constructor(private val controlView: MRControlView) :
    (Placemark?) -> Unit {
    override fun invoke(it: Placemark?) {
        // A non-null value means a search field started the choice: true for the origin, false for
        // the destination.
        if (null != controlView.isChooseOnMapFromInput) {
            (controlView.upController as? SearchFromController)?.also { sfc ->
                if (controlView.isChooseOnMapFromInput!!) {
                    controlView.viewModel.setFromPlacemark(it)
                } else {
                    controlView.viewModel.setToPlacemark(it)
                }
                sfc.render()
            }
            // The parked down controller is put back, then both fields are cleared so the next
            // selection takes the normal path, even if the up controller was not a
            // SearchFromController.
            controlView.downController = controlView.chooseOnKeepingDownController
            controlView.chooseOnKeepingDownController = null
            controlView.isChooseOnMapFromInput = null
            controlView.mapView.findViewById<SlideLayout>(R.id.mr_map_cx_controls_slide_layout)
                .let { it.slideUp() }
        } else {
            controlView.viewModel.setToPlacemark(it)
            if (null != controlView.mapView.userLocation?.point) {
                controlView.viewModel.setUserLocation(controlView.mapView.userLocation)
                controlView.mapView.setMapKey(controlView.mapView.userLocation.mapKey)
                controlView.fragment.dismissLoading()
                (controlView).toRouteOverview()
            } else {
                // UserLocationResult or UserLocationError then opens the route overview or falls
                // back to the search-from screen.
                CXMap.sdk.userLocation(
                    controlView.fragment.requireContext(),
                    UserLocationResult(controlView),
                    UserLocationError(controlView),
                    CXMap.mAppId
                )
            }
        }
    }
}

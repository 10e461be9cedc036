/*
 * Location-success callback. With a point, it stores the location, switches the map to its key and
 * opens the route overview; without one, it acts like UserLocationError.
 */
package com.ixrodex.map.cxhook

import com.arubanetworks.meridian.location.MeridianLocation

internal class UserLocationResult(private val controlView: MRControlView) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // The unchecked cast throws if the SDK passes null or another type.
        val location = it as MeridianLocation
        if (null != location.point) {
            controlView.viewModel.setUserLocation(location)
            controlView.mapView.setMapKey(location.mapKey)
            controlView.fragment.dismissLoading()
            (controlView).toRouteOverview()
        } else {
            controlView.viewModel.setUserLocation(null)
            controlView.fragment.dismissLoading()
            controlView.toSearchFrom()
        }
    }
}

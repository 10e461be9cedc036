/*
 * Receives the outcome of the one-off location request started by LocationClickHandler. Both the
 * result path and the error path hide the spinner, show the icon again and clear the shared
 * pending flag, so another request can be made. A fresh fix is passed to the map view. A missing
 * or stale fix, or any error other than cancellation, is reported to the control view as null.
 */
package com.ixrodex.map.cxhook

import android.widget.ProgressBar
import com.arubanetworks.meridian.location.LocationRequest
import com.arubanetworks.meridian.location.MeridianLocation
import com.ixrodex.R
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.visible
import com.melvetix.widget.SVGImageColorView
import kotlin.jvm.internal.Ref

class LocationResultListener(private val controlView:MRControlView,private val isLocationLoading:Ref.BooleanRef): LocationRequest.LocationRequestListener {
    override fun onResult(location: MeridianLocation?) {
        gone(controlView.mapView.findViewById<ProgressBar>(R.id.mr_map_cx_controls_location_loading))
        visible(controlView.mapView.findViewById<SVGImageColorView>(R.id.mr_map_cx_controls_location_ic))

        isLocationLoading.element = false
        // 定位结果超过 10 秒视为无效
        if (location == null || location.getAgeMillis() > 10000) {
            // For example, a fix aged 12000 ms ends up here, while one aged exactly 10000 ms is
            // still accepted.
            controlView.onLocationUpdated(null)
        } else {
            controlView.mapView.onLocationUpdate(location)
            controlView.mapView.updateForLocation(location)
        }
    }

    override fun onError(errorType: LocationRequest.ErrorType) {
        gone(controlView.mapView.findViewById<ProgressBar>(R.id.mr_map_cx_controls_location_loading))
        visible(controlView.mapView.findViewById<SVGImageColorView>(R.id.mr_map_cx_controls_location_ic))
        isLocationLoading.element = false
        // A cancelled request only restores the UI and reports nothing.
        if(errorType != LocationRequest.ErrorType.CANCELED) {
            controlView.onLocationUpdated(null)
        }
    }
}

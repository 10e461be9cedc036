/*
 * Click handler for the locate card. It swaps the location icon for a progress spinner, marks a
 * request as pending and asks LocationRequest for the current location. LocationResultListener
 * gets the same flag and restores the UI when the request ends.
 */
package com.ixrodex.map.cxhook

import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import com.arubanetworks.meridian.location.LocationRequest
import com.ixrodex.R
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.visible
import com.melvetix.widget.SVGImageColorView
import kotlin.jvm.internal.Ref

internal class LocationClickHandler(private val isLocationLoading:Ref.BooleanRef, private val controlView: MRControlView) : (CardView) -> Unit {
    override fun invoke(v: CardView) {
        // The shared flag makes any tap during an outstanding request do nothing.
        if(isLocationLoading.element) return
        visible(controlView.mapView.findViewById<ProgressBar>(R.id.mr_map_cx_controls_location_loading))
        gone(controlView.mapView.findViewById<SVGImageColorView>(R.id.mr_map_cx_controls_location_ic))
        isLocationLoading.element = true
        LocationRequest.requestCurrentLocation(
            controlView.fragment.activity,
            controlView.mapView.appKey,
            com.ixrodex.map.cxhook.LocationResultListener(
                controlView,
                isLocationLoading
            )
        )
    }
}

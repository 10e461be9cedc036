/*
 * Finishes a route-banner change for the route-step list. Unless the change was downward, it
 * switches the list to horizontal and refreshes the adapter. The snap helper is attached only
 * while the list is horizontal. The list is then scrolled to the selected step, given the saved
 * height, and the banner animation flag is cleared.
 */
package com.ixrodex.map.cxhook

import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R

internal class RouteStepsUpdate(private val isDown: Boolean,private val controlView: MRControlView,private val keepListLayoutHeight:Int) :
    () -> Unit {
    override fun invoke() {
        if (!isDown) {
            controlView.layoutManager.orientation = RecyclerView.HORIZONTAL
            controlView.routeStepAdapter.notifyDataSetChanged()
        }

        // Checked after the optional switch, so a downward change keeps whatever orientation the
        // list already had.
        if(controlView.layoutManager.orientation == RecyclerView.HORIZONTAL) {
            controlView.snapHelper.attachToRecyclerView(
                controlView.mapView.findViewById<RecyclerView?>(
                    R.id.mr_map_cx_controls_route_steps
                )
            )
        } else {
            // Passing null detaches the snap helper, so a vertical list scrolls freely.
            controlView.snapHelper.attachToRecyclerView(
                null
            )
        }
        controlView.mapView.findViewById<RecyclerView>(R.id.mr_map_cx_controls_route_steps).scrollToPosition(controlView.routeStepAdapter.selected)
        controlView.mapView.findViewById<RecyclerView>(R.id.mr_map_cx_controls_route_steps)
            .apply recycler@{
                layoutParams.apply {
                    height = keepListLayoutHeight
                    this@recycler.setLayoutParams(this)
                }
            }
        // Cleared last, after the list has its position and height.
        controlView.isRouteBannerInAnimation = false
    }
}

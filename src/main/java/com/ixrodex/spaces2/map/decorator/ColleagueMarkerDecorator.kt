/*
 * Places one text marker per booked resource, listing the distinct names booked there one per
 * line, and keeps the markers so clearMarkers can remove them.
 */
package com.ixrodex.spaces2.map.decorator

import android.view.View
import com.ixrodex.spaces2.colleagues.entities.ColleagueBookingEntity
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.melvetix.svgmap.fragment.SVGMapFragment

/** Marks on the floor the spaces colleagues booked, with their names. */
class ColleagueMarkerDecorator(private val fragment: SVGMapFragment) {
    private val markers = ArrayList<View>()

    fun clearMarkers() {
        markers.forEach { fragment.removeOverlay(it) }
        markers.clear()
    }

    fun setColleagues(show: Boolean, bookings: List<ColleagueBookingEntity>, resources: List<ResourceEntity>) {
        // Hiding adds nothing but also leaves existing markers; markers are only appended, so
        // callers clear first.
        if (!show) return
        bookings.groupBy { it.resource?.resourceId }.forEach { (id, list) ->
            val points = resources.firstOrNull { it.resourceId == id }?.points?.takeIf { it.isNotEmpty() } ?: return@forEach
            markers += fragment.addMarker(points, list.mapNotNull { it.name }.distinct().joinToString("\n"))
        }
    }
}

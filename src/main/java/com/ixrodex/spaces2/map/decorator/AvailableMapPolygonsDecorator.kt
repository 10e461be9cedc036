/*
 * Keeps one tappable polygon view per resource on the map fragment, keyed by resource id, and
 * recolours those views from free/busy, sensor and selection data. setResources draws the polygons
 * and reapplies the stored neighbourhood dimming. setResourceStatus first resets every polygon to
 * idle, then paints status, occupied and selected colours in that order, so a later colour
 * overrides an earlier one. A tap looks up the status map when it happens, so it uses whatever
 * status was stored last.
 */
package com.ixrodex.spaces2.map.decorator

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixrodex.R
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.sources.entities.NeighborhoodEntity
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.ixrodex.spaces2.sources.entities.decorator.ResourceDecorator
import com.ixrodex.spaces2.sources.entities.decorator.ResourceFreeBusyDecorator
import com.melvetix.svgmap.fragment.SVGMapFragment
import java.time.ZonedDateTime

/** Draws the floor's spaces over the plan, coloured by their status; a tap on one with a status (when [clickable]) gives it. */
class AvailableMapPolygonsDecorator(private val fragment: SVGMapFragment, private val clickable: Boolean) {
    var onItemClick: (ResourceFreeBusyDecorator) -> Unit = {}
    /**
     * Resource id to its resource and the view addPolygon returned; insertion order is kept.
     */
    private val polygons = LinkedHashMap<String, Pair<ResourceEntity, TextView>>()
    /**
     * Filled by setResourceStatus and emptied by clearPolygonsStatus; a polygon with no entry here
     * ignores taps.
     */
    private val statuses = HashMap<String, ResourceFreeBusyDecorator>()
    private var neighborhood: NeighborhoodEntity? = null

    fun setResources(resources: List<ResourceEntity>?) {
        // Resources lacking points or an id are skipped, and a null list adds nothing.
        resources.orEmpty().filter { !it.points.isNullOrEmpty() && !it.resourceId.isNullOrEmpty() }.forEach { res ->
            val id = res.resourceId!!
            polygons[id] = res to fragment.addPolygon(res.points!!, res.name) {
                // The status is read at tap time, not captured when the polygon is drawn.
                if (clickable) statuses[id]?.let { onItemClick(it) }
            }.apply { color(R.color.spaces2_map_idle) }
        }
        // Reapplies the stored neighbourhood so newly drawn polygons get the right alpha.
        setNeighborhood(neighborhood)
    }

    /** Dims the spaces outside [neighborhood] (none: all shown alike). */
    fun setNeighborhood(neighborhood: NeighborhoodEntity?) {
        this.neighborhood = neighborhood
        // A resource whose neighborhoods list holds the id keeps alpha 1, and any other resource
        // drops to 0.3, including one whose list is null.
        polygons.values.forEach { (res, view) ->
            view.alpha = if (neighborhood == null || res.neighborhoods?.contains(neighborhood.id) == true) 1f else .3f
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun setResourceStatus(start: ZonedDateTime?, freeBusy: List<ResourceDecorator>?, sensors: List<ResourceDecorator>?, reservation: ReservationEntity?, locate: ResourceEntity?) {
        // Resetting first returns polygons missing from this update to idle.
        clearPolygonsStatus()
        freeBusy.orEmpty().filterIsInstance<ResourceFreeBusyDecorator>().forEach { status ->
            val id = status.resourceId ?: return@forEach
            statuses[id] = status
            // Busy wins: a status that is both busy and in error is painted busy; active is
            // compared with the string "false".
            polygons[id]?.second?.color(when {
                status.busy -> R.color.spaces2_map_busy
                status.limited == true || status.active == "false" || status.hasError -> R.color.spaces2_map_disabled
                else -> R.color.spaces2_map_free
            })
        }
        // Runs after the status colours so occupied overrides them, and the selected colour below
        // overrides both.
        setOccupied(sensors)
        (reservation?.resources.orEmpty().mapNotNull { it.resourceId } + listOfNotNull(locate?.resourceId))
            .forEach { polygons[it]?.second?.color(R.color.spaces2_map_selected) }
    }

    /** Live occupancy from Relogix: occupied spaces are shown so. */
    fun setRelogix(relogix: List<ResourceDecorator>?) = setOccupied(relogix)

    /**
     * Only busy entries are painted; ids with no polygon are ignored.
     */
    private fun setOccupied(list: List<ResourceDecorator>?) = list.orEmpty().filterIsInstance<ResourceFreeBusyDecorator>()
        .filter { it.busy }.forEach { polygons[it.resourceId]?.second?.color(R.color.spaces2_map_occupied) }

    fun clearPolygonsStatus() {
        statuses.clear()
        polygons.values.forEach { it.second.color(R.color.spaces2_map_idle) }
    }

    /**
     * Views are removed from the fragment before the map is emptied, so none is left drawn.
     */
    fun clearPolygons() {
        clearPolygonsStatus()
        polygons.values.forEach { fragment.removeOverlay(it.second) }
        polygons.clear()
    }

    fun clear() = clearPolygons()

    /**
     * Takes a colour resource id and resolves it against the view's context.
     */
    private fun TextView.color(color: Int) = setBackgroundColor(ContextCompat.getColor(context, color))
}

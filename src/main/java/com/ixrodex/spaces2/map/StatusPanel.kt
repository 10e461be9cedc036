/*
 * Shows data the owner pushes in: neighborhoods, the selected neighborhood, desk statuses and
 * sensor ids. The panel reports taps through setOnNeighborhoodSelected. The current selection is
 * kept as the radio group's tag, and the click handler reads that tag to toggle the selection off.
 */
package com.ixrodex.spaces2.map

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.spaces2.sources.entities.NeighborhoodEntity
import com.ixrodex.spaces2.sources.entities.decorator.ResourceFreeBusyDecorator
import com.melvetix.common.ext.string

/** The panel under the map: the colours' legend, the desks free, the sensors and the floor's neighborhoods to choose. */
class StatusPanel(private val view: View) {
    private val group = view.findViewById<RadioGroup>(R.id.spaces2_map_panel_neighborhoods)
    private var neighborhoods = listOf<NeighborhoodEntity>()
    private var onSelected: (NeighborhoodEntity?) -> Unit = {}

    fun setOnNeighborhoodSelected(listener: (NeighborhoodEntity?) -> Unit) {
        onSelected = listener
    }

    fun setNeighborhoods(list: List<NeighborhoodEntity>) {
        neighborhoods = list
        group.removeAllViews()
        list.forEachIndexed { i, n ->
            group.addView(RadioButton(view.context).apply {
                // The id is the index plus one, which setSelNeighborhood relies on when it checks
                // index i as id i + 1.
                id = i + 1
                text = n.name
                // Tapping the neighborhood that is already selected reports null, to deselect it.
                // The tag changes only when the owner calls setSelNeighborhood.
                setOnClickListener { onSelected(if (group.tag == n) null else n) }
            })
        }
    }

    fun setSelNeighborhood(neighborhood: NeighborhoodEntity?) {
        group.tag = neighborhood
        // indexOf compares with equals; a null or unknown neighborhood gives -1 and clears the
        // check.
        val i = neighborhoods.indexOf(neighborhood)
        if (i < 0) group.clearCheck() else group.check(i + 1)
    }

    fun setDeskStatus(desks: List<ResourceFreeBusyDecorator>) {
        view.findViewById<TextView>(R.id.spaces2_map_panel_desks).apply {
            visibility = if (desks.isEmpty()) View.GONE else View.VISIBLE
            // Counts desks that are not busy, not limited (a null limited counts as not limited)
            // and whose active is not "false". With 10 desks, 3 busy and 1 with active "false",
            // the text gets 6 of 10.
            text = string(R.string.spaces2_map_desk_status, desks.count { !it.busy && it.limited != true && it.active != "false" }, desks.size)
        }
    }

    fun setSensorsIds(ids: List<String>) {
        view.findViewById<TextView>(R.id.spaces2_map_panel_sensors).apply {
            visibility = if (ids.isEmpty()) View.GONE else View.VISIBLE
            text = string(R.string.spaces2_map_sensors, ids.size)
        }
    }
}

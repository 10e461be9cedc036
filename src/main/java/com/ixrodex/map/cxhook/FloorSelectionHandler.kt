/*
 * Callback for a picked floor. It points the map view at that map's key and shows the map's name
 * in the floor label.
 */
package com.ixrodex.map.cxhook

import android.widget.TextView
import com.arubanetworks.meridian.editor.EditorKey
import com.ixrodex.R
import com.ixrodex.map.entity.MapInfo
import com.ixrodex.utils.ext.setTextOrGone

internal class FloorSelectionHandler constructor(private val controlView: MRControlView) :
    (MapInfo) -> Unit {
    override fun invoke(map: MapInfo) {
        // The key is built from the picked map's id and the view's current app key, so the app key
        // stays the same.
        controlView.mapView.mapKey =
            EditorKey.forMap(map.id, controlView.mapView.appKey)
        controlView.mapView.findViewById<TextView>(R.id.mr_map_cx_controls_floor)
            .let { view ->
                setTextOrGone(view, map.name)
            }
    }
}

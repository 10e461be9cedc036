/*
 * Binds a search result whose entity is a ResourceEntity into the desks item layout, picking a
 * room or desk icon and showing the name over floor and building. When the view's context is a
 * BasicActivity it also wires three click targets: the schedule row opens an availability popup,
 * the find row's visibility depends on the resource's location data, and a tap on the whole row
 * opens a map. The map route is chosen by externalId and by AppConfig flags. Entities of any other
 * type leave the view as it was.
 */
package com.ixrodex.universal.binder

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrodex.AppConfig
import com.ixrodex.CxMetrics
import com.ixrodex.R
import com.ixrodex.map.CXMap
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces.entities.ResourceEntity
import com.ixrodex.spaces.svgmap.SVGMapActivity
import com.ixrodex.spaces.widget.available.dialog.getAvailable2Popup
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate

class USDesksVH(val view: View) : USBasicVH(view) {

    companion object {

        fun create(parent: ViewGroup): USDesksVH {
            val view = parent.inflate(R.layout.universal_search_desks_item, false)
            return USDesksVH(view)
        }
    }

    override fun onBind(item: UniversalSearchData) {
        (item.entity as? ResourceEntity)?.let {
            // The drawable id is passed as its decimal string because universalImage takes a
            // string, the same parameter that receives an image value in USNewsVH.
            val icon = if (it.isRoom) R.drawable.universal_search_item_room.toString()
            else R.drawable.universal_search_item_desk.toString()
            view.findViewById<ImageView>(R.id.universal_search_desks_image).contentDescription =
                it.name ?: ""
            view.findViewById<ImageView>(R.id.universal_search_desks_image).universalImage(icon)
            // A null name falls back to empty, as the content description above does. A null floor
            // or building name is rendered as the text "null".
            view.findViewById<TextView>(R.id.universal_search_desks_title).text =
                "${it.name ?: ""}\n${it.floorName} / ${it.buildingName}"
            (view.context as? BasicActivity)?.let { activity ->
                val isUnSchedulable = it.resourceId.isNullOrEmpty() || it.points.isNullOrEmpty()
                        || it.active.equals("false", true)
                // Scheduling needs a non-empty resourceId and points, and an active value other
                // than "false" compared ignoring case, so "FALSE" also makes isUnSchedulable true
                // and that true goes to gone.
                view.findViewById<LinearLayout>(R.id.universal_search_desks_schedule).run {
                    gone(isUnSchedulable)
                    setOnClickListener { _ ->
                        CxMetrics.tracking(9)
                        // The click uses the entity captured at bind time and passes "Room" or
                        // "Desk" as the popup's type label.
                        getAvailable2Popup(if (it.isRoom) "Room" else "Desk", it, activity)
                    }
                }
                // True is passed only when there is no externalId and either floorId or points is
                // missing; any entity with an externalId keeps the row regardless of its floor
                // data.
                view.findViewById<LinearLayout>(R.id.universal_search_desks_find).gone(
                    (it.externalId.isNullOrEmpty() && (it.floorId.isNullOrEmpty() || it.points.isNullOrEmpty()))
                )
                // Without an externalId the tap opens a map only if hasDirection2AvailableMap is
                // set, otherwise it does nothing; with one it goes through the URL router or
                // CXMap.
                view.setOnClickListener { _ ->
                    if (it.externalId.isNullOrEmpty()) {
                        if (AppConfig.hasDirection2AvailableMap) {
                            if (AppConfig.isReplaceSpaces1toSpaces2) {
                                // The entity travels as a Parcelable under the key
                                // "ResourceEntity".
                                SimpleRouter.P_SPACES2_MAP_RESOURCE.start(activity, bundle = Bundle().apply {
                                    putParcelable("ResourceEntity", it)
                                })
                            } else {
                                SVGMapActivity.start(view.context, it)
                            }
                        }
                    } else {
                        CxMetrics.tracking(11)
                        if (AppConfig.includeJBMap) {
                            // The cast cannot fail because this runs inside the BasicActivity
                            // check; a null buildingExternalId is written into venueId as the text
                            // "null".
                            SimpleRouter.analysisUrl(
                                view.context as BasicActivity,
                                "p_jibestream_map?placemark=${it.externalId}&venueId=${it.buildingExternalId}"
                            )
                        } else {
                            // externalId is non-empty in this branch, so the empty fallback only
                            // satisfies the nullable type.
                            CXMap.map().toRoom(view.context as Activity, it.externalId ?: "", false)
                        }
                    }
                }
            }
        }
    }

}

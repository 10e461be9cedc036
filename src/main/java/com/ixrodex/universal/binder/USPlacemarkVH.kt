/*
 * Binds a Placemark search result into the desks item layout, reusing its views for a
 * point-of-interest icon, the name as title and content description, and a find row shown
 * according to the id. A tap on the row opens the placemark through the URL router or through
 * CXMap, depending on AppConfig.includeJBMap. Unlike USDesksVH, the click needs no BasicActivity
 * context.
 */
package com.ixrodex.universal.binder

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.map.CXMap
import com.ixrodex.map.entity.Placemark
import com.ixrodex.redirect.SimpleRouter
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate

class USPlacemarkVH(val view: View) : USBasicVH(view) {

    companion object {

        fun create(parent: ViewGroup): USPlacemarkVH {
            // Reuses the desks layout, so every view id below comes from
            // universal_search_desks_item.
            val view = parent.inflate(R.layout.universal_search_desks_item, false)
            return USPlacemarkVH(view)
        }
    }

    override fun onBind(item: UniversalSearchData) {
        (item.entity as? Placemark)?.let {
            val icon = R.drawable.universal_search_item_poi.toString()
            view.findViewById<ImageView>(R.id.universal_search_desks_image).contentDescription =
                it.name ?: ""
            view.findViewById<ImageView>(R.id.universal_search_desks_image).universalImage(icon)
            // A null name falls back to empty here, as the content description does.
            view.findViewById<TextView>(R.id.universal_search_desks_title).text = it.name ?: ""
            view.setOnClickListener { _ ->
                if (AppConfig.includeJBMap) {
                    // A null id is written into the route as the text "null", while the CXMap
                    // branch falls back to empty; venueId is always CXMap.mAppId here. The row
                    // click is set even when the id is empty.
                    SimpleRouter.analysisUrl(view.context as Activity, "p_jibestream_map?placemark=${it.id}&venueId=${CXMap.mAppId}")
                } else {
                    CXMap.map().toRoom(view.context as Activity, it.id ?: "", false)
                }
            }
            // Called unconditionally for every bound placemark, unlike USDesksVH, where the
            // schedule row's visibility depends on the resource.
            view.findViewById<LinearLayout>(R.id.universal_search_desks_schedule).gone()
            view.findViewById<LinearLayout>(R.id.universal_search_desks_find).gone(it.id.isNullOrEmpty())

        }
    }
}

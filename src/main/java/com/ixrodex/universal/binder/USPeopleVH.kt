/*
 * Binds a person search result to its row, setting an avatar built from the name parts and image,
 * the name, and optional email and department. When the context is a BasicActivity, the row opens
 * the attendee detail screen with the attendeeId taken from the action URI. The find row opens the
 * person's placemark on a map, and CXMap.mAppId stands in when mapId is null.
 */
package com.ixrodex.universal.binder

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.map.CXMap
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.universal.source.entities.UniversalSearchItem
import com.ixrodex.utils.ext.setTextOrGone
import com.ixrodex.widget.AvatarView
import com.ixrodex.widget.bindAvatar
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate

class USPeopleVH(val view: View) : USBasicVH(view) {

    companion object {

        fun create(parent: ViewGroup): USPeopleVH {
            val view = parent.inflate(R.layout.universal_search_people_item, false)
            return USPeopleVH(view)
        }
    }

    override fun onBind(item: UniversalSearchData) {
        (item.entity as? UniversalSearchItem)?.let {
            // The title is split on single spaces, so "Ana Lee Ruiz" gives first Ana and last
            // Ruiz, a one-word title gives that word for both, and an empty title gives an empty
            // string for both.
            val nameList = it.title.split(" ")
            val firstName = nameList.firstOrNull() ?: ""
            val lastName = nameList.lastOrNull() ?: ""
            view.findViewById<AvatarView>(R.id.universal_search_people_avatar).bindAvatar(firstName, lastName, it.image)

            view.findViewById<TextView>(R.id.universal_search_people_name).text = it.title
            view.findViewById<TextView>(R.id.universal_search_people_email)
                .setTextOrGone(it.email)

            view.findViewById<TextView>(R.id.universal_search_people_department)
                .setTextOrGone(it.department)

            (view.context as? BasicActivity)?.let { activity ->
                view.setOnClickListener { _ ->
                    val bundle = Bundle().apply {
                        // The action is parsed at tap time; only a non-empty attendeeId goes into
                        // the bundle under the route's path key, otherwise the detail screen
                        // starts with an empty bundle.
                        val params = SimpleRouter.analysisUri(it.action)
                        params["attendeeId"]?.let { id ->
                            if (id.isNotEmpty()) {
                                putString(SimpleRouter.P_ATTENDEES_DETAIL.path, id)
                            }
                        }
                    }
                    SimpleRouter.P_ATTENDEES_DETAIL.start(activity, bundle = bundle)
                }


                // The value is read once, so the visibility check and the later click use the same
                // id; an empty placemarkId passes true to gone.
                val placemarkId = it.placemarkId
                view.findViewById<LinearLayout>(R.id.universal_search_people_find).gone(placemarkId.isEmpty())
                view.findViewById<LinearLayout>(R.id.universal_search_people_find)
                    .setOnClickListener { _ ->
                        if (AppConfig.includeJBMap) {
                            // mapId falls back to CXMap.mAppId both in the route's venueId and in
                            // toRoom, so both branches target the same map.
                            SimpleRouter.analysisUrl(
                                view.context as BasicActivity,
                                "p_jibestream_map?placemark=$placemarkId" +
                                        "&venueId=${it.mapId ?: CXMap.mAppId}"
                            )
                        } else {
                            CXMap.map().toRoom(
                                activity, placemarkId, false, it.mapId ?: CXMap.mAppId
                            )
                        }
                    }
            }
        }
    }
}

/*
 * Binds one universal-search result holding a spaces resource into a list row with an icon, a
 * title and two action buttons. onBind picks the icon from the matching entry in the view model's
 * spaces2Types. It then uses the resource's identifiers and the app config to decide whether the
 * find and schedule buttons apply. Find routes to one of three map screens, and schedule opens a
 * quick-booking dialog for the bound resource.
 */
package com.ixrodex.universal.binder

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.ixrodex.AppConfig
import com.ixrodex.CxMetrics
import com.ixrodex.R
import com.ixrodex.map.CXMap
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.ixrodex.spaces2.widget.QuicklyBookDialog
import com.ixrodex.universal.UniversalSearchVM
import com.ixrodex.utils.ext.loadOrGone
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import kotlinx.android.synthetic.main.universal_search_spaces2_item.view.*

class USSpaces2VH(val view: View, val vm: UniversalSearchVM) : USBasicVH(view) {

    companion object {
        fun create(parent: ViewGroup, vm: UniversalSearchVM): USSpaces2VH {
            return USSpaces2VH(
                parent.inflate(R.layout.universal_search_spaces2_item, false),
                vm
            )
        }
    }

    override fun onBind(item: UniversalSearchData) {
        // Rows whose entity is not a ResourceEntity are left unbound.
        val resource = item.entity as? ResourceEntity ?: return
        val resourceType = vm.spaces2Types.find { it.type == resource.type }
        // When no type matches or its icon is empty, a local room or desk drawable is used
        // instead, and its resource id is passed to universalImage as a string.
        if (resourceType?.icon.isNullOrEmpty()) {
            view.universal_search_spaces2_image_remote.gone()
            val string = (if (resource.isRoomOrVirtual) {
                R.drawable.universal_search_item_room
            } else {
                R.drawable.universal_search_item_desk
            }).toString()
            view.universal_search_spaces2_image.universalImage(string)
        } else {
            // The non-null assertion holds because the empty-icon case took the branch above.
            // Icons containing "files/" are loaded as given, while others are treated as a name,
            // so the icon "desk" becomes "spaces2_ic_desk".
            if (resourceType!!.icon?.contains("files/") == true) {
                view.universal_search_spaces2_image_remote.loadOrGone(resourceType.icon)
            } else {
                view.universal_search_spaces2_image_remote.loadOrGone("spaces2_ic_${resourceType.icon}")
            }
            view.universal_search_spaces2_image.universalImage(R.drawable.universal_search_item_dot_background.toString())
        }
        view.universal_search_spaces2_image.contentDescription = resource.name ?: ""
        view.universal_search_spaces2_title.text = "${resource.name ?: ""}\n${resource.floorName} / ${resource.buildingName}"
        // Without a BasicActivity host, the find and schedule buttons are not set up for this
        // bind.
        val context = view.context as? BasicActivity ?: return
        // A placemark needs both the resource and building external ids, and a map point needs
        // points plus a floor id.
        var hasPlaceMark = !resource.externalId.isNullOrEmpty()
        if (hasPlaceMark) {
            if (resource.buildingExternalId.isNullOrEmpty()) {
                hasPlaceMark = false
            }
        }
        var hasPoint = !resource.points.isNullOrEmpty()
        if (hasPoint) {
            if (resource.floorId.isNullOrEmpty()) {
                hasPoint = false
            }
        }
        view.universal_search_spaces2_find.gone(!hasPlaceMark && !hasPoint)
        view.universal_search_spaces2_find.setOnClickListener {
            // With no external id, this handler opens the spaces2 map only when both config flags
            // are on, and it records no metrics event.
            if (resource.externalId.isNullOrEmpty()) {
                if (AppConfig.hasDirection2AvailableMap && AppConfig.isReplaceSpaces1toSpaces2) {
                    SimpleRouter.P_SPACES2_MAP_RESOURCE.start(context, bundle = Bundle().apply {
                        putParcelable("ResourceEntity", resource)
                    })
                }
                return@setOnClickListener
            }
            if (AppConfig.includeJBMap) {
                SimpleRouter.analysisUrl(view.context as BasicActivity, "p_jibestream_map?placemark=${resource.externalId}&venueId=${resource.buildingExternalId}")
            } else {
                CXMap.map().toRoom(view.context as Activity, resource.externalId ?: "", false)
            }
            // metrics event: find button clicked
            CxMetrics.tracking(11)
        }
        // The flag is true when the resource id is missing or active equals "false" in any case.
        // Otherwise, missing points set it only when the config value is exactly false, since null
        // counts as not false.
        var shouldHideResourceBtn = resource.resourceId.isNullOrEmpty() || resource.active.equals("false", true)
        if (!shouldHideResourceBtn) {
            shouldHideResourceBtn = if (AppConfig.showParkingSchedulingWithoutMapPoints == false) resource.points.isNullOrEmpty() else false
        }
        view.universal_search_spaces2_schedule.gone(shouldHideResourceBtn)
        view.universal_search_spaces2_schedule.onClick {
            // metrics event: schedule button clicked
            CxMetrics.tracking(9)
            // The metrics event is tracked before this check, so it counts even when no dialog
            // opens.
            val ctx = view.context as? BasicActivity ?: return@onClick
            QuicklyBookDialog(ctx, resource).showWithLoadData(inMeeting = true)
        }
    }

}

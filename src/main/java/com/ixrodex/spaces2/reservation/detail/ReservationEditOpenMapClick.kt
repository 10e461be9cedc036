/*
 * Routes a click on the bound layout to one of two map screens, chosen by two flags fixed at
 * construction. Navigation runs in a coroutine on the fragment's lifecycleScope, which ties it to
 * the fragment's lifecycle.
 */
package com.ixrodex.spaces2.reservation.detail

import android.os.Bundle
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import kotlinx.coroutines.launch

internal
class ReservationEditOpenMapClick(
    private val fragment: ReservationEditFragment,
    private val isToLiveMap: Boolean,
    private val resource: ResourceEntity?,
    private val reservation: ReservationEntity,
    private val isToAvailableMap: Boolean
): (LinearLayoutCompat) -> Unit {

    override fun invoke(layout: LinearLayoutCompat) {
        fragment.lifecycleScope.launch {
            // The live map wins when both flags are true, and the click does nothing when neither
            // is set.
            if (isToLiveMap) {
                var venuesCode: String? = resource?.fixBuildingExternalId()
                // Uses the reservation's building id when there is no resource or its fixed
                // building id is null or empty.
                if (venuesCode.isNullOrEmpty()) {
                    venuesCode = reservation.buildingExternalId
                }
                val params = Bundle()
                params.putString("placemark", resource?.externalId) //房间的绑定该字段
                params.putString("venueId", venuesCode) //大楼的绑定该字段
                SimpleRouter.P_LIVE_MAP.start(fragment.basicActivity, bundle = params)
            } else if (isToAvailableMap) {
                val params = Bundle()
                // The whole reservation is passed as a Parcelable under the "ReservationEntity"
                // key.
                params.putParcelable("ReservationEntity", reservation)
                SimpleRouter.P_SPACES2_MAP_RESERVATION.start(fragment.basicActivity, bundle = params)
            }
        }
    }
}

// Stands in for the first-commit map page src/main/java/com/ixrodex/spaces2/map/Spaces2MapFragment.kt (issue 6) while
// that file is excluded from the build: only what Spaces2Fragment calls. Delete this file when removing its exclude line.
package com.ixrodex.spaces2.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ixrodex.spaces2.colleagues.entities.ColleagueBookingEntity
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.melvetix.common.base.BasicFragment

class Spaces2MapFragment : BasicFragment() {
    var isFromColleagueBookings = false
    /** What the page was last asked to show. */
    var shown: Any? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = FrameLayout(inflater.context)

    fun showAvailablePicker() { shown = "picker" }
    fun showColleagueBookings(entity: ColleagueBookingEntity, entities: List<ColleagueBookingEntity>) { shown = entity }
    fun showReservation(reservation: ReservationEntity) { shown = reservation }
    fun locateResourcePosition(resource: ResourceEntity) { shown = resource }

    companion object {
        fun instance() = Spaces2MapFragment()
    }
}

/*
 * Opens the reservation's virtualAction link through SimpleRouter.analysisUrl in the fragment's
 * activity when the bound layout is clicked.
 */
package com.ixrodex.spaces2.reservation.detail

import androidx.appcompat.widget.LinearLayoutCompat
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces2.reservation.entities.ReservationEntity

internal
class ReservationEditVirtualActionClick(
    private val fragment: ReservationEditFragment,
    private val reservation: ReservationEntity
): (LinearLayoutCompat) -> Unit {

    override fun invoke(layout: LinearLayoutCompat) {
        SimpleRouter.analysisUrl(fragment.basicActivity, reservation.virtualAction)
    }
}

/*
 * Opens the reservation's instruction link through SimpleRouter.analysisUrl in the fragment's
 * activity when the bound text view is clicked. The clicked view itself is never read.
 */
package com.ixrodex.spaces2.reservation.detail

import android.widget.TextView
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.reservation.entities.avInstructionLink

internal
class ReservationEditInstructionClick(
    private val fragment: ReservationEditFragment,
    private val reservation: ReservationEntity
): (TextView) -> Unit {

    override fun invoke(view: TextView) {
        SimpleRouter.analysisUrl(fragment.basicActivity, reservation.avInstructionLink)
    }
}

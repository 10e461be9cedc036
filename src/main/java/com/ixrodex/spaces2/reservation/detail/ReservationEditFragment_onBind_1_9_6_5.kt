package com.ixrodex.spaces2.reservation.detail

import android.app.Dialog

class ReservationEditFragment_onBind_1_9_6_5(
    private val dialog: Dialog,
) : Function0<Unit> {

    /**
     * Dismisses the dialog and leaves the selected attendees unchanged.
     */
    override operator fun invoke() {
        dialog.dismiss()
    }
}

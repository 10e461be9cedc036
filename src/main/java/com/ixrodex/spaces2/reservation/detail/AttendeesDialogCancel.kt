/*
 * Closes the given attendees dialog when invoked, leaving any selection unchanged.
 */
package com.ixrodex.spaces2.reservation.detail

import android.app.Dialog

class AttendeesDialogCancel(
    private val dialog: Dialog,
) : Function0<Unit> {

    override operator fun invoke() {
        dialog.dismiss()
    }
}

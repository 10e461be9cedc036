/*
 * Closes the given dialog when called, as a no-argument callback.
 */
package com.ixrodex.spaces2.reservation.detail

import android.app.Dialog

internal class DelegateDialogCancel(private val dialog: Dialog) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
    }

}

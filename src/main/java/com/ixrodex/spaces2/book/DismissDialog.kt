/*
 * Wraps dismissing one dialog as a no-argument callback.
 */
package com.ixrodex.spaces2.book

import android.app.Dialog

class DismissDialog(private val dialog: Dialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}

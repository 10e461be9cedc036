/*
 * Hides the dialog only if it is showing and records that in the shared flag, so that a paired
 * show action can bring it back later.
 */
package com.ixrodex.spaces2.book

import android.app.Dialog
import kotlin.jvm.internal.Ref

internal class AutoDismissAction(
    private val dialog: Dialog,
    private val autoDismiss: Ref.BooleanRef
) : Function0<Unit> {
    override fun invoke() {
        if (dialog.isShowing) {
            dialog.dismiss()
            autoDismiss.element = true
        }
    }
}

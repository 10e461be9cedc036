/*
 * Shows the dialog again only if the shared flag says it was hidden automatically, then clears the
 * flag so that it shows just once.
 */
package com.ixrodex.spaces2.book

import android.app.Dialog
import kotlin.jvm.internal.Ref

internal class AutoShowAction(
    private val autoDismiss: Ref.BooleanRef,
    private val dialog: Dialog
) : Function0<Unit> {
    override fun invoke() {
        if (autoDismiss.element) {
            dialog.show()
            autoDismiss.element = false
        }
    }
}

/*
 * Shows an info dialog with the limit message of the currently selected space type, read from a
 * shared Ref each time the action runs.
 */
package com.ixrodex.spaces2.reservation.detail

import android.view.View
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.spaces2.sources.entities.getLimitMessage
import com.ixrodex.spaces2.widget.InfoDialog
import com.melvetix.common.base.BasicActivity
import kotlin.jvm.internal.Ref

internal
class ReservationEditLimitMessageAction(
    private val spacesType: Ref.ObjectRef<Spaces2TypesEntity?>,
    private val view: View
): () -> Unit {

    override fun invoke() {
        // Returns without showing anything while the Ref holds no type yet.
        val type = spacesType.element?: return
        val activity = view.context as BasicActivity? ?: return
        val message = type.getLimitMessage(activity)
        // A null or empty message skips the dialog entirely.
        if (!message.isNullOrEmpty()) {
            InfoDialog(activity).message(message).onOK().show()
        }
    }
}

/*
 * Closes the success dialog and pops the fragment. When the booking came from the reservations
 * page, the pop callback reopens the reservations screen.
 */
package com.ixrodex.spaces2.book

import android.app.Dialog
import android.os.Bundle
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.widget.CButton

internal class SuccessDoneClickAction(
    private val dialog: Dialog,
    private val fragment: BookFragment,
    private val is2ReservationsPage: Boolean
) : Function1<CButton, Unit> {
    override fun invoke(it: CButton) {
        dialog.dismiss()
        fragment.pop {
            if (is2ReservationsPage)
                SimpleRouter.P_SPACES2_RESERVATIONS.start(
                    fragment.basicActivity, bundle = Bundle().apply {
                        // The tab position is 0 when the fragment has no delegateEntity, and 1
                        // otherwise.
                        putInt(
                            "position",
                            if (fragment.delegateEntity == null) 0 else 1
                        )
                    }
                )
        }
    }
}

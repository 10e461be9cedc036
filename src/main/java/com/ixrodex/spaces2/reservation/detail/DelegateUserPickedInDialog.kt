/*
 * Applies a delegate user chosen in a dialog: stores it on the edit fragment, shows its name in
 * the book-for field of the root view, then dismisses the dialog.
 */
package com.ixrodex.spaces2.reservation.detail

import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.ixrodex.spaces2.sources.entities.DelegateUserEntity

internal class DelegateUserPickedInDialog(
    private val editFragment: ReservationEditFragment,
    private val rootView: View,
    private val dialog: Dialog
) : (DelegateUserEntity) -> Unit {

    override fun invoke(it: DelegateUserEntity) {
        editFragment.delegateEntity = it
        rootView.findViewById<TextView>(com.ixrodex.R.id.spaces2_reservation_edit_book_for_value).text =
            it.name
        dialog.dismiss()
    }

}

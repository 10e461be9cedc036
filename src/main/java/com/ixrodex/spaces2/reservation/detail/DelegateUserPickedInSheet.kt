/*
 * Same steps as the dialog variant, but for the list screen's slide picker: the chosen delegate
 * user is stored on the edit fragment, its name is shown in the book-for field, and the picker is
 * lowered.
 */
package com.ixrodex.spaces2.reservation.detail

import android.view.View
import android.widget.TextView
import com.ixrodex.spaces2.reservation.list.ReservationsListFragment
import com.ixrodex.spaces2.sources.entities.DelegateUserEntity

internal class DelegateUserPickedInSheet(
    private val editFragment: ReservationEditFragment,
    private val rootView: View,
    private val slidePicker: ReservationsListFragment
) : (DelegateUserEntity) -> Unit {

    override fun invoke(it: DelegateUserEntity) {
        editFragment.delegateEntity = it
        rootView.findViewById<TextView>(com.ixrodex.R.id.spaces2_reservation_edit_book_for_value).text =
            it.name
        slidePicker.slidePickerDown()
    }

}

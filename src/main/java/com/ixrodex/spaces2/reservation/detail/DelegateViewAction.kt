/*
 * Opens the delegate-user picker when the book-for row is tapped. It builds one DelegateView and
 * picks a host by the edit fragment's parent: inside a ReservationsListFragment the view goes into
 * the list's slide picker, otherwise into a bottom dialog. Each host gets its own pick and cancel
 * callbacks, and both fill the book-for field and close that same host.
 */
package com.ixrodex.spaces2.reservation.detail

import android.app.Dialog
import android.view.View
import android.widget.LinearLayout
import com.ixrodex.spaces2.book.DelegateView
import com.ixrodex.spaces2.reservation.list.ReservationsListFragment
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.melvetix.common.ext.getFull
import com.melvetix.common.ext.gravity
import com.melvetix.common.ext.height
import com.melvetix.common.ext.keyboardFixes
import com.melvetix.common.ext.setDimAmount
import com.melvetix.common.ext.transparentBackground
import com.melvetix.common.ext.width
import kotlin.jvm.internal.Ref

internal class DelegateViewAction(
    private val editFragment: ReservationEditFragment,
    private val spacesType: Ref.ObjectRef<Spaces2TypesEntity?>,
    private val rootView: View
) : (LinearLayout) -> Unit {

    override fun invoke(v: LinearLayout) {
        val delegateView = DelegateView(editFragment.basicActivity)
        // The parent decides the host; any other parent, including null, takes the dialog path.
        val slidePicker = editFragment.parentFragment
        if (slidePicker is ReservationsListFragment) {
            delegateView.onItemClickListener(
                DelegateUserPickedInSheet(
                    editFragment,
                    rootView,
                    slidePicker
                )
            )
                .onItemCancelListener(DelegateSheetCancel(slidePicker))
            // The picker gets a factory rather than a built view, so the view is created in the
            // container that the picker supplies.
            slidePicker.slidePickerUp(
                DelegateViewFactory(
                    delegateView,
                    spacesType
                )
            )
        } else {
            val dialog = Dialog(
                editFragment.requireContext(),
                com.melvetix.R.style.inf_dialog_bottom
            )
            dialog.setContentView(
                delegateView
                    .onItemClickListener(
                        DelegateUserPickedInDialog(
                            editFragment,
                            rootView,
                            dialog
                        )
                    )
                    .onItemCancelListener(DelegateDialogCancel(dialog))
                    .create(spacesType.element, null)
            )
            dialog.width(dialog.getFull()).height(0.8f).gravity(80).transparentBackground()
                .setDimAmount(0.42f)
                .keyboardFixes()
                .show()
        }
    }

}

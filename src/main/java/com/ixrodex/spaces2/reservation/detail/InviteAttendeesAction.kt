/*
 * Opens the invite-attendees picker for a reservation being edited. It formats the current start
 * and end into separate date and time strings, tells the attendees view whether they still match
 * the saved reservation, and seeds it with the edit fragment's selected attendees. As with the
 * delegate picker, a ReservationsListFragment parent gets the view in its slide picker and any
 * other parent gets a bottom dialog, each with done and close callbacks bound to that host.
 */
package com.ixrodex.spaces2.reservation.detail

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.reservation.entities.endDateTime
import com.ixrodex.spaces2.reservation.entities.startDateTime
import com.ixrodex.spaces2.reservation.list.ReservationsListFragment
import com.ixrodex.spaces2.widget.InviteAttendeesView
import com.melvetix.common.ext.format
import com.melvetix.common.ext.gravity
import com.melvetix.common.ext.getFull
import com.melvetix.common.ext.height
import com.melvetix.common.ext.setDimAmount
import com.melvetix.common.ext.transparentBackground
import com.melvetix.common.ext.width
import java.time.ZonedDateTime
import kotlin.jvm.internal.Ref

internal class InviteAttendeesAction(
    private val startDateTime: Ref.ObjectRef<ZonedDateTime?>,
    private val endDateTime: Ref.ObjectRef<ZonedDateTime?>,
    private val reservation: ReservationEntity,
    private val editFragment: ReservationEditFragment,
    private val rootView: View
) : (LinearLayout) -> Unit {
    override fun invoke(v: LinearLayout) {
        // A null start or end yields a null string here rather than an error; dates use yyyy-MM-dd
        // and times HH:mm:ss, so each value is zero-padded and times include seconds.
        val startDate = startDateTime.element?.format("yyyy-MM-dd")
        val endDate = endDateTime.element?.format("yyyy-MM-dd")
        val startTime = startDateTime.element?.format("HH:mm:ss")
        val endTime = endDateTime.element?.format("HH:mm:ss")
        // Counts as changed when either time is null or differs from the saved reservation. The
        // attendees view gets the negation, i.e. true when unchanged.
        val dateTimeChanged =
            !(startDateTime.element?.isEqual(reservation.startDateTime) == true &&
                    endDateTime.element?.isEqual(reservation.endDateTime) == true)
        // Worked case for the last argument: a start equal to the saved start but a null end makes
        // dateTimeChanged true, so the view receives false. isEqual compares instants, so a
        // differing zone alone is not a change.
        val attendeesView = InviteAttendeesView(
            editFragment,
            startDate,
            startTime,
            endDate,
            endTime,
            !dateTimeChanged
        )
        // picker is the attendees view with the current selection; the tapped layout v is not used.
        val picker = attendeesView.selectedAttendees(editFragment.selectedAttendees)
        val slidePicker = editFragment.parentFragment
        if (slidePicker is ReservationsListFragment) {
            picker.onDoneListener(
                AttendeesPickedInSheet(
                    editFragment,
                    rootView,
                    slidePicker
                )
            )
                .onCloseListener(AttendeesSheetCancel(slidePicker))
            // A factory is passed so the picker view is created inside the container the slide
            // picker provides.
            slidePicker.slidePickerUp(
                AttendeesViewFactory(
                    picker
                )
            )
        } else {
            val sheetDialog = Dialog(
                editFragment.requireContext(),
                com.melvetix.R.style.inf_dialog_bottom
            )
            sheetDialog.setContentView(
                picker
                    .onDoneListener(AttendeesPickedInDialog(editFragment, rootView, sheetDialog))
                    .onCloseListener(AttendeesDialogCancel(sheetDialog))
                    .create(null)
            )
            // Unlike the delegate dialog, no keyboardFixes is applied to this window.
            sheetDialog.width(sheetDialog.getFull()).height(0.8f)
                .gravity(Gravity.BOTTOM).transparentBackground()
                .setDimAmount(0.42f)
                .show()
        }
    }

}

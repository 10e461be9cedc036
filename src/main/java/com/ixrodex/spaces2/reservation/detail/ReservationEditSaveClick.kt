/*
 * Collects the edited reservation from the form and the fragment's state into a
 * ResourceBookDecorator and submits it. If an online meeting code is present, it first authorizes
 * that code and hands the request to ReserveResponseHandler. Otherwise it calls updateReservation
 * directly.
 */
package com.ixrodex.spaces2.reservation.detail

import android.text.Html
import android.view.View
import android.widget.EditText
import com.ixrodex.R
import com.ixrodex.api.entity.observeMain
import com.ixrodex.api.entity.subscribeIO
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.reservation.entities.delegateFor
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.ixrodex.widget.CButton
import com.melvetix.common.ext.format
import com.melvetix.common.ext.toArrayList
import com.melvetix.ext.closeKeyBoard
import java.time.ZonedDateTime
import kotlin.jvm.internal.Ref

internal
class ReservationEditSaveClick(
    private val fragment: ReservationEditFragment,
    private val startDateTime: Ref.ObjectRef<ZonedDateTime?>,
    private val endDateTime: Ref.ObjectRef<ZonedDateTime?>,
    private val reservation: ReservationEntity,
    private val view: View
): (CButton) -> Unit {

    override fun invoke(button: CButton) {
        fragment.basicActivity.closeKeyBoard()

        // Dates and times are sent as separate strings. A start at half past nine gives startTime
        // "09:30:00", and an empty holder leaves both of its fields null.
        val editStartDate = startDateTime.element?.format("yyyy-MM-dd")
        val editEndDate = endDateTime.element?.format("yyyy-MM-dd")
        val editStartTime = startDateTime.element?.format("HH:mm:ss")
        val editEndTime = endDateTime.element?.format("HH:mm:ss")
        val inst = ResourceBookDecorator()
        inst.reservationId = reservation.reservationId
        inst.startDate = editStartDate
        inst.endDate = editEndDate
        inst.startTime = editStartTime
        inst.endTime = editEndTime
        inst.type = reservation.type
        inst.title = view.findViewById<EditText>(R.id.spaces2_reservation_edit_title).text.toString()
        // Falls back to the plain text when the description can't be converted to HTML
        val htmlDescription = try {
            // The description's styled text becomes HTML, which is then wrapped in html and body
            // elements.
            val toHtml = Html.toHtml(
                view.findViewById<EditText>(R.id.spaces2_reservation_edit_desc).text,
                0
            )
            "<html><body>$toHtml</body></html>"
        } catch (e: Exception) {
            view.findViewById<EditText>(R.id.spaces2_reservation_edit_desc).text.toString()
        }
        inst.desc = htmlDescription

        // Attendees without a uId are dropped.
        inst.attendees = fragment.selectedAttendees.mapNotNull { it.uId }.toArrayList()
        // Only the first resource's id is sent. It is null when there are no resources.
        inst.resourceId = reservation.resources?.firstOrNull()?.resourceId
        inst.isOnlineMeeting = !fragment.onlineMeeting.isNullOrEmpty()
        // A delegate chosen in the fragment takes precedence, but if its id is null, the
        // reservation's own delegate is used.
        inst.delegateFor = fragment.delegateEntity?.id ?: reservation.delegateFor()

        val tag = System.currentTimeMillis().toString()
        fragment.closeLoading(tag)
        // The same onlineMeeting value sets isOnlineMeeting above, so that flag and this branch
        // always agree.
        if (!fragment.onlineMeeting.isNullOrEmpty()) {
            val authorizeCode = fragment.onlineMeeting!!
            // Errors are printed and shown as a toast with the message, or with the exception's
            // text when the message is null.
            fragment.onlineMeetingAuthorize(authorizeCode)
                .subscribeIO()
                .observeMain()
                .subscribe(ReserveResponseHandler(fragment,inst,reservation)
                    , { PrintStackTraceHandler(it); fragment.toast(it.message ?: it.toString()) })
        } else {
            // The request goes out directly, with null as the second argument and the
            // reservation's meetingId.
            fragment.updateReservation(inst, null,reservation.meetingId)
        }
    }
}

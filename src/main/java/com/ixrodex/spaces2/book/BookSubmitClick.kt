/*
 * Click handler for the booking submit button. It checks the form against the booking fields of
 * the resource's type before submitting. Virtual resources need an online meeting first. A
 * coroutine on the main dispatcher then fetches the types behind a loading indicator and validates
 * the required fields. It copies the form values into the decorator and calls fragment.submitBook,
 * either directly or only after onlineMeetingAuthorize succeeds. The decorator is changed in
 * place, so the submitted object is the one the caller passed in.
 */
package com.ixrodex.spaces2.book

import android.view.View
import android.widget.EditText

import com.ixrodex.R
import com.ixrodex.api.entity.observeMain
import com.ixrodex.api.entity.subscribeIO
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.ixrodex.spaces2.widget.InfoDialog
import com.ixrodex.widget.CButton
import com.melvetix.common.ext.string
import com.melvetix.common.ext.toArrayList

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.adapter.rxjava2.toApiEntity

class BookSubmitClick(
    private val decorator: ResourceBookDecorator,
    private val fragment: BookFragment,
    private val view: View,
    private val meetingId: String,
    private val is2ReservationsPage: Boolean
) : (CButton) -> Unit {
    override fun invoke(p1: CButton) {
        if (decorator.isVirtual()) {
            // The check and return happen before any network call, so a virtual resource without a
            // meeting never reaches the types request.
            if (fragment.onlineMeeting.isNullOrEmpty()) {
                InfoDialog(fragment).message(fragment.requireContext().string(R.string.spaces2_book_online_meeting_empty))
                    .onOK().show()
                return
            }
        }
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            var illegalData = false
            // The same timestamp string is passed to both showLoading and closeLoading, so the
            // pair refers to one indicator.
            val loading = System.currentTimeMillis().toString()
            fragment.showLoading(loading)
            val types = Spaces2Api.getTypes().toApiEntity()
            fragment.closeLoading(loading)
            // Unlike the capacity lookup, this matches the type ignoring case. A null list or no
            // match leaves type null, so no field is checked and validation passes.
            val type = types?.firstOrNull { it.type.equals(decorator.type, true) }
            type?.bookingFields?.forEach {
                // Each failing field shows its own dialog and the loop keeps going, so a missing
                // title and a missing attendee list give two dialogs. Unknown keys are ignored,
                // and a null required flag counts as not required.
                when (it?.key) {
                    "title" -> {
                        if (it.required == true && view.findViewById<EditText>(R.id.spaces2_book_meeting_title).text.isNullOrEmpty()) {
                            fragment.tipsDialog("Please enter a ${it.label}")
                            illegalData = true
                        }
                    }
                    "description" -> {
                        if (it.required == true && view.findViewById<EditText>(R.id.spaces2_book_meeting_desc).text.isNullOrEmpty()) {
                            fragment.tipsDialog("Please enter a ${it.label}")
                            illegalData = true
                        }
                    }
                    "attendees" -> {
                        if (it.required == true && fragment.selectedAttendees.isEmpty()) {
                            fragment.tipsDialog("Please add ${it.label}")
                            illegalData = true
                        }
                    }
                    "delegateFor" -> {
                        if (it.required == true && fragment.delegateEntity == null) {
                            fragment.tipsDialog("Please add ${it.label}")
                            illegalData = true
                        }
                    }
                }

            }
            // Any failed field stops here, before the decorator is modified.
            if (illegalData) return@launch
            decorator.isOnlineMeeting = !fragment.onlineMeeting.isNullOrEmpty()
            // save other field data
            decorator.title = view.findViewById<EditText>(R.id.spaces2_book_meeting_title).text.toString()
            decorator.desc = view.findViewById<EditText>(R.id.spaces2_book_meeting_desc).text.toString()
            // Attendees are overwritten only when some are selected, so an empty selection keeps
            // whatever list the decorator already held. Missing ids become empty strings.
            if (fragment.selectedAttendees.isNotEmpty()) decorator.attendees =
                fragment.selectedAttendees.map { it.uId.orEmpty() }.toArrayList()

            if (fragment.onlineMeeting.isNullOrEmpty())
                // The second argument is true when the decorator already carries a reservation id,
                // which separates editing an existing booking from creating one.
                fragment.submitBook(
                    decorator,
                    !decorator.reservationId.isNullOrEmpty(),
                    view,
                    false,
                    meetingId,
                    is2ReservationsPage
                )
            else {
                // Authorization runs on the IO scheduler and its result is handled on the main
                // thread. Only a succeeded result submits, with the same arguments as the direct
                // path.
                fragment.onlineMeetingAuthorize()
                    .subscribeIO()
                    .observeMain()
                    .subscribe({
                        when (it.isSucceeded) {
                            true -> fragment.submitBook(
                                decorator,
                                !decorator.reservationId.isNullOrEmpty(),
                                view,
                                false,
                                meetingId,
                                is2ReservationsPage
                            )
                            // A failed result shows its message as a toast when there is one, and
                            // nothing otherwise.
                            false -> it.message()?.let { msg -> fragment.toast(msg) }
                        }
                    }, { err ->
                        err.printStackTrace()
                        fragment.toast(err.message ?: err.toString())
                        // isAuthing is reset only on this error path.
                        fragment.isAuthing = false
                    })
            }
        }
    }
}

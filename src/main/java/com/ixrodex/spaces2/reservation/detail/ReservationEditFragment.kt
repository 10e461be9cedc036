/*
 * Screen for editing an existing reservation, created through instance, which stores the
 * reservation in the arguments under "reservation". onViewCreated reads that entry back and pops
 * if it is absent; otherwise it launches reloadReservation and a first fill of the date and time
 * fields. onBind fills the same fields and passes the reservation to bindReservation.
 * updateReservation sends the edit and, on success, pops and then calls onUpdatedListener. While
 * the screen is visible, a KeyboardStickyFixes listener watches global layout for the bottom
 * update layout.
 */
package com.ixrodex.spaces2.reservation.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import androidx.core.view.doOnLayout
import androidx.lifecycle.lifecycleScope

import com.ixrodex.R
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.api.entity.observeMain
import com.ixrodex.api.entity.showError
import com.ixrodex.api.entity.showLoading
import com.ixrodex.api.entity.showUnauthorized
import com.ixrodex.api.entity.subscribeIO
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.reservation.entities.endDateTime
import com.ixrodex.spaces2.reservation.entities.startDateTime
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.DelegateUserEntity
import com.ixrodex.spaces2.sources.entities.InviteAttendeeEntity
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.ixrodex.widget.keyboard.KeyboardStickyFixes
import com.google.gson.JsonObject
import com.melvetix.common.ext.format
import com.melvetix.common.ext.milliOfDay
import com.melvetix.common.ext.string
import com.melvetix.widget.dialog.CXDialog

import io.reactivex.Single

import java.time.ZonedDateTime

import kotlinx.android.synthetic.main.spaces2_reservation_edit_fragment.view.*
import kotlinx.coroutines.launch

class ReservationEditFragment : ReservationHelper() {

    companion object {
        /**
         * The key must match the one read in onViewCreated; without it the fragment pops itself.
         */
        fun instance(reservation: ReservationEntity): ReservationEditFragment =
            ReservationEditFragment()
                .apply {
                    arguments = Bundle()
                        .apply {
                            putParcelable("reservation", reservation)
                        }
                }
    }

    /**
     * Set true when authorization starts and reset to false in the first callback given to
     * showUnauthorized.
     */
    private var isAuthing = false
    var delegateEntity: DelegateUserEntity? = null


    /**
     * Called only after a successful update, inside the callback passed to pop.
     */
    var onUpdatedListener: () -> Unit = OnUpdatedNoOp
    var onCancelListener: (ReservationEntity, Boolean) -> Unit = { _, _ -> }

    val selectedAttendees: ArrayList<InviteAttendeeEntity> = ArrayList()
    val keepSelectedAttendees: ArrayList<InviteAttendeeEntity> = ArrayList()

    /**
     * ReserveResponseHandler force-unwraps this on a successful response, so it must be set before
     * that handler runs.
     */
    var onlineMeeting: String? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        notifyReceiveTitle(requireContext().string(R.string.spaces2_footer_reservations))

        return inflater.inflate(R.layout.spaces2_reservation_edit_fragment, container, false)

    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {

        super.onViewCreated(rootView, savedInstanceState)

        // 监听键盘弹出，当键盘弹出时，底部状态栏，向上做位移
        rootView.doOnLayout {

            val updatePadding = KeyboardStickyFixes(
                rootView,
                rootView.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_update_layout)
            )
            // Keeps the exact observer the listener was added to, so removal targets that observer
            // rather than a newer one.
            var watcher: ViewTreeObserver? = null

            runOnVisibleForever {
                watcher = requireView().viewTreeObserver.also {
                    it.addOnGlobalLayoutListener(updatePadding)
                }
            }

            runOnInVisibleForever {
                watcher?.let {
                    // Calling remove on an observer that is no longer alive throws
                    // IllegalStateException, hence the isAlive check.
                    if (it.isAlive) {
                        it.removeOnGlobalLayoutListener(updatePadding)
                    }
                }
            }

        }

        arguments?.getParcelable<ReservationEntity>("reservation")
            ?.let {
                // The server copy's attendees and description are taken before onBind.
                lifecycleScope.launch { reloadReservation(it, this@ReservationEditFragment, rootView) }
                // Runs separately from the reload, so the fields show the passed copy's times
                // without waiting for it.
                lifecycleScope.launch {
                    updateDateTimeCheckIn(rootView, it.startDateTime, it.endDateTime)
                }
            } ?: run {
            pop()
        }

    }

    /**
     * If either start or end is null the coroutine returns early, so bindReservation is skipped
     * too; unlike updateDateTimeCheckIn, a midnight end is shown on its own day.
     */
    internal fun onBind(reservation: ReservationEntity, rootView: View) {

        lifecycleScope.launch {

            // 日期和时间
            val startDateTime = reservation.startDateTime ?: return@launch
            val endDateTime = reservation.endDateTime ?: return@launch
            rootView.spaces2_reservation_edit_date.text =
                Spaces2Helper.dateShowFormat2(
                    startDateTime,
                    endDateTime
                )
            rootView.spaces2_reservation_edit_time_start.text =
                startDateTime.format(Spaces2Helper.timeShowFormat())
            rootView.spaces2_reservation_edit_time_end.text =
                endDateTime.format(Spaces2Helper.timeShowFormat())
            bindReservation(reservation, rootView)

        }


    }


    internal fun updateReservation(
        decorator: ResourceBookDecorator,
        onlineMeetingType: String?,
        meetingId: String?,
    ) {
        // Success pops the screen and then notifies onUpdatedListener; any other result opens a
        // dialog, and stream errors are only printed.
        Spaces2Api
            .reservationsApi
            .updateReservation(
                decorator,
                delegateFor = decorator.delegateFor,
                meetingId = meetingId,
                onlineMeetingType = onlineMeetingType
            )
            .subscribeIO()
            .observeMain()
            .showError(this)
            .showLoading(this)
            .subscribe({
                // A null response counts as a failure, and its dialog falls back to the network
                // connectivity message.
                if (it?.isSucceeded() == true) {
                    // 返回并更新会议信息
                    pop {
                        onUpdatedListener()
                    }
                } else {
                    CXDialog(requireActivity())
                        .message(
                            it?.message()
                                ?: requireContext().string(R.string.network_connectivity_issues)
                        )
                        .onOK()
                        .show()
                }
            }, {
                it.printStackTrace()
            })
    }

    internal fun updateDateTimeCheckIn(
        rootView: View,
        startDateTime: ZonedDateTime?,
        endDateTime: ZonedDateTime?,
    ) {

        // With either value null the fields are left as they were.
        if (startDateTime != null && endDateTime != null) {

            // An end at exactly midnight, where milliOfDay() is 0, belongs to the previous day: a
            // start at 09:00 and an end at 00:00 the next day show as a single date.
            val newEndDateTime =
                if (endDateTime.milliOfDay() == 0L) {
                    endDateTime.minusDays(1)
                } else {
                    endDateTime
                }

            rootView.spaces2_reservation_edit_date.text =
                Spaces2Helper.dateShowFormat2(
                    startDateTime,
                    newEndDateTime
                )

            rootView.spaces2_reservation_edit_time_start.text =
                startDateTime.format(Spaces2Helper.timeShowFormat())
            // The end time text still uses the unshifted value, so it reads 00:00; only the date
            // range uses newEndDateTime.
            rootView.spaces2_reservation_edit_time_end.text =
                endDateTime.format(Spaces2Helper.timeShowFormat())
        }


    }

    /**
     * The returned Single is handed to the caller; the second callback to showUnauthorized retries
     * by building a fresh authorize request for the same type.
     */
    internal fun onlineMeetingAuthorize(
        onlineMeetingType: String,
    ): Single<ApiResponse<JsonObject>> {
        isAuthing = true
        return Spaces2Api.reservationsApi
            .onlineMeetingAuthorize(onlineMeetingType)
            .showUnauthorized(
                basicActivity,
                {
                    isAuthing = false
                },
                {
                    onlineMeetingAuthorize(onlineMeetingType)
                }
            )
    }

}

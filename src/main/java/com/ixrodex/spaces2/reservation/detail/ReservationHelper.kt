package com.ixrodex.spaces2.reservation.detail

import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import com.ixrodex.R
import com.ixrodex.spaces2.reservation.CancelDialog
import com.ixrodex.spaces2.reservation.ReservationViewModel
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.widget.Spaces2CheckInDialog
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.gone
import com.melvetix.widget.dialog.CXDialog

/** What the detail and edit screens share: cancelling and checking in the shown reservation. */
abstract class ReservationHelper : BasicFragment() {
    private val viewModel by lazy { ViewModelProvider(this)[ReservationViewModel::class.java] }

    /** Asks which to cancel (the day, or the whole series), cancels it on the server, then pops and tells [onCancel]. */
    fun cancelReservation(entity: ReservationEntity, onCancel: (ReservationEntity, Boolean) -> Unit) {
        val isSeries = !entity.seriesId.isNullOrEmpty()
        fun cancel(series: Boolean) = viewModel.deleteReservation(entity, series, onFailure = {
            CXDialog(basicActivity).message(it.ifEmpty { getString(R.string.network_connectivity_issues) }).onOK().show()
        }) { pop { onCancel(entity, series) } }
        val dialog = CancelDialog(this)
            .message(getString(if (isSeries) R.string.spaces2_reservation_cancel_series_tips else R.string.spaces2_reservation_cancel_tips))
            .onButton1({ cancel(false) }, getString(if (isSeries) R.string.spaces2_reservation_cancel_day else R.string.Confirm))
            .onButton2({ cancel(true) })
            .onButton3()
        if (!isSeries) dialog.findViewById<View>(R.id.spaces2_reservation_cancel_dialog_btn2).gone()
        dialog.show()
    }

    /** Opens the check-in dialog of [entity]; once checked in there, it is marked checked in and handed to [onUpdated]. */
    fun checkIn(entity: ReservationEntity?, onUpdated: (ReservationEntity) -> Unit) {
        entity ?: return
        Spaces2CheckInDialog.popup(basicActivity, entity.reservationId, entity.type, entity.meetingId, GlobalHelper.config?.labelsAndTexts) {
            entity.checkIn?.isCheckedIn = true
            onUpdated(entity)
        }
    }

    fun toastShort(msg: String?) = msg?.let { toast(it) }

    fun toastShort(@StringRes msg: Int) = toast(msg)
}

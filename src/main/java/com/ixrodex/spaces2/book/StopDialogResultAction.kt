package com.ixrodex.spaces2.book

import android.app.Dialog
import android.view.View
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.google.gson.JsonObject

internal class StopDialogResultAction(
    private val dialog: Dialog,
    private val fragment: BookFragment,
    private val decorator: ResourceBookDecorator,
    private val view: View,
    private val meetingId: String,
    private val is2ReservationsPage: Boolean
) : Function1<List<JsonObject?>, Unit> {
    override fun invoke(it: List<JsonObject?>) {
        dialog.dismiss()
        // Resubmits the booking with isProceed = true once the conflicting reservations are deleted.
        // The second argument is true only when the decorator already has a reservationId.
        fragment.submitBook(
            decorator,
            !decorator.reservationId.isNullOrEmpty(),
            view,
            isProceed = true,
            meetingId = meetingId,
            is2ReservationsPage = is2ReservationsPage
        )
    }
}

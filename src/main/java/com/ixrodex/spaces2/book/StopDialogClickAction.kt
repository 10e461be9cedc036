/*
 * When the stop dialog's button is clicked, this deletes every conflicting reservation in the
 * booked array and then hands off to the resubmit step. Each delete request runs on the IO
 * scheduler, and all of them are merged into one stream. That stream is collected into a single
 * list, so the next step waits until every delete has finished. While the stream is subscribed,
 * the fragment's loading popup is shown. A success goes to StopDialogResultAction, and an error
 * goes to StopDialogErrorHandler.
 */
package com.ixrodex.spaces2.book

import android.app.Dialog
import android.view.View
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.ixrodex.widget.CButton
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray

internal class StopDialogClickAction(
    private val booked: JSONArray?,
    private val decorator: ResourceBookDecorator,
    private val fragment: BookFragment,
    private val dialog: Dialog,
    private val view: View,
    private val meetingId: String,
    private val is2ReservationsPage: Boolean
) : Function1<CButton, Unit> {
    override fun invoke(it: CButton) {
        // All delete requests for the conflicting reservations are merged into one stream
        var stopTask: Observable<JsonObject?>? = null
        // A null booked array gives zero iterations, so stopTask stays null.
        for (i in 0 until (booked?.length() ?: 0)) {
            val reservationId = booked?.getJSONObject(i)?.opt("reservationId")?.toString()
            val seriesId = booked?.getJSONObject(i)?.opt("seriesId")?.toString()
            // Entries without a reservationId are skipped; seriesId may still be null and is
            // passed as is.
            if (!reservationId.isNullOrEmpty()) {
                // The first request starts the chain and each later one is merged in, so the
                // deletes run at the same time rather than one after another.
                stopTask = if (stopTask == null) {
                    Spaces2Api.reservationsApi.deleteReservation(decorator.type, reservationId, seriesId).subscribeOn(
                        Schedulers
                            .io()
                    ).toObservable()
                } else {
                    stopTask.mergeWith(
                        Spaces2Api.reservationsApi.deleteReservation(decorator.type, reservationId, seriesId)
                            .subscribeOn(
                                Schedulers
                                    .io()
                            )
                    )
                }
            }
        }
        // toList emits once, after every delete completes, and any single failure sends the whole
        // batch to the error handler. If no request was queued, the safe calls skip the
        // subscription, so the click does nothing.
        stopTask?.toList()
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnSubscribe(StopDialogSubscribeAction(fragment)::invoke)
            ?.doFinally {
                // doFinally runs on success, on error and on dispose, so the loading popup is
                // hidden in every case.
                fragment.dismissLoading()
            }
            ?.subscribe(
                StopDialogResultAction(dialog, fragment, decorator, view, meetingId, is2ReservationsPage)::invoke,
                {
                    StopDialogErrorHandler.invoke(it)
                })
    }
}

/*
 * Handles the booking submission response: a succeeded response opens the success dialog, and any
 * other response opens the stop dialog. In that case, the error body is read for a "dataset"
 * array. The message shown comes from the response when it has one; otherwise the text is chosen
 * by whether a dataset was found.
 */
package com.ixrodex.spaces2.book

import android.view.View
import com.ixrodex.R
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.google.gson.JsonObject
import com.melvetix.common.ext.string
import org.json.JSONObject

internal class SubmitBookResponseAction(
    private val fragment: BookFragment,
    private val view: View,
    private val decorator: ResourceBookDecorator,
    private val isProceed: Boolean,
    private val is2ReservationsPage: Boolean,
    private val meetingId: String
) : Function1<ApiResponse<JsonObject>?, Unit> {
    override fun invoke(it: ApiResponse<JsonObject>?) {
        if (it?.isSucceeded == true) {
            fragment.successDialog(fragment.requireContext(), view, decorator, isProceed, is2ReservationsPage)
        } else {
            // A missing error body becomes an empty string, which fails to parse and falls into
            // the catch below.
            val errorBody = it!!.strErrorBody()
            // Invalid JSON or a missing "dataset" key gives a null dataset instead of an
            // exception.
            val dataset = try {
                JSONObject(errorBody ?: "")
                    .getJSONArray("dataset")
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // The lambda supplies the message for when the server sent none. With no dataset,
            // desc1 is used; with a dataset, desc is used. Each is filled with the type name, or
            // with "spaces" if the type name is null.
            val message = it.message.ifNullOrEmpty {
                if (dataset == null)
                    view.string(
                        R.string.spaces2_book_stop_desc1,
                        decorator.typeName
                            ?: "spaces"
                    )
                else
                    view.string(R.string.spaces2_book_stop_desc, decorator.typeName ?: "spaces")
            }
            fragment
                .stopDialog(
                    fragment.requireContext(),
                    view,
                    message,
                    decorator,
                    dataset,
                    meetingId,
                    is2ReservationsPage
                )
                .show()
        }
    }
}

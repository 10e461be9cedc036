/*
 * Asks the server whether the decorated resource can be booked for meetingId and runs method only
 * on success. A network error or a generic error shows a toast, the latter with its code. An
 * UnauthorizedException opens a popup on the fragment's activity.
 */
package com.ixrodex.spaces2.book

import com.ixrodex.R
import com.ixrodex.api.exception.UnauthorizedException
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import retrofit2.adapter.rxjava2.ResultWrapper

suspend fun checkAvailable(decorator: ResourceBookDecorator, meetingId: String, method: () -> Unit, bookFragment: BookFragment) {
    when (val it = Spaces2Api.getResourceAvailable(decorator, meetingId)) {
        is ResultWrapper.Success -> {

            method()

        }
        is ResultWrapper.NetworkError -> bookFragment.toast(R.string.network_connectivity_issues)
        is ResultWrapper.GenericError -> bookFragment.toast("Error (code: ${it.code})")
        is ResultWrapper.Error -> {
            // Any other Error type produces no message.
            if (it.error is UnauthorizedException) {
                Spaces2Helper.unauthorizedPopup(bookFragment.basicActivity, it.error)
            }
        }
    }

}

/*
 * When the instance ID lookup succeeds, posts its token with platform "android" to the push token
 * endpoint.
 */
package com.melvirex

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.InstanceIdResult
import com.google.gson.JsonObject
import com.ixrodex.api.BasicApi
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.api.entity.subscribeIO
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface PushApi {
    @POST("m/push/token")
    fun registerToken(@Body body: JsonObject): Single<ApiResponse<JsonObject>>
}

/** Hands the push token to the backend, which sends this device the user's notifications. */
val initPushHandler = OnSuccessListener<InstanceIdResult> { result ->
    val body = JsonObject().apply {
        addProperty("token", result.token)
        addProperty("platform", "android")
    }
    // A success is ignored and an error is only printed, so nothing here retries a failed
    // registration.
    BasicApi(PushApi::class.java).api.registerToken(body).subscribeIO().subscribe({}, Throwable::printStackTrace)
}

package com.cyrozo.ixrodex

import com.google.gson.JsonObject
import com.ixrodex.api.BasicApi
import com.ixrodex.api.entity.ApiResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** The backend calls of the legacy screens: usage events and admin notifications. */
interface LegacyService {
    @POST("m/metric")
    fun metric(@Body event: JsonObject): Call<ApiResponse<Any>>

    @POST("m/admin/notification")
    suspend fun sendNotification(@Body notification: JsonObject): ApiResponse<Any>
}

object LegacyApi : BasicApi<LegacyService>(LegacyService::class.java)

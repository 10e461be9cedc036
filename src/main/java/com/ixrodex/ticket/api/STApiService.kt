/*
 * Declares the Retrofit endpoints of the ticket form: its main layout, the options under a key and
 * a parent, and the multipart submission. The two helpers below run the main and submit calls with
 * execute(), which blocks the calling thread, and unwrap the data of the response body. Each
 * helper returns null when the body or its data is missing.
 */
package com.ixrodex.ticket.api

import com.google.gson.JsonObject
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.ticket.gson.STMainData
import com.ixrodex.ticket.gson.STOptData
import com.melvetix.ext.toPart
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap
import java.io.File

interface STApiService {
    @GET("/m/ticket/main")
    fun mainData(@QueryMap additional: Map<String, String>): Call<ApiResponse<STMainData>>

    @GET("/m/ticket/options")
    fun optDataByKey(
        @Query("key") key: String,
        @Query("parentId") parentId: String,
        @QueryMap additional: Map<String, String> = emptyMap()
    ): Call<ApiResponse<STOptData>>

    @Multipart
    @POST("/m/ticket/submit")
    fun submit(
        @Part body: MultipartBody.Part,
        @Part images: List<MultipartBody.Part>,
        @QueryMap additional: Map<String, String>
    ): Call<ApiResponse<JsonObject>>
}

/**
 * A null map is sent as no extra query parameters.
 */
fun mainDataCall(additionalMap: HashMap<String, String>?, api: SubmitTicketApi): STMainData? =
    api.api.mainData(additionalMap ?: emptyMap()).execute().body()?.data

fun submitCall(
    body: String, images: ArrayList<File>, additional: Map<String, String>, api: SubmitTicketApi
): JsonObject? = api.api.submit(body.toPart("body"), images.map {
    MultipartBody.Part.createFormData("images", it.name, RequestBody.create(MediaType.parse("image/*"), it))
}, additional).execute().body()?.data

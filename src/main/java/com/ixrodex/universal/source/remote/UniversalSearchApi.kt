package com.ixrodex.universal.source.remote

import com.google.gson.JsonObject
import com.ixrodex.api.BasicApi
import com.ixrodex.api.entity.ApiResponse
import retrofit2.Call
import retrofit2.adapter.rxjava2.safeCall
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * One page of results per section, keyed by section (UniversalSearchType.path or a spaces2 type),
 * each {title, total, list}; with a type, only that section.
 */
object UniversalSearchApi : BasicApi<UniversalSearchApi.Service>(Service::class.java) {

    suspend fun search(keyword: String, type: String?, page: Int, size: Int): JsonObject? = safeCall {
        api.search(meeting().id, keyword, type, page, size).execute().body()?.data
    }

    interface Service {
        @GET("/m/universalSearch")
        fun search(
            @Query("meetingId") meetingId: String?,
            @Query("keyword") keyword: String,
            @Query("type") type: String?,
            @Query("page") page: Int,
            @Query("size") size: Int
        ): Call<ApiResponse<JsonObject>>
    }
}

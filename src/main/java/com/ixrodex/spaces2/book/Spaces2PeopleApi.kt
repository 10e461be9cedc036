/*
 * Searches people for the current meeting's id. The service builds a Retrofit Call, and
 * searchPeople runs that call synchronously inside safeApiCall from a suspend function.
 */
package com.ixrodex.spaces2.book

import com.ixrodex.api.BasicApi
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.spaces2.sources.entities.InviteAttendeeEntity
import retrofit2.Call
import retrofit2.adapter.rxjava2.safeApiCall
import retrofit2.http.GET
import retrofit2.http.Query

interface Spaces2PeopleServices {
    @GET("/m/spaces/people/v3")
    fun searchPeople(@Query("meetingId") meetingId: String?, @Query("keyword") keyword: String?): Call<ApiResponse<List<InviteAttendeeEntity>>>
}

/** The people of the campus the attendee and delegate pickers offer. */
object Spaces2PeopleApi : BasicApi<Spaces2PeopleServices>(Spaces2PeopleServices::class.java) {
    /**
     * execute() blocks until the response arrives, and body() is null when the response is not
     * successful.
     */
    suspend fun searchPeople(keyword: String?) = safeApiCall { api.searchPeople(meeting().id, keyword).execute().body() }
}

/*
 * Declares the colleague-sharing endpoints and wraps them in ColleaguesApi in three styles.
 * getColleaguesSharing returns an RxJava Single and getAttendees an Observable. The rest are
 * suspend functions that run a Retrofit Call synchronously inside safeCall or safeApiCall. Sharing
 * my bookings with chosen colleagues or with everyone, and the chosen subset of colleagues who
 * share with me, each have read and write endpoints. Only getColleaguesSharing adds the meeting
 * id.
 */
package com.ixrodex.spaces2.colleagues.api

import com.google.gson.JsonObject
import com.ixrodex.api.BasicApi
import com.ixrodex.api.entity.ApiListResponse
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.basic.BasicUserEntity
import com.ixrodex.spaces2.colleagues.entities.ColleagueBookingEntity
import com.ixrodex.spaces2.colleagues.entities.ColleagueEntity
import io.reactivex.Single
import retrofit2.Call
import retrofit2.adapter.rxjava2.safeApiCall
import retrofit2.adapter.rxjava2.safeCall
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface ColleaguesServices {
    @GET("/m/spaces/colleagues/bookings/v3")
    fun getColleaguesSharing(@Query("meetingId") meetingId: String?, @Query("startDate") sDate: String?, @Query("startTime") sTime: String?,
                             @Query("endDate") eDate: String?, @Query("endTime") eTime: String?): Single<ApiResponse<List<ColleagueBookingEntity>>>

    /**
     * Paged by index only; no page size is sent.
     */
    @GET("/m/spaces/colleagues/shareWith/v3")
    fun getColleaguesShareWith(@Query("pageIndex") pageIndex: Int): Call<ApiListResponse<ColleagueEntity>>

    @PUT("/m/spaces/colleagues/shareWith/v3")
    fun putColleaguesShareWith(@Body ids: ArrayList<String>): Call<ApiResponse<Any>>

    @HTTP(method = "DELETE", path = "/m/spaces/colleagues/shareWith/v3", hasBody = true)
    fun delColleaguesShareWith(@Body ids: ArrayList<String>): Call<ApiResponse<Any>>

    /**
     * The result is an untyped JSON object that the caller reads.
     */
    @GET("/m/spaces/colleagues/shareWithEveryone/v3")
    fun getSharedWithEveryone(): Call<ApiResponse<JsonObject>>

    /**
     * The flag travels as a query value, not in a body.
     */
    @PUT("/m/spaces/colleagues/shareWithEveryone/v3")
    fun updateSharedWithEveryone(@Query("enable") enable: Boolean): Call<ApiResponse<Any>>

    /**
     * Paged with an explicit size, unlike the share-with list.
     */
    @GET("/m/spaces/colleagues/shareFrom/v3")
    fun getShareFrom(@Query("pageIndex") pageIndex: Int, @Query("keyword") keyword: String, @Query("pageSize") pageSize: Int): Call<ApiListResponse<ColleagueEntity>>

    @GET("/m/spaces/colleagues/shareFrom/selected/v3")
    fun getColleaguesShareFromSelected(): Call<ApiResponse<List<ColleagueEntity>>>

    /**
     * Sends the chosen ids as the request body.
     */
    @POST("/m/spaces/colleagues/shareFrom/selected/v3")
    fun postColleaguesShareFromSelected(@Body ids: List<String>): Call<ApiResponse<Any>>

    @GET("/m/spaces/colleagues/attendees/v3")
    fun getAttendees(@Query("pageIndex") pageIndex: Int, @Query("keyword") keyword: String): Single<ApiResponse<AttendeesPage>>
}

/** A page of the campus people search. */
class AttendeesPage(val attendees: List<BasicUserEntity> = emptyList(), val total: Int = 0)

/** Sharing my bookings with colleagues, and the bookings colleagues share with me. */
class ColleaguesApi : BasicApi<ColleaguesServices>(ColleaguesServices::class.java) {
    /**
     * Returns the Single unsubscribed; the caller picks the threads and subscribes.
     */
    fun getColleaguesSharing(sDate: String?, sTime: String?, eDate: String?, eTime: String?) =
        api.getColleaguesSharing(meeting().id, sDate, sTime, eDate, eTime)

    /**
     * The share-with and share-with-everyone calls go through safeCall, while the share-from calls
     * below go through safeApiCall, so callers get whatever form each helper returns.
     */
    suspend fun getColleaguesShareWith(pageIndex: Int) = safeCall { api.getColleaguesShareWith(pageIndex).execute().body() }

    suspend fun putColleaguesShareWith(ids: ArrayList<String>) = safeCall { api.putColleaguesShareWith(ids).execute().body() }

    suspend fun delColleaguesShareWith(ids: ArrayList<String>) = safeCall { api.delColleaguesShareWith(ids).execute().body() }

    suspend fun getSharedWithEveryone() = safeCall { api.getSharedWithEveryone().execute().body() }

    suspend fun updateSharedWithEveryone(enable: Boolean) = safeCall { api.updateSharedWithEveryone(enable).execute().body() }

    suspend fun getShareFrom(pageIndex: Int, keyword: String, pageSize: Int) = safeApiCall { api.getShareFrom(pageIndex, keyword, pageSize).execute().body() }

    suspend fun getColleaguesShareFromSelected() = safeApiCall { api.getColleaguesShareFromSelected().execute().body() }

    suspend fun postColleaguesShareFromSelected(ids: List<String>) = safeApiCall { api.postColleaguesShareFromSelected(ids).execute().body() }

    /**
     * A response with null data maps to an empty page, with no attendees and total 0, so
     * subscribers never get null. The Single becomes an Observable of that one item.
     */
    fun getAttendees(pageIndex: Int, keyword: String) = api.getAttendees(pageIndex, keyword).toObservable().map { it.data ?: AttendeesPage() }
}

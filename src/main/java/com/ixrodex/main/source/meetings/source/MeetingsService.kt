/*
 * Declares the Retrofit endpoints for meetings, campus selection and user info counts, with one
 * HTTP request per method, Single results consumed through RxJava and request bodies passed as
 * Gson JsonObject.
 */
package com.ixrodex.main.source.meetings.source

import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.main.source.meetings.entities.Meeting
import com.ixrodex.main.source.meetings.entities.MessageInfo
import com.ixrodex.main.source.meetings.entities.PagerMeeting
import com.google.gson.JsonObject

import io.reactivex.Single

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MeetingsService {
    @GET("m/mec")
    fun mec(@Header("Cache-Control") cacheControl: String): Single<ArrayList<Meeting>>

    @GET("m/meetings/")
    fun meetingsV1(@Header("Cache-Control") cacheControl: String): Single<ArrayList<Meeting>>

    @GET("m/v2/meetings/")
    fun meetingsV2(@Header("Cache-Control") cacheControl: String): Single<PagerMeeting>

    @GET("m/meeting/")
    fun meetingV1(@Query("meetingId") meetingId: String): Single<Meeting>

    /**
     * Unlike meetingV1, which sends the id as a meetingId query parameter, this puts it into the
     * URL path after m/mec/.
     */
    @GET("m/mec/{path}")
    fun meeting(@Path("path") meetingId: String): Single<Meeting>

    @HTTP(method = "DELETE", path = "/m/homeCampus", hasBody = true)
    fun mecDelHomeCampus(@Body jsonBody: JsonObject): ApiResponse<JsonObject>

    @POST("/m/homeCampus")
    fun mecAddHomeCampus(@Body jsonBody: JsonObject): ApiResponse<JsonObject>

    @GET("/m/userInfoCount")
    fun getUserInfoCount(): Single<ArrayList<MessageInfo>>

    @POST("m/mec/campus/selector")
    fun postMeetingsSelector(@Body jsonBody: JsonObject): Single<JsonObject>

    /**
     * Uses the same endpoint and body as postMeetingsSelector, but declares a different return
     * type.
     */
    @POST("m/mec/campus/selector")
    fun postMeetingsSelector2(@Body jsonBody: JsonObject): ApiResponse<JsonObject>

    @GET("m/mec/campus/selector")
    fun getMeetingsSelector(): Single<ApiResponse<List<String>>>

}

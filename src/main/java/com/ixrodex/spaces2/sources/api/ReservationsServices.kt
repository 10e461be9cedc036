/*
 * Declares the Retrofit endpoints for recent bookings, reservation lookup and overview,
 * online-meeting authorization, create, update, delete and check-in. Return types differ by
 * caller: a Call is executed by ReservationsApi inside safeApiCall, the overview is a suspend
 * function, and the rest are RxJava2 Singles. Reads are sent as PATCH so they can carry a JSON
 * body. Deletion uses @HTTP with hasBody because a plain DELETE annotation carries no body.
 */
package com.ixrodex.spaces2.sources.api

import com.ixrodex.api.entity.ApiListResponse
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.sources.entities.RecentlyEntity
import com.ixrodex.spaces2.sources.entities.ReservationOverviewEntity
import com.google.gson.JsonObject
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Only method signatures appear here; ReservationsApi builds the headers, queries and bodies that
 * fill them.
 */
interface ReservationsServices {

    //获取最近预订
    @GET("/m/spaces/reservations/recent/v3")
    fun getRecentlyBook(@Query("meetingId") meetingId:String,
                        @Query("startDate") startDate:String?,
                        @Query("startTime") startTime:String?,
                        @Query("endDate") endDate:String?,
                        @Query("endTime") endTime:String?,
                        @Query("timezone") timezone:String): Call<ApiResponse<List<RecentlyEntity>>>

    //获取指定预定记录
    @PATCH("/m/spaces/reservation/v3")
    fun getReservation(
        @Header("cx-meeting") meetingIdH:String?,
        @Header("cx-meeting-id") meetingIdHs:String?,
        @Query("meetingId") meetingId:String?,
        @Query("reservationId") reservationId:String?,
        @Body json: JsonObject
    ):Call<ApiResponse<ReservationEntity>>

    /**
     * The list response type is nullable, and all filters arrive in the JSON body.
     */
    @PATCH("/m/spaces/reservations/v3")
    fun getReservations(@Body json: JsonObject): Call<ApiListResponse<ReservationEntity>?>

    /**
     * As a suspend function returning the body type directly, a non-2xx response throws instead of
     * yielding null.
     */
    @PATCH("/m/spaces/reservations/overview/v3")
    suspend fun getReservationsOverview(
        @Query("meetingId") meetingId:String,@Query("type") type:String?,
        @Query("forOthers") forOthers:String?,@Query("st") st:String?,
        @Query("et") et:String?,@Body json: JsonObject
    ):ApiListResponse<ReservationOverviewEntity>


    //在线会议授权检查
    @GET("/m/onlinemeeting/authorize")
    fun onlineMeetingAuthorize(@Header("cx-meeting") meetingIdH:String?,
                               @Header("cx-meeting-id") meetingIdHs:String?,
                               @Query("type") type:String?
    ):Single<ApiResponse<JsonObject>>

    //创建预订
    @POST("/m/spaces/reservation/v3")
    fun createReservation(@Header("cx-meeting") meetingIdH:String?,
                          @Header("cx-meeting-id") meetingIdHs:String?,
                          @Query("meetingId") meetingId:String?,
                          @Body body:RequestBody
    ):Single<ApiResponse<JsonObject>>

    //更新预订
    @PUT("/m/spaces/reservation/v3")
    fun updateReservation(@Header("cx-meeting") meetingIdH:String?,
                          @Header("cx-meeting-id") meetingIdHs:String?,
                          @Query("meetingId") meetingId:String?,
                          @Body body: RequestBody
    ):Single<ApiResponse<JsonObject>>

    //删除预订
    @HTTP(method = "DELETE",path = "/m/spaces/reservation/v3", hasBody = true)
    fun deleteReservation(@Query("meetingId") meetingId:String,@Body json: JsonObject):Single<JsonObject?>

    //在线签到
    @POST("/m/spaces/checkIn/v3")
    fun checkIn(
        @Body json: JsonObject
    ):Single<JsonObject?>

}

/*
 * Turns reservation parameters into request payloads and sends them through the
 * ReservationsServices endpoints via the inherited api property. The suspend wrappers run a
 * Retrofit Call synchronously inside safeApiCall and return its body in a ResultWrapper.
 * getReservationsOverview and the remaining methods hand back the service's own result, either a
 * suspend value or an Rx Single. When a meeting id is optional, the create and update bodies fall
 * back to meeting().id, while the headers and query parameters receive the passed value unchanged.
 * The calendar queries add the email cached by CXSSO as calendarId.
 */
package com.ixrodex.spaces2.sources.api

import com.ixrodex.api.BasicApi
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.ixrodex.sso.CXSSO
import com.google.gson.JsonObject
import com.melvetix.common.ext.format
import com.melvetix.common.ext.requestBody
import io.reactivex.Single
import java.time.ZonedDateTime
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.adapter.rxjava2.ResultWrapper
import retrofit2.adapter.rxjava2.safeApiCall

/**
 * Hands the service interface class to BasicApi, and every method below reaches the endpoints
 * through the resulting api property.
 */
class ReservationsApi: BasicApi<ReservationsServices>(ReservationsServices::class.java){

    //最近预定
    suspend fun getRecentlyBook(startDate: String?, startTime: String?, endDate: String?, endTime: String?)=
        safeApiCall {
            // The meeting id always comes from meeting(), and the literal "default" fills the
            // timezone query parameter; execute() blocks inside safeApiCall, and body() is null
            // for a non-2xx response.
            api.getRecentlyBook(
                meeting().id,
                startDate, startTime, endDate, endTime,
                "default"
            ).execute().body()
        }

    //获取预定的日历信息
    suspend fun getReservations(type:String?,forOthers:String?,st:String?,et:String?) =
        safeApiCall {
            // All filters, including calendarId, travel only in the body; this endpoint takes no
            // query parameters.
            api.getReservations(JsonObject().also {
                it.addProperty("type",type)
                it.addProperty("forOthers",forOthers)
                it.addProperty("st",st)
                it.addProperty("et",et)
                it.addProperty("calendarId", CXSSO.getCacheEmail())
            }).execute().body()
        }
    /**
     * Nothing wraps this call in safeApiCall, so a failure propagates to the caller; the same four
     * filters are sent both as query parameters and inside the body.
     */
    suspend fun getReservationsOverview(type:String?,forOthers:String?,st:String?,et:String?) =
    api.getReservationsOverview(meeting().id,type,forOthers,st,et,JsonObject().also {
        it.addProperty("type",type)
        it.addProperty("forOthers",forOthers)
        it.addProperty("st",st)
        it.addProperty("et",et)
        it.addProperty("calendarId", CXSSO.getCacheEmail())
    })

    //获取指定预定记录
    suspend fun getReservation(reservationId: String?,type: String?,meetingId:String?=null): ResultWrapper<ApiResponse<ReservationEntity>?> {
        return safeApiCall {
            // One meetingId fills both headers and the query, and Retrofit omits all three when it
            // is null, as with the default argument.
            api.getReservation(meetingId, meetingId,meetingId,reservationId,
                JsonObject().also {
                    // reservationId also goes out as a query parameter; the body keeps only
                    // non-empty values, so it is {} when both are empty.
                    if (!reservationId.isNullOrEmpty()) {
                        it.addProperty("reservationId",reservationId)
                    }
                    if (!type.isNullOrEmpty()) {
                        it.addProperty("type",type)
                    }
                }
            ).execute().body()

        }

    }

    //在线会议授权检查
    fun onlineMeetingAuthorize(type: String?,meetingId:String?=null) = api.onlineMeetingAuthorize(meetingId,meetingId,type)

    //创建预订
    fun createReservation(
        resourceBookDecorator: ResourceBookDecorator,
        delegateFor:String,
        meetingId: String?=null,
        onlineMeetingType:String?,
        isStandardBookingDuration: Boolean,
        currentDateTime: ZonedDateTime?,
        currentDateTimePass:Boolean
    ) = api.createReservation(
        meetingId,meetingId,meetingId,JSONObject().also {
            // org.json's put with a null value stores no key, so null decorator fields are left
            // out of the body instead of being sent as null.
            it.put("desc",resourceBookDecorator.desc)
            it.put("endDate",resourceBookDecorator.endDate)
            it.put("type",resourceBookDecorator.type)
            it.put("endTime",resourceBookDecorator.endTime)
            it.put("title",resourceBookDecorator.title)
            it.put("timezone",resourceBookDecorator.timezone)
            it.put("startDate",resourceBookDecorator.startDate)
            it.put("startTime",resourceBookDecorator.startTime)
            // A meetingId of null or "" puts meeting().id in the body; "m1" puts "m1".
            it.put("meetingId",if (meetingId.isNullOrEmpty()) meeting().id else meetingId)
            it.put("isOnlineMeeting",resourceBookDecorator.isOnlineMeeting)

            if (!onlineMeetingType.isNullOrEmpty()){
                it.put("onlineMeetingType", onlineMeetingType)
            }
            // The single resourceId is wrapped in a one-element resources array.
            if (!resourceBookDecorator.resourceId.isNullOrEmpty()) {
                val resourceArr = JSONArray()
                resourceArr.put(resourceBookDecorator.resourceId)
                it.put("resources", resourceArr)
            }
            // delegateFor is non-null here, so only emptiness is checked.
            if (delegateFor.isNotEmpty()) {
                it.put("delegateFor",delegateFor)
            }
            // Attendees are copied one by one in list order into a JSON array.
            if (!resourceBookDecorator.attendees.isNullOrEmpty()) {
                val attendeesArr = JSONArray()
                resourceBookDecorator.attendees?.forEach { attendee ->
                    attendeesArr.put(attendee)
                }
                it.put("attendees", attendeesArr)
            }
            // With a 14:05:09 time, currentTime becomes "14:05:09"; a null currentDateTime leaves
            // the key out, but currentTimePass is still sent.
            if (isStandardBookingDuration) {
                it.put("currentTime", currentDateTime?.format("HH:mm:ss"))
                it.put("currentTimePass", currentDateTimePass)
            }
        }.requestBody()
    )

    //更新预订
    fun updateReservation(
        resourceBookDecorator: ResourceBookDecorator,
        delegateFor: String?,
        meetingId: String?=null,
        onlineMeetingType: String?
    ) = api.updateReservation(
        meetingId,meetingId,meetingId,
        JSONObject().also {
            // Carries the same fields as the create body plus reservationId, without the
            // current-time pair.
            it.put("reservationId",resourceBookDecorator.reservationId)
            it.put("desc",resourceBookDecorator.desc)
            it.put("endDate",resourceBookDecorator.endDate)
            it.put("type", resourceBookDecorator.type)
            it.put("endTime", resourceBookDecorator.endTime)
            it.put("title", resourceBookDecorator.title)
            it.put("timezone", resourceBookDecorator.timezone)
            it.put("startDate", resourceBookDecorator.startDate)
            it.put("startTime", resourceBookDecorator.startTime)
            it.put("meetingId",if (meetingId.isNullOrEmpty()) meeting().id else meetingId)
            it.put("isOnlineMeeting",resourceBookDecorator.isOnlineMeeting)
            if (!onlineMeetingType.isNullOrEmpty()){
                it.put("onlineMeetingType", onlineMeetingType)
            }
            if (!resourceBookDecorator.resourceId.isNullOrEmpty()) {
                val resourceArr = JSONArray()
                resourceArr.put(resourceBookDecorator.resourceId)
                it.put("resources", resourceArr)
            }
            // Unlike create, delegateFor is nullable, so null and "" both skip the key.
            if (!delegateFor.isNullOrEmpty()) {
                it.put("delegateFor",delegateFor)
            }
            if (!resourceBookDecorator.attendees.isNullOrEmpty()) {
                val attendeesArr = JSONArray()
                resourceBookDecorator.attendees?.forEach { attendee ->
                    attendeesArr.put(attendee)
                }
                it.put("attendees", attendeesArr)
            }
        }.requestBody()
    )

    //删除预订 seriesId可选，优先于reservationId
    fun deleteReservation(type: String?,reservationId:String?,seriesId: String?=null): Single<JsonObject?> {
        // The meeting id always comes from meeting(); this method takes no meetingId parameter.
        val meeting = meeting()
        return api.deleteReservation(meeting.id,JsonObject().also {
            if (!type.isNullOrEmpty())
                it.addProperty("type",type)
            // With seriesId "s1" and reservationId "r1", only seriesId is sent; if both are empty,
            // the body holds at most type.
            if (!seriesId.isNullOrEmpty()) {
                it.addProperty("seriesId",seriesId)
            } else if (!reservationId.isNullOrEmpty()) {
                it.addProperty("reservationId",reservationId)
            }
        })
    }

    //在线签到
    fun checkIn(reservationId: String,type:String) = api.checkIn(
            JsonObject().also {
                // Both values are non-null parameters, so both keys are always present.
                it.addProperty("reservationId",reservationId)
                it.addProperty("type",type)
            }
        )

}

package com.ixrodex.spaces2.sources

import com.google.gson.JsonObject
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.spaces2.sources.entities.AttendeeFreeBusyEntity
import com.ixrodex.spaces2.sources.entities.BuildingEntity
import com.ixrodex.spaces2.sources.entities.MapInfoEntity
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.spaces2.sources.entities.UserLocationEntity
import com.ixrodex.spaces2.sources.entities.decorator.ResourceFreeBusyDecorator
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface Spaces2Services {
    @GET("/m/spaces/types/v3")
    fun getTypes(@Query("meetingId") meetingId: String?): Call<ApiResponse<List<Spaces2TypesEntity>>>

    @GET("/m/spaces/buildings/v3")
    fun getBuildings(@Query("meetingId") meetingId: String): Call<ApiResponse<List<BuildingEntity>>>

    @GET("/m/spaces/location/default/v3")
    fun getUserDefaultLocation(@Query("meetingId") meetingId: String): Call<ApiResponse<UserLocationEntity>>

    @PUT("/m/spaces/location/default/v3")
    fun setUserDefaultLocation(@Query("meetingId") meetingId: String, @Body json: JsonObject): Call<ApiResponse<UserLocationEntity>>

    @GET("/m/spaces/map/v3")
    fun getMap(@Query("meetingId") meetingId: String, @Query("floorId") floorId: String): Call<ApiResponse<MapInfoEntity?>>

    @GET("/m/spaces/resources/v3")
    fun getAllResources(@Query("meetingId") meetingId: String): Call<ApiResponse<List<ResourceEntity>>>

    @POST("/m/spaces/resources/status/v3")
    fun queryResourcesStatus(@Query("meetingId") meetingId: String, @Body json: JsonObject): Call<ApiResponse<List<ResourceFreeBusyDecorator>>>

    @POST("/m/spaces/sensors/status/v3")
    fun querySensorStatus(@Query("meetingId") meetingId: String, @Body json: JsonObject): Call<ApiResponse<List<ResourceFreeBusyDecorator>>>

    @POST("/m/spaces/relogix/status/v3")
    fun queryRelogixStatus(@Query("meetingId") meetingId: String, @Body json: JsonObject): Call<ApiResponse<List<ResourceFreeBusyDecorator>>>

    @POST("/m/spaces/resources/available/v3")
    fun getResourceAvailable(@Query("meetingId") meetingId: String, @Body json: JsonObject): Call<ApiResponse<List<ResourceFreeBusyDecorator>>>

    @POST("/m/spaces/available/check/v3")
    fun checkAvailable(@Query("meetingId") meetingId: String, @Body json: JsonObject): Call<ApiResponse<Boolean>>

    @POST("/m/spaces/attendees/freebusy/v3")
    fun getAttendeeFreeBusy(@Query("meetingId") meetingId: String, @Body json: JsonObject): Call<ApiResponse<List<AttendeeFreeBusyEntity>>>
}

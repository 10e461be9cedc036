package com.ixrodex.spaces2.sources

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ixrodex.api.BasicApi
import com.ixrodex.spaces2.sources.api.ReservationsApi
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.ixrodex.spaces2.sources.entities.decorator.ResourceFreeBusyDecorator
import retrofit2.adapter.rxjava2.ResultWrapper
import retrofit2.adapter.rxjava2.safeApiCall
import retrofit2.adapter.rxjava2.toApiEntity

/** The spaces calls of the current campus (meeting). Statuses come back unwrapped to their list. */
object Spaces2Api : BasicApi<Spaces2Services>(Spaces2Services::class.java) {
    val reservationsApi by lazy { ReservationsApi() }

    suspend fun getTypes(meetingId: String? = meeting().id) = safeApiCall { api.getTypes(meetingId).execute().body() }

    suspend fun getBuildings() = safeApiCall { api.getBuildings(meeting().id).execute().body() }

    suspend fun getUserDefaultLocation() = safeApiCall { api.getUserDefaultLocation(meeting().id).execute().body() }

    suspend fun setUserDefaultLocation(buildingId: String?, floorId: String?) = safeApiCall {
        api.setUserDefaultLocation(meeting().id, JsonObject().also {
            it.addProperty("defaultBuilding", buildingId)
            it.addProperty("defaultFloor", floorId)
        }).execute().body()
    }

    suspend fun getMap(floorId: String) = safeApiCall { api.getMap(meeting().id, floorId).execute().body() }

    suspend fun getAllResources(): List<ResourceEntity> =
        safeApiCall { api.getAllResources(meeting().id).execute().body() }.toApiEntity<List<ResourceEntity>>().orEmpty()

    suspend fun queryResourcesStatus(type: String, ids: List<String>, startDate: String?, startTime: String?, endDate: String?, endTime: String?) =
        safeApiCall { api.queryResourcesStatus(meeting().id, times(startDate, startTime, endDate, endTime, ids).also { it.addProperty("type", type) }).execute().body()?.data }

    suspend fun querySensorStatus(mapId: String, sensorIds: List<String>) = safeApiCall {
        api.querySensorStatus(meeting().id, JsonObject().also {
            it.addProperty("mapId", mapId)
            it.add("sensorIds", JsonArray().apply { sensorIds.forEach(::add) })
        }).execute().body()?.data
    }

    suspend fun queryRelogixStatus(ids: ArrayList<String>, startDate: String?, startTime: String?, endDate: String?, endTime: String?) =
        safeApiCall { api.queryRelogixStatus(meeting().id, times(startDate, startTime, endDate, endTime, ids)).execute().body()?.data }

    /** Status of the decorator's resource for its booking time; the list is empty when the server answers nothing. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun getResourceAvailable(decorator: ResourceBookDecorator, meetingId: String, hasUniSearchApi: Boolean = false): ResultWrapper<List<ResourceFreeBusyDecorator>> =
        safeApiCall {
            api.getResourceAvailable(meetingId, times(decorator.startDate, decorator.startTime, decorator.endDate, decorator.endTime,
                listOfNotNull(decorator.resourceId)).also { it.addProperty("type", decorator.type) }).execute().body()?.data.orEmpty()
        }

    /** Whether my own bookings leave the time free (an update may overlap the booking it changes). Throws on failure. */
    suspend fun checkAvailable(isUpdate: Boolean, meetingId: String, startUtc: String, endUtc: String): Boolean =
        when (val r = safeApiCall {
            api.checkAvailable(meetingId, JsonObject().also {
                it.addProperty("isUpdate", isUpdate)
                it.addProperty("start", startUtc)
                it.addProperty("end", endUtc)
            }).execute().body()
        }) {
            is ResultWrapper.Success -> r.value?.data == true
            is ResultWrapper.Error -> throw r.error
        }

    suspend fun getAttendeeFreeBusy(ids: List<String>, startDate: String?, startTime: String?, endDate: String?, endTime: String?) =
        safeApiCall { api.getAttendeeFreeBusy(meeting().id, times(startDate, startTime, endDate, endTime, ids)).execute().body() }

    private fun times(startDate: String?, startTime: String?, endDate: String?, endTime: String?, ids: List<String>) = JsonObject().also {
        it.addProperty("startDate", startDate)
        it.addProperty("startTime", startTime)
        it.addProperty("endDate", endDate)
        it.addProperty("endTime", endTime)
        it.add("ids", JsonArray().apply { ids.forEach(::add) })
    }
}

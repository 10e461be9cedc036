/*
 * Wraps the onsite-schedule endpoints: a user's campuses, the onsite days of a month, and adding
 * or removing a single day. Each public method runs the suspend Retrofit call inside safeCall,
 * with the result typed as nullable. OnsiteCampus and OnSiteDay are the items the responses carry.
 */
package com.ixrodex.onsite

import android.content.Context
import com.google.gson.JsonObject
import com.ixrodex.api.BasicApi
import com.ixrodex.api.entity.ApiResponse
import retrofit2.adapter.rxjava2.safeCall
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

class OnsiteCampus(val id: String, val name: String, val timezone: String?, val isSelected: Boolean) {
    var isHomeCampus = false
}

/** An onsite day of the loaded month: [day] is its day of month. */
class OnSiteDay(val id: String, val day: Int, val isOnsite: Boolean)

/** The onsite schedule API; each call gives null when it fails. */
class OnsiteApi : BasicApi<OnsiteApi.Api>(Api::class.java) {
    interface Api {
        @GET("m/onsite/campus")
        suspend fun getUserCampus(@Query("userId") userId: String): ApiResponse<List<OnsiteCampus>>

        /**
         * year and month go as strings, so the caller chooses their format.
         */
        @GET("m/onsite/days")
        suspend fun getOnSiteDays(@Query("userId") userId: String, @Query("campusId") campusId: String,
                                  @Query("year") year: String, @Query("month") month: String): ApiResponse<List<OnSiteDay>>

        @POST("m/onsite/day")
        suspend fun addOnsiteDay(@Body body: JsonObject): ApiResponse<JsonObject>

        @DELETE("m/onsite/day")
        suspend fun delOnsiteDay(@Query("campusId") campusId: String, @Query("id") dayId: String): ApiResponse<JsonObject>
    }

    suspend fun getUserCampus(userId: String) = safeCall<ApiResponse<List<OnsiteCampus>>?> { api.getUserCampus(userId) }

    suspend fun getOnSiteDays(userId: String, campusId: String, year: String, month: String) =
        safeCall<ApiResponse<List<OnSiteDay>>?> { api.getOnSiteDays(userId, campusId, year, month) }

    /**
     * The body is a JSON object with campusId and date, and date is passed on unchanged as a
     * string.
     */
    suspend fun addOnsiteDay(campusId: String, date: String) = safeCall<ApiResponse<JsonObject>?> {
        api.addOnsiteDay(JsonObject().apply { addProperty("campusId", campusId); addProperty("date", date) })
    }

    /**
     * A day is removed by the id that getOnSiteDays returned for it, not by its date.
     */
    suspend fun delOnsiteDay(campusId: String, dayId: String) = safeCall<ApiResponse<JsonObject>?> { api.delOnsiteDay(campusId, dayId) }
}

/**
 * The receiver isn't used, and each call makes a new OnsiteApi.
 */
fun Context.cxOnsite() = OnsiteApi()

/*
 * Retrofit-backed singleton for the map legend endpoint; legend() fills the meetingId query from
 * meeting().getId() and returns a Single of a list response of LegendEntity.
 */
package com.ixrodex.map.cxhook.api

import com.ixrodex.api.BasicApi
import com.ixrodex.api.entity.ApiListResponse
import com.ixrodex.map.cxhook.neighborhood.LegendEntity
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

object HookApi : BasicApi<HookApi.HookApiServer>(HookApi.HookApiServer::class.java) {

  fun legend() = getApi().legend(meeting().getId())

  interface HookApiServer {
    @GET("/m/map/legend") fun legend(
      @Query("meetingId") meetingId: String
    ): Single<ApiListResponse<LegendEntity>>

  }

}

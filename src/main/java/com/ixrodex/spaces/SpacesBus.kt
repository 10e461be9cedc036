/*
 * Wraps the spaces endpoints of the Retrofit interface Server in a singleton. Map groups and floor
 * resources are scoped to the id that meeting() returns. Several floor ids are joined into one
 * query value. The Rooms and Seats accessors reach the same availability endpoint and differ only
 * in the order of their parameters.
 */
package com.ixrodex.spaces

import com.ixrodex.api.BasicApi
import com.ixrodex.api.entity.ApiListResponse
import com.ixrodex.api.entity.toApiEntity
import com.ixrodex.spaces.entities.AvailableResponse
import com.ixrodex.spaces.entities.MapsGroupEntity
import com.ixrodex.spaces.entities.ResourceEntity
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The spaces data the live map reads: map groups with their floors, the resources on floors, availability. */
object SpacesBus : BasicApi<SpacesBus.Server>(SpacesBus.Server::class.java) {
  fun getMapsGroups() = api.mapsGroups(meeting().id)

  /**
   * Every floor id goes into one comma-separated floorIds value, so ("a", "b") sends floorIds=a,b.
   */
  fun getMapsResources(vararg floorIds: String): Single<List<ResourceEntity>> =
    api.mapsResources(meeting().id, floorIds.joinToString(",")).toApiEntity()

  fun rooms() = Rooms

  fun seats() = Seats

  object Rooms {
    /**
     * Start and end pass through unchanged as the start and end query values on this resource's
     * availability path.
     */
    fun getRoomAvailable(start: Long, end: Long, resourceId: String) = api.available(resourceId, start, end)
  }

  object Seats {
    /**
     * Same endpoint as Rooms.getRoomAvailable, but the resource id comes first here, so each
     * caller must keep its own argument order.
     */
    fun getSeatAvailable(resourceId: String, start: Long, end: Long) = api.available(resourceId, start, end)
  }

  interface Server {
    @GET("/m/spaces/maps/groups")
    fun mapsGroups(@Query("meetingId") meetingId: String): Single<ApiListResponse<MapsGroupEntity>>

    @GET("/m/spaces/maps/resources")
    fun mapsResources(@Query("meetingId") meetingId: String, @Query("floorIds") floorIds: String): Single<ApiListResponse<ResourceEntity>>

    @GET("/m/spaces/resources/{resourceId}/available")
    fun available(@Path("resourceId") resourceId: String, @Query("start") start: Long, @Query("end") end: Long): Single<AvailableResponse>
  }
}

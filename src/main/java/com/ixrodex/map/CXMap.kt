/*
 * Gathers the map feature's entry points: the Meridian app id read at startup, a Retrofit api for
 * placemarks and floor groups, the launcher of the map screen, and a wrapper around Meridian's
 * one-shot location request. init must run before the api or the map page is used, because mAppId
 * starts empty and both read it unless given another id.
 */
package com.ixrodex.map

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import com.arubanetworks.meridian.editor.EditorKey
import com.arubanetworks.meridian.location.LocationRequest
import com.arubanetworks.meridian.location.MeridianLocation
import com.ixrodex.R
import com.ixrodex.api.BasicApi
import com.ixrodex.api.entity.ApiListResponse
import com.ixrodex.api.entity.toApiEntity
import com.ixrodex.map.entity.MapGroup
import com.ixrodex.map.entity.Placemark
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/** The live map: its Meridian app (venue) id, the map data api, the map page and the location sdk. */
object CXMap {
  /**
   * Empty until init runs; loadPlacemarks sends it and toRoom uses it as its default venue.
   */
  var mAppId = ""

  fun init(app: Application) {
    mAppId = app.getString(R.string.mr_map_app_id)
  }

  fun api() = MapApi

  fun map() = MapPage

  enum class MapFilter { All }

  object MapApi : BasicApi<MapApi.Server>(Server::class.java) {
    /**
     * The meeting id comes from meeting(), and toApiEntity turns the wrapped list response into
     * the plain entity list.
     */
    fun loadPlacemarks(): Single<List<Placemark>> = api.placemarks(meeting().id, mAppId).toApiEntity()

    /**
     * Unlike loadPlacemarks, this takes the app id from the caller; the filter is sent as the enum
     * constant's name, so All goes as "All".
     */
    fun loadMapsGroup(published: Boolean, filter: MapFilter, appId: String): Single<List<MapGroup>> =
      api.groups(meeting().id, appId, published, filter.name).toApiEntity()

    interface Server {
      @GET("/m/map/placemarks")
      fun placemarks(@Query("meetingId") meetingId: String, @Query("appId") appId: String): Single<ApiListResponse<Placemark>>

      @GET("/m/map/groups")
      fun groups(
        @Query("meetingId") meetingId: String, @Query("appId") appId: String,
        @Query("published") published: Boolean, @Query("filter") filter: String
      ): Single<ApiListResponse<MapGroup>>
    }
  }

  object MapPage {
    /** Opens the live map on a placemark: its sheet, or with [directions] the route to it. */
    fun toRoom(activity: Activity, placemarkId: String, directions: Boolean, appId: String = mAppId) {
      // These extra keys are the ones MRMapFragment reads, because MRMapActivity hands its intent
      // extras over as the fragment's arguments.
      activity.startActivity(Intent(activity, MRMapActivity::class.java)
        .putExtra("PLACEMARK_ID", placemarkId)
        .putExtra("DIRECTIONS", directions).putExtra("venueId", appId))
    }
  }

  object sdk {
    fun userLocation(ctx: Context, onResult: (Any?) -> Unit, onError: (String) -> Unit, appId: String) {
      // Adapts Meridian's listener to two lambdas, and an error is reported as the name of its
      // ErrorType constant.
      LocationRequest.requestCurrentLocation(ctx, EditorKey.forApp(appId), object : LocationRequest.LocationRequestListener {
        override fun onResult(location: MeridianLocation) = onResult.invoke(location)
        override fun onError(errorType: LocationRequest.ErrorType) = onError.invoke(errorType.name)
      })
    }
  }
}

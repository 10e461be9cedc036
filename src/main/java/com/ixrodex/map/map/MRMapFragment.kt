/*
 * Shows a Meridian MapView, loads the campus buildings and their floor maps into it, then chooses
 * what to open from the fragment arguments. An MRControlView overlay handles markers, routes and
 * back presses, and every MapView callback is forwarded to it. Placemark lookups go through
 * MRControlVM, which turns an app placemark id into a Meridian placemark and that into a map
 * marker. onCreateView must run before onViewCreated, because the overlay is built around the map
 * view created there.
 */
package com.ixrodex.map.map

import android.content.Intent
import android.graphics.PointF
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.arubanetworks.meridian.editor.EditorKey
import com.arubanetworks.meridian.editor.Placemark
import com.arubanetworks.meridian.location.MeridianLocation
import com.arubanetworks.meridian.maps.MapInfo
import com.arubanetworks.meridian.maps.MapView
import com.arubanetworks.meridian.maps.PlacemarkMarker
import com.ixrodex.R
import com.ixrodex.map.CXMap
import com.ixrodex.map.MRMapActivity
import com.ixrodex.map.cxhook.MRControlVM
import com.ixrodex.map.cxhook.MRControlView
import com.ixrodex.map.cxhook.PlacemarkSelected
import com.ixrodex.map.utils.DestGpsGenfence
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.toast
import com.melvetix.common.ext.visible

/** The live map page: a Meridian MapView with the app's control overlay, fed with the campus maps. */
class MRMapFragment : BasicFragment(), MapView.Listener {
  lateinit var mapView: MapView
  lateinit var controlView: MRControlView
  private val viewModel by lazy { ViewModelProvider(this).get(MRControlVM::class.java) }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    mapView = MapView(requireContext())
    // Takes the venueId extra that CXMap.MapPage.toRoom sends, else the app id from CXMap.init;
    // every EditorKey below is made under this key.
    mapView.appKey = EditorKey.forApp(arguments?.getString("venueId") ?: CXMap.mAppId)
    mapView.setListener(this)
    return mapView
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    controlView = MRControlView(this, mapView)
    controlView.onViewCreated()
    // The overlay's Google Maps button hands its placemark id to toGoogleMap.
    controlView.onGoogleMapClick = ::toGoogleMap
    // The callback is tied to the view lifecycle, and all floors are added to the map view before
    // a mapKey is chosen below.
    viewModel.getBuildings(viewLifecycleOwner) { groups ->
      groups?.forEach { g ->
        g.maps.forEach {
          // Each floor's key is made under the app key and grouped under its building's key and
          // name.
          mapView.addMap(MapInfo(EditorKey.forMap(it.id, mapView.appKey), it.name, EditorKey(g.groupId, mapView.appKey),
            g.groupName, it.width, it.height, it.lat, it.lng))
        }
      }
      val args = arguments
      // PLACEMARK_ID is what toRoom sends; a lowercase placemark key is also read, such as a query
      // parameter that a deep link turns into an extra.
      val placemark = args?.getString("PLACEMARK_ID") ?: args?.getString("placemark")
      // METHOD set to Map wins over a placemark; with neither, the first floor of the first
      // building opens, and with no groups nothing is opened.
      when {
        args?.getSerializable("METHOD") == MRMapActivity.Method.Map -> mapView.mapKey = EditorKey.forMap(args.getString("MAP_ID"), mapView.appKey)
        placemark != null -> toPlacemark(placemark, args?.getBoolean("DIRECTIONS") == true)
        else -> groups?.firstOrNull()?.maps?.firstOrNull()?.let { mapView.mapKey = EditorKey.forMap(it.id, mapView.appKey) }
      }
    }
  }

  /** Shows a placemark: its floor and its sheet, or with [directions] the route to it. */
  fun toPlacemark(id: String?, directions: Boolean) {
    // A failed lookup shows a toast; otherwise the placemark's floor is opened first, so the route
    // or the sheet appears on that floor.
    viewModel.mrMark2CXMark(viewLifecycleOwner, id) { p ->
      if (p == null) return@mrMark2CXMark requireContext().toast("Placemark not found")
      mapView.mapKey = EditorKey.forMap(p.map, mapView.appKey)
      // With directions the PlacemarkSelected action runs on the placemark; without, the overlay
      // gets onMarkerSelect with a marker built from the converted placemark.
      if (directions) PlacemarkSelected(controlView)(p)
      else controlView.onMarkerSelect(PlacemarkMarker(viewModel.cxMark2MRMark(p)))
    }
  }

  fun cxDirections(from: MeridianLocation, to: Placemark) = directions(from.point, to)

  fun cxDirections(from: Placemark, to: Placemark) = directions(PointF(from.x, from.y), to)

  private fun directions(from: PointF, to: Placemark) {
    // Switches to the floor named by the destination key's parent before the route starts.
    mapView.mapKey = to.key.parent
    mapView.startDirections(from, to)
  }

  /** The stand-in map draws no route, so there is no overview to zoom to. */
  fun onOverviewButtonClick() {}

  fun showSDKLoading(show: Boolean) {
    mapView.findViewById<View>(R.id.mr_thinking_spinner).visible(show)
  }

  /** Hands the destination to Google Maps and watches for the arrival at its building. */
  private fun toGoogleMap(placemarkId: String) {
    viewModel.mrMark2CXMark(viewLifecycleOwner, placemarkId) { p ->
      p ?: return@mrMark2CXMark
      mapView.mapKey = EditorKey.forMap(p.map, mapView.appKey)
      val mr = viewModel.cxMark2MRMark(p)
      // Converts the placemark's map point on the floor set just above to a latitude and longitude
      // pair, which is written as "x,y" for the destination.
      val ll = mapView.mapInfo.mapPointLatLong(mr.x, mr.y)
      val daddr = "${ll.x},${ll.y}"
      // The geofence is set up with the same destination string before Google Maps is opened.
      DestGpsGenfence().buildGeofence(basicActivity, mapView.mapInfo, placemarkId, daddr)
      startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/maps/dir/?api=1&destination=$daddr")))
    }
  }

  /**
   * The overlay gets the first chance at a back press, and the fragment's default runs only when
   * the overlay returns false.
   */
  override fun onBackPressedSupport() = controlView.onBackPressedSupport() || super.onBackPressedSupport()

  override fun onMapLoadFinish() = controlView.onMapLoadFinish()
  override fun onRouteStepIndexChange(index: Int) = controlView.onRouteStepIndexChange(index)
  override fun onDirectionsStart() = controlView.onDirectionsStart()
  override fun onDirectionsReroute() = controlView.onDirectionsReroute()
  override fun onDirectionsClosed() = controlView.onDirectionsClosed()
  override fun onLocationUpdated(location: MeridianLocation?) = controlView.onLocationUpdated(location)
}

/*
 * Follows a handoff from the live map to Google Maps and the geofence alerts that follow it. The
 * test opens a placemark's directions, confirms the Google Maps popup, and checks the started maps
 * URL and the stored record of the destination. It then feeds geofence broadcasts straight into
 * the receiver and counts the notifications.
 */
package com.ixrodex.map

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Parcel
import com.google.android.gms.location.Geofence
import com.ixrodex.R
import com.ixrodex.map.cxhook.controller.up.SearchFromController
import com.ixrodex.map.utils.DestGpsGenfence
import com.ixrodex.widget.CButton
import com.lxj.xpopup.core.BasePopupView
import com.melvetix.filebase.kv.KV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class MapGeofenceTest : LiveMapTest() {
  /**
   * Builds a geofence broadcast by hand: the transition type plus a one-item geofence list,
   * marshalled as parcel bytes.
   */
  private fun enter(transition: Int) = DestGpsGenfence().onReceive(RuntimeEnvironment.getApplication(), Intent()
    .putExtra("com.google.android.location.intent.extra.transition", transition)
    .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(Parcel.obtain().let {
      // The request id is the same key the handoff is stored under in KV, checked below.
      Geofence.Builder().setRequestId("google_map_to_live_map").setCircularRegion(48.8, 2.3, 300f)
        .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(transition).build().let { g -> (g as android.os.Parcelable).writeToParcel(it, 0) }
      it.marshall()
    })))

  @Test
  fun googleMapsHandOffWatchesForTheArrival() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    // Location permission and an enabled GPS provider are set up before the map opens.
    shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    openMap()
    fragment.toPlacemark("pm-cafe", false)
    idle()
    ShadowDialog.getLatestDialog().findViewById<CButton>(R.id.mr_map_placemark_direction).performClick()
    idle()
    assertTrue(fragment.controlView.upController is SearchFromController)
    fun handOff() = (fragment.requireActivity().window.decorView as android.view.ViewGroup).let { d ->
      v<android.view.View>(R.id.mr_map_cx_controls_search).findViewById<android.view.View>(R.id.mr_map_cx_controls_google_map).performClick()
      (0 until d.childCount).map { d.getChildAt(it) }.first { it is BasePopupView }.also { it.findViewById<CButton>(R.id.btn_confirm).performClick(); idle() }
    }
    // Confirming dismisses the popup, leaving it detached from the window.
    assertNull(handOff().parent)
    assertTrue(shadowOf(app).nextStartedActivity.dataString!!.startsWith("https://www.google.com/maps/dir/?api=1&destination=48.85997,2.33"))
    assertTrue(KV.query<String>("google_map_to_live_map")!!.contains("\"placemarkId\":\"pm-cafe\""))

    enter(Geofence.GEOFENCE_TRANSITION_ENTER)
    val manager = app.getSystemService(NotificationManager::class.java)
    val notifications = shadowOf(manager)
    // Entering the circle posts notification 10001 naming the destination's building.
    assertEquals("Tap here when you arrive at Seine Building.", shadowOf(notifications.getNotification(10001)).contentText)
    manager.cancelAll()
    enter(Geofence.GEOFENCE_TRANSITION_ENTER)
    // A second entry without an exit in between posts nothing.
    assertEquals(0, notifications.size())
    enter(Geofence.GEOFENCE_TRANSITION_EXIT)
    enter(Geofence.GEOFENCE_TRANSITION_ENTER)
    // An exit rearms the watch, so the next entry notifies again.
    assertEquals(1, notifications.size())
    // A destination handed off again, from outside its circle, is watched afresh.
    manager.cancelAll()
    handOff()
    enter(Geofence.GEOFENCE_TRANSITION_ENTER)
    assertEquals(1, notifications.size())
  }
}

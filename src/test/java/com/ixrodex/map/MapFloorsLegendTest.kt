/*
 * Opens the live map and checks the floor picker, the neighborhood legend and the my-location
 * button.
 */
package com.ixrodex.map

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class MapFloorsLegendTest : LiveMapTest() {

  @Test
  fun floorsLegendAndMyLocationChangeTheMap() {
    openMap()
    click(R.id.mr_map_cx_controls_floor_layout)
    val floors = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.mr_map_floors_container).layoutNow()
    val rows = (0 until floors.childCount).map { floors.getChildAt(it) }
    // A building header row is itself a text view; floor rows hold their name in a child view.
    assertEquals(listOf("Seine Building", "Floor 1", "Floor 2"), rows.map { (it as? TextView ?: it.findViewById(R.id.mr_map_floors_item_name)).text.toString() })
    // The third row is Floor 2, so choosing it switches the map to key f2.
    rows[2].performClick()
    idle()
    assertEquals("f2", fragment.mapView.mapKey.id)
    assertEquals("Floor 2", v<TextView>(R.id.mr_map_cx_controls_floor).text.toString())

    val swatches = listOf(R.id.mr_map_cx_controls_legends_1, R.id.mr_map_cx_controls_legends_2, R.id.mr_map_cx_controls_legends_3,
      R.id.mr_map_cx_controls_legends_4, R.id.mr_map_cx_controls_legends_5).map { v<View>(it).visibility == View.VISIBLE }
    // Three of the five swatch slots show, matching the three legend entries listed in the popup.
    assertEquals(listOf(true, true, true, false, false), swatches)
    click(R.id.mr_map_cx_controls_legends)
    val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
    val legend = popup.contentView.findViewById<RecyclerView>(R.id.mr_map_dropdown_popup).layoutNow()
    assertEquals(listOf("Engineering", "Sales", "Quiet zone"), (0 until legend.childCount).map {
      legend.getChildAt(it).findViewById<TextView>(R.id.mr_map_cx_controls_neighborhoods_desc).text.toString()
    })
    legend.getChildAt(0).performClick()
    // Choosing an entry closes the popup.
    assertFalse(popup.isShowing)

    click(R.id.mr_map_cx_controls_location_layout)
    // With no position set yet, the button only shows a toast.
    assertEquals("No location providers…", ShadowToast.getTextOfLatestToast())
    LocationRequest_at(fragment, 30f, 20f)
    // Once the user stands on f1 at (30, 20), the button brings the map back from f2 to f1 and
    // places the user at x 30.
    click(R.id.mr_map_cx_controls_location_layout)
    assertEquals("f1", fragment.mapView.mapKey.id)
    assertEquals(30f, fragment.mapView.userLocation.point.x)
  }
}

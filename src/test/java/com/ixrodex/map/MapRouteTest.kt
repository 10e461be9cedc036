/*
 * Tests routing on the map. A placemark's directions button leads either to a search for the start
 * point or, once a location is set, straight into a route. A chosen start enables route
 * calculation, which switches the down controller to the overview and then to the route-end
 * controller while the steps are walked. The back key unwinds these states one at a time. The
 * tests read the fragment's controlView and mapView directly to see which controller is active and
 * which step is selected.
 */
package com.ixrodex.map

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.map.cxhook.controller.down.DefaultController
import com.ixrodex.map.cxhook.controller.down.RouteEndController
import com.ixrodex.map.cxhook.controller.down.RouteOverviewController
import com.ixrodex.map.cxhook.controller.up.SearchFromController
import com.ixrodex.widget.CButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class MapRouteTest : LiveMapTest() {
  /** The sheet of a placemark asks for directions; with no location the start is searched. */
  fun directionsTo(id: String) {
    // Goes to the placemark by id; the false argument is passed through as it stands, and idle
    // lets the sheet dialog appear before it is read.
    fragment.toPlacemark(id, false)
    idle()
    ShadowDialog.getLatestDialog().findViewById<CButton>(R.id.mr_map_placemark_direction).performClick()
    idle()
  }

  @Test
  fun walksFromAChosenStartToTheDestination() {
    openMap()
    directionsTo("pm-louvre")
    // With no start yet, the up controller must be the start search; the cast fails the test
    // otherwise.
    val search = fragment.controlView.upController as SearchFromController
    assertEquals("Louvre", search.to?.name)
    // Calculation stays disabled until both ends are set; only the destination is known at this
    // point.
    assertFalse(v<CButton>(R.id.mr_map_cx_controls_calculate).isEnabled)
    type(v<android.view.View>(R.id.mr_map_cx_controls_search).findViewById<EditText>(R.id.mr_map_cx_controls_address_from_input), "Lob")
    v<RecyclerView>(R.id.mr_map_cx_controls_placemarks).layoutNow().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    assertEquals("Lobby", search.from?.name)
    click(R.id.mr_map_cx_controls_calculate)
    assertTrue(fragment.controlView.downController is RouteOverviewController)
    // The expected route has three steps, named by their icons, ending in "arrived".
    assertEquals(listOf("straight", "left", "arrived"), fragment.mapView.route.steps.map { it.icon })
    click(R.id.mr_map_cx_controls_route_overview_start)
    assertTrue(fragment.controlView.downController is RouteEndController)
    assertEquals("Louvre", v<TextView>(R.id.mr_map_cx_controls_route_end_label).text)
    assertTrue(v<android.view.View>(R.id.mr_map_cx_controls_route_steps_banner).isShown)
    // Moving the map's step index from code must be mirrored in the step list's selection once the
    // looper runs.
    fragment.mapView.routeStepIndex = 1
    idle()
    assertEquals(1, fragment.controlView.routeStepAdapter.selected)
    // Forward advances the map's step index from 1 to 2.
    click(R.id.mr_map_cx_controls_route_forward)
    assertEquals(2, fragment.mapView.routeStepIndex)
    // Ending the route returns to the default controller and hides the steps banner.
    click(R.id.mr_map_cx_controls_route_end_btn)
    assertTrue(fragment.controlView.downController is DefaultController)
    assertFalse(v<android.view.View>(R.id.mr_map_cx_controls_route_steps_banner).isShown)
  }

  @Test
  fun backKeyLowersThePanelThenCollapsesTheStepsThenEndsTheRoute() {
    openMap()
    // LocationRequest_at is called before the directions, and afterwards the test starts the route
    // without choosing a start.
    LocationRequest_at(fragment, 10f, 70f)
    directionsTo("pm-cafe")
    click(R.id.mr_map_cx_controls_route_overview_start)
    click(R.id.mr_map_cx_controls_route_down)
    // Route down shows the steps as a vertical list; the first back press turns it back to
    // horizontal.
    assertEquals(RecyclerView.VERTICAL, fragment.controlView.layoutManager.orientation)
    assertTrue(fragment.onBackPressedSupport())
    idle()
    assertEquals(RecyclerView.HORIZONTAL, fragment.controlView.layoutManager.orientation)
    // The second back press ends the route and returns to the default controller; the third is not
    // consumed.
    assertTrue(fragment.onBackPressedSupport())
    assertTrue(fragment.controlView.downController is DefaultController)
    assertFalse(fragment.onBackPressedSupport())
  }
}

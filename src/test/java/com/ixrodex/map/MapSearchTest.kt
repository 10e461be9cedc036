/*
 * Tests placemark search with its filters. A query lists the matching placemarks, and the
 * building, floor and type dropdowns narrow or change the list. Resetting the filters brings back
 * the query's own results, and the accessible toggle is stored where MapView.isAccessible reads
 * it. The results and pick helpers read the list and drive the dropdown popups.
 */
package com.ixrodex.map

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.arubanetworks.meridian.maps.MapView
import com.ixrodex.R
import com.ixrodex.map.search.MRSearchAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class MapSearchTest : LiveMapTest() {
  /**
   * Reads the label of every row; each position must have a holder after layoutNow, or the cast
   * fails.
   */
  private fun results(): List<String?> {
    val list = v<RecyclerView>(R.id.mr_map_cx_controls_placemarks).layoutNow()
    return (0 until list.adapter!!.itemCount).map {
      (list.findViewHolderForAdapterPosition(it) as MRSearchAdapter.Holder).binding.mapSearchListItem.text.toString()
    }
  }

  /**
   * Clicks a filter's layout to open its dropdown, then clicks the popup row whose text equals the
   * label; first() throws if no row matches.
   */
  private fun pick(layout: Int, label: String) {
    click(layout)
    // The dropdown lives in the application's latest popup window, not in the fragment's views, so
    // it is reached through the shadow application.
    val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.mr_map_dropdown_popup).layoutNow()
    (0 until list.childCount).map { list.getChildAt(it) as android.widget.TextView }.first { it.text == label }.performClick()
    idle()
  }

  @Test
  fun findsPlacemarksByNameBuildingFloorAndType() {
    openMap()
    click(R.id.mr_map_cx_controls_default)
    type(v<android.view.View>(R.id.mr_map_cx_controls_search).findViewById<EditText>(R.id.mr_map_cx_controls_address_to_input), "desk")
    assertEquals(listOf("Desk 1.01", "Desk 1.02"), results())
    pick(R.id.mr_map_cx_controls_search_group_layout, "Seine Building")
    // With the building chosen, six placemarks are expected, more than the two that match "desk"
    // alone.
    assertEquals(6, results().size)
    pick(R.id.mr_map_cx_controls_search_floor_layout, "Floor 2")
    assertEquals(listOf("Orsay"), results())
    pick(R.id.mr_map_cx_controls_search_floor_layout, "Floor 1")
    // The floor goes back to Floor 1 before the Cafe type is chosen, so that the cafe on that
    // floor is the only match.
    pick(R.id.mr_map_cx_controls_search_type_layout, "Cafe")
    assertEquals(listOf("Cafe"), results())
    // Reset clears the dropdown filters but leaves the typed query, so the two desks return.
    click(R.id.mr_map_cx_controls_reset_filters_btn)
    assertEquals(listOf("Desk 1.01", "Desk 1.02"), results())
    click(R.id.mr_map_cx_controls_search_accessible)
    assertTrue(MapView.isAccessible(fragment.requireContext()))
  }
}

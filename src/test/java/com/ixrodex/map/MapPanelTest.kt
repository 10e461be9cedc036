/*
 * Checks the map's control panel through one flow: it opens on the default down controller showing
 * the first floor, tapping the default panel slides the panel up and shows the search, and the
 * back key slides it down again. The first back press is consumed by the fragment; once the panel
 * is down, the control view has nothing left to handle.
 */
package com.ixrodex.map

import com.ixrodex.R
import com.ixrodex.map.cxhook.controller.down.DefaultController
import com.melvetix.widget.layout.SlideLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MapPanelTest : LiveMapTest() {
  @Test
  fun opensOnTheDefaultPanelAndRaisesTheSearch() {
    openMap()
    val slide = v<SlideLayout>(R.id.mr_map_cx_controls_slide_layout)
    assertTrue(fragment.controlView.downController is DefaultController)
    assertEquals("Floor 1", v<android.widget.TextView>(R.id.mr_map_cx_controls_floor).text.toString())
    click(R.id.mr_map_cx_controls_default)
    assertTrue(slide.isSlideUp())
    assertTrue(v<android.view.View>(R.id.mr_map_cx_controls_search).isShown)
    // The fragment reports the press as handled because lowering the panel consumes it; idle lets
    // the slide finish before its state is read.
    assertTrue(fragment.onBackPressedSupport())
    idle()
    assertFalse(slide.isSlideUp())
    // With the panel already down, the control view no longer consumes back, so it returns false.
    assertFalse(fragment.controlView.onBackPressedSupport())
  }
}

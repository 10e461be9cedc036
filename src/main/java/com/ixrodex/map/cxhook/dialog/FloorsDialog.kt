/*
 * Builds a bottom-anchored dialog whose panel slides up to show the floors list and slides down
 * before closing. build wires a FloorsAdapter and a StickyLayoutManager over the same entities
 * list, scrolls near the selected floor, and starts the slide-up after a delay. Picking a floor,
 * tapping close or tapping the background all start slideDown, and only the end-of-slide callback
 * dismisses the dialog.
 */
package com.ixrodex.map.cxhook.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.map.entity.MapGroup
import com.ixrodex.map.entity.MapInfo
import com.melvetix.common.ext.full
import com.melvetix.common.ext.gravity
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.setDimAmount
import com.melvetix.common.ext.toArrayList
import com.melvetix.common.ext.transparentBackground
import com.melvetix.common.ext.width
import com.melvetix.widget.layout.SlideLayout
import com.melvetix.widget.recycleView.stickyheaders.StickyLayoutManager
import kotlin.math.max

class FloorsDialog(
    val context: Context,
    val lifecycle: LifecycleOwner,
    val buildings: List<MapGroup>
) {
    /**
     * Receives the picked map after the slide-down has already been started.
     */
    var onItemClick: (MapInfo) -> Unit = {}

    fun build(selected: String?): Dialog {
        val dialog = Dialog(context)
        val layout = context.inflate(R.layout.mr_map_floors_dialog, dialog.window?.decorView?.rootView as FrameLayout?, false)
        // Smooth sliding stays off while the list is set up and is switched on only in the delayed
        // block below, just before sliding up.
        layout.findViewById<SlideLayout>(R.id.mr_map_floors_slide_layout).setSmoothSlide(false)

        val floorsAdapter = FloorsAdapter(selected)
        floorsAdapter.onItemClick = {
            layout.findViewById<SlideLayout>(R.id.mr_map_floors_slide_layout).slideDown()
            onItemClick(it)
        }
        floorsAdapter.setData(buildings.toArrayList())
        // The lambda reads the adapter's entities each time it is called, not a copy taken at this
        // point.
        val floorsManager = StickyLayoutManager(context) { floorsAdapter.entities }
        layout.findViewById<RecyclerView>(R.id.mr_map_floors_container).layoutManager = floorsManager
        layout.findViewById<RecyclerView>(R.id.mr_map_floors_container).adapter = floorsAdapter
        // This is -1 when no map has the selected id.
        val position = floorsAdapter.entities.indexOfFirst { (it as? MapInfo)?.id == selected }
        // Scrolls to one row above the selection so the row before it, often its header, stays
        // visible; e.g. a selection at 3 scrolls to 2, and a missing selection gives max(0, -2) =
        // 0.
        layout.findViewById<RecyclerView>(R.id.mr_map_floors_container).scrollToPosition(max(0, position - 1))

        // After 360 ms, this turns smooth sliding on and slides the panel up.
        layout.postDelayed({
            layout.findViewById<SlideLayout>(R.id.mr_map_floors_slide_layout).setSmoothSlide(true)
            layout.findViewById<SlideLayout>(R.id.mr_map_floors_slide_layout).slideUp()
        }, 360)
        layout.findViewById<SlideLayout>(R.id.mr_map_floors_slide_layout).setOnEndSlideDown {
            // Only a slide that ends in the "NORMAL" state dismisses the dialog; any other end
            // state leaves it open.
            if (it == "NORMAL") {
                dialog.dismiss()
            }
        }
        layout.findViewById<FrameLayout>(R.id.mr_map_floors_close).onClick {
            layout.findViewById<SlideLayout>(R.id.mr_map_floors_slide_layout).slideDown()
        }
        layout.findViewById<View>(R.id.mr_map_floors_slide_bg).onClick {
            layout.findViewById<SlideLayout>(R.id.mr_map_floors_slide_layout).slideDown()
        }

        // Full width, bottom gravity, a transparent window and zero dim mean only the layout's own
        // background shows behind the panel.
        dialog.width(dialog.full).gravity(Gravity.BOTTOM).transparentBackground().setDimAmount(0f).setContentView(layout)
        return dialog
    }
}

/*
 * Second pre-draw step, queued by OnChangedPreDrawRunnable. Once the step-list background has been
 * measured in horizontal layout, it records the minimum background height and restores the
 * caller's saved layout height and orientation.
 */
package com.ixrodex.map.cxhook

import android.view.View
import androidx.cardview.widget.CardView
import com.ixrodex.R
import kotlin.jvm.internal.Ref

class OnChangedLambdaPreDrawRunnable(
    private val preDrawView: View,
    private val minListBgHeight: Ref.IntRef,
    private val controlView: MRControlView,
    private val currentOrientation: Int,
    private val currentLayoutHeight: Int
) : Runnable {
    override fun run() {
        // The value is capped at half the map's height; for example, a 900 px view over a 1200 px
        // map gives 600.
        minListBgHeight.element =
            Math.min(preDrawView.measuredHeight, controlView.mapView.measuredHeight / 2)
        controlView.mapView.findViewById<CardView>(R.id.mr_map_cx_controls_route_steps_bg).let {
            it.layoutParams.also { lp ->
                lp.height = currentLayoutHeight
                it.layoutParams = lp
            }
        }
        controlView.layoutManager.orientation = currentOrientation
    }
}

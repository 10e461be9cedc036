/*
 * First of two pre-draw steps that measure the route-step list background. It records the maximum
 * background height and list height, then switches the layout manager to horizontal. It then
 * queues OnChangedLambdaPreDrawRunnable on the background card, which takes the minimum height and
 * puts back the original orientation and layout height.
 */
package com.ixrodex.map.cxhook

import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.melvetix.widget.dsl.dimen
import kotlin.jvm.internal.Ref

class OnChangedPreDrawRunnable(
    private val preDrawView: View,
    private val maxListBgHeight: Ref.IntRef,
    private val controlView: MRControlView,
    private val maxListHeight: Ref.IntRef,
    private val minListBgHeight: Ref.IntRef,
    private val currentOrientation: Int,
    private val currentLayoutHeight: Int
) : Runnable {
    override fun run() {
        // 高度上限为地图高度的一半
        maxListBgHeight.element = Math.min(preDrawView.measuredHeight, controlView.mapView.measuredHeight / 2)
        // The list height is the background height minus dp_30; for example, 600 px minus a dp_30
        // of 90 px gives 510.
        maxListHeight.element =
            maxListBgHeight.element - dimen(controlView.mapView.context, R.dimen.dp_30)
        // Forcing horizontal here means the next measurement gives the background's height in that
        // layout.
        controlView.layoutManager.orientation = RecyclerView.HORIZONTAL
        controlView.mapView.findViewById<CardView>(R.id.mr_map_cx_controls_route_steps_bg).let {
            OneShotPreDrawListener.add(
                it,
                OnChangedLambdaPreDrawRunnable(
                    it,
                    minListBgHeight,
                    controlView,
                    currentOrientation,
                    currentLayoutHeight
                )
            )
        }
    }

}

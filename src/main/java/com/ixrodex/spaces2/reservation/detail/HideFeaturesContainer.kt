/*
 * Records the features container's measured height into the shared IntRef, then hides the
 * container; the call always returns false.
 */
package com.ixrodex.spaces2.reservation.detail

import android.view.View

import com.melvetix.common.ext.gone

import kotlin.jvm.internal.Ref

import kotlinx.android.synthetic.main.spaces2_reservation_edit_fragment.view.*

internal class HideFeaturesContainer(
    private val featuresContainerHeight: Ref.IntRef,
    private val rootView: View,
) : () -> Boolean {
    override fun invoke() =
        false.also {
            // Read before hiding, since ToggleFeaturesAnimation reuses this height.
            featuresContainerHeight.element =
                rootView.spaces2_reservation_edit_features_container.measuredHeight
            rootView.spaces2_reservation_edit_features_container.gone()
        }
}

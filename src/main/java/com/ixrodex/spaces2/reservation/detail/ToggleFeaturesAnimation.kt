/*
 * Toggles the features section: a visible container is collapsed with animHeightHide while its
 * arrow rotates from 180 to 0 degrees; otherwise the container is expanded with animHeightShow and
 * the arrow turns back to 180. Both use the height that HideFeaturesContainer stored in the shared
 * IntRef.
 */
package com.ixrodex.spaces2.reservation.detail

import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout

import com.melvetix.common.ext.animHeightHide
import com.melvetix.common.ext.animHeightShow
import com.melvetix.common.ext.rotateAnim

import kotlin.jvm.internal.Ref

import kotlinx.android.synthetic.main.spaces2_reservation_edit_fragment.view.*

internal class ToggleFeaturesAnimation(
    private val heightAnimator: Ref.ObjectRef<ValueAnimator?>,
    private val rootView: View,
    private val featuresContainerHeight: Ref.IntRef,
) : (LinearLayout) -> Unit {
    override fun invoke(layout: LinearLayout) {
        if (rootView.spaces2_reservation_edit_features_container.visibility == View.VISIBLE) {
            rootView.spaces2_reservation_edit_features_arrow
                .rotateAnim(180.0f, 0.0f)
            // The running animator is passed in and replaced by the returned one, so each toggle
            // sees the last animator.
            heightAnimator.element =
                rootView.spaces2_reservation_edit_features_container
                    .animHeightHide(heightAnimator.element, featuresContainerHeight.element)
        } else {
            rootView.spaces2_reservation_edit_features_arrow
                .rotateAnim(0.0f, 180.0f)
            heightAnimator.element =
                rootView.spaces2_reservation_edit_features_container
                    .animHeightShow(heightAnimator.element, featuresContainerHeight.element)
        }
    }
}

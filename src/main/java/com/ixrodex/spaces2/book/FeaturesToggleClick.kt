/*
 * Toggles the features list between expanded and collapsed with a height animation, and rotates
 * the arrow icon to match. The animator and the expanded height live in shared Ref holders. The
 * height comes from MeasureFeaturesContainer, and each new animator is written back so the next
 * click receives the previous one.
 */
package com.ixrodex.spaces2.book

import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.R
import com.melvetix.common.ext.animHeightHide
import com.melvetix.common.ext.animHeightShow
import com.melvetix.common.ext.rotateAnim
import com.melvetix.widget.SVGImageColorView

import kotlin.jvm.internal.Ref

class FeaturesToggleClick(
    private val heightAnimator: Ref.ObjectRef<ValueAnimator?>,
    private val rootView: View,
    private val featuresContainerHeight: Ref.IntRef
): (LinearLayout)-> Unit {
    override fun invoke(p1: LinearLayout) {
        heightAnimator.element =
            when (rootView.findViewById<RecyclerView>(R.id.spaces2_book_features_container).visibility == View.VISIBLE) {
                true -> {
                    // When collapsing, the arrow turns from 180 to 0 degrees. Expanding reverses
                    // this, turning it from 0 to 180.
                    rootView.findViewById<SVGImageColorView>(R.id.spaces2_map_resource_status_more_arrow)
                        .rotateAnim(
                            180f,
                            0f
                        )
                    // The previous animator and the saved height are passed in, and the animator
                    // returned here becomes heightAnimator.element.
                    rootView.findViewById<RecyclerView>(R.id.spaces2_book_features_container)
                        .animHeightHide(
                            heightAnimator.element,
                            featuresContainerHeight.element
                        )
                }
                false -> {
                    rootView.findViewById<SVGImageColorView>(R.id.spaces2_map_resource_status_more_arrow)
                        .rotateAnim(
                            0f,
                            180f
                        )
                    rootView.findViewById<RecyclerView>(R.id.spaces2_book_features_container)
                        .animHeightShow(
                            heightAnimator.element,
                            featuresContainerHeight.element
                        )
                }
            }
    }
}

/*
 * Stores the features list's measured height in the shared holder that FeaturesToggleClick uses as
 * its expand target, then hides the list.
 */
package com.ixrodex.spaces2.book

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.R
import com.melvetix.common.ext.gone

import kotlin.jvm.internal.Ref

class MeasureFeaturesContainer(
    private val featuresContainerHeight: Ref.IntRef,
    private val rootView: View
) : () -> Boolean {
    // Remembers the expanded height of the features list, then collapses it
    override fun invoke(): Boolean {
        // The height is read before gone() below, and this value is reused every time the list
        // expands.
        featuresContainerHeight.element =
            rootView.findViewById<RecyclerView>(R.id.spaces2_book_features_container).measuredHeight
        rootView.findViewById<RecyclerView>(R.id.spaces2_book_features_container).gone()
        return false
    }
}

/*
 * Adapts DelegateView.create to a frame-to-view factory, binding the space type, which may be
 * null, in advance.
 */
package com.ixrodex.spaces2.book

import android.view.View
import android.widget.FrameLayout
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity

class DelegateViewCreator(private val delegateView: DelegateView, private val type: Spaces2TypesEntity?) : (FrameLayout) -> View {
    override fun invoke(it: FrameLayout) = delegateView.create(type, it)
}

/*
 * Builds the delegate view into a container on demand. It is handed to the slide picker, which
 * calls it with the FrameLayout to fill, using the current spaces type.
 */
package com.ixrodex.spaces2.reservation.detail

import android.view.View
import android.widget.FrameLayout
import com.ixrodex.spaces2.book.DelegateView
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import kotlin.jvm.internal.Ref

internal class DelegateViewFactory(
    private val delegateView: DelegateView,
    private val spacesType: Ref.ObjectRef<Spaces2TypesEntity?>
) : (FrameLayout) -> View {

    override fun invoke(container: FrameLayout): View {
        return delegateView.create(spacesType.element, container)
    }

}

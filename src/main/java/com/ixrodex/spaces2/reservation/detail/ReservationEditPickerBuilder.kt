/*
 * Builds the picker's view inside the given container, then has the room patch adjust it with
 * isBusy set before returning it. The space type is read from the shared Ref on each call, so a
 * type set after construction still reaches patch.
 */
package com.ixrodex.spaces2.reservation.detail

import android.view.View
import android.widget.FrameLayout
import com.ixrodex.spaces2.book.RoomDateTimerPatch
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.spaces2.widget.datetimer.DateTimerView
import kotlin.jvm.internal.Ref

internal
class ReservationEditPickerBuilder(
    private val picker: DateTimerView,
    private val roomPatch: RoomDateTimerPatch,
    private val spacesType: Ref.ObjectRef<Spaces2TypesEntity?>
): (FrameLayout) -> View {

    override fun invoke(container: FrameLayout): View {
        val builder = picker.build(container)
        roomPatch.patch(view = builder,
            picker = picker,
            spaces2Type = spacesType.element, isBusy = true)
        return builder
    }
}

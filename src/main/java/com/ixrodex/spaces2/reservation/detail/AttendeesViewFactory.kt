/*
 * Builds the attendee picker's content by handing the given container to the held
 * InviteAttendeesView and returning the view it creates.
 */
package com.ixrodex.spaces2.reservation.detail

import android.view.View
import android.widget.FrameLayout
import com.ixrodex.spaces2.widget.InviteAttendeesView

class AttendeesViewFactory(
    private val attendeesView: InviteAttendeesView,
) : Function1<FrameLayout, View> {

    override operator fun invoke(container: FrameLayout): View {
        return attendeesView.create(container)
    }
}

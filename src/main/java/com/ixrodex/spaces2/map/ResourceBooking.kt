/*
 * Fetches the map of a recently used resource's floor and opens booking for that resource. A
 * loading indicator is shown under a timestamp tag while the map loads. A booking decorator is
 * built only when the resource is found on that map; a missing resource, a network failure or an
 * error code ends in a dialog or toast. Once loading closes, a free resource slides up the booking
 * screen and a busy one shows a busy dialog.
 */
package com.ixrodex.spaces2.map

import com.ixrodex.R
import com.ixrodex.spaces2.book.BookFragment
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.entities.RecentlyEntity
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.melvetix.widget.dialog.CXDialog
import java.time.ZonedDateTime
import retrofit2.adapter.rxjava2.ResultWrapper

internal suspend fun Spaces2MapFragment.bookResource(
    entity: RecentlyEntity,
    startTime: ZonedDateTime?,
    endTime: ZonedDateTime?,
    spaceEntity: Spaces2TypesEntity?
) {
    var bookDecorator: ResourceBookDecorator? = null
    // The millisecond timestamp tags this call's indicator so that closeLoading below closes the
    // same one.
    val tag = System.currentTimeMillis().toString()
    showLoading(tag)
    // A null floorId throws here, before any request is made.
    when (val r = Spaces2Api.getMap(entity.floorId!!)) {
        is ResultWrapper.Success -> {
            val e = r.value?.data
            val resource = e?.resources?.firstOrNull { res -> res?.resourceId == entity.resourceId }
            if (resource == null)
                CXDialog(basicActivity)
                    .message("Can not get the resource's information")
                    .onOK()
                    .show()
            else
                bookDecorator = ResourceBookDecorator(startTime!!, endTime!!, resource)
        }
        is ResultWrapper.NetworkError -> toast(R.string.network_connectivity_issues)
        is ResultWrapper.GenericError -> toast("Error (code: ${r.code})")
        else -> {}
    }
    // Reached after every result branch, so the indicator is closed whether or not a decorator was
    // built.
    closeLoading(tag)
    bookDecorator?.let { decorator ->
        if (entity.busy != "true") {
            slidePager?.slideUp(
                BookFragment.instance(
                    decorator,
                    standardBookingDuration = spaceEntity?.standardBookingDuration,
                    isSingleDay = drawerViewModel.getIsSingleDay(),
                    isMidnight = drawerViewModel.getIsMidnight()
                )
            )
        } else {
            BusyDialog(basicActivity)
                .title(decorator.name)
                .message(R.string.spaces2_map_status_busy_book)
                .cancelable(true)
                .show()
        }
    }
}

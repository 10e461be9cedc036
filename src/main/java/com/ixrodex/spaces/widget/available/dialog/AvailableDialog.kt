package com.ixrodex.spaces.widget.available.dialog

import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces.entities.AvailableEntity
import com.melvetix.common.base.BasicActivity
import java.time.ZonedDateTime

/** Books an available resource: opens the quick-book screen on it from [start]. */
object AvailableDialog {
  fun popup(activity: BasicActivity, data: AvailableEntity, start: ZonedDateTime, inMeeting: Boolean, onClose: (Any?, Any?) -> Unit) {
    SimpleRouter.analysisUrl(activity,
      "p_spaces2_quickly_book?resourceId=${data.resource?.resourceId}&start=${start.toEpochSecond()}&inMeeting=$inMeeting")
    onClose(data, start)
  }
}

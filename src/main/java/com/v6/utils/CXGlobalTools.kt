package com.v6.utils

import com.ixrodex.utils.GlobalHelper

/** The legacy screens' view of the campus chosen in this session. */
object CXGlobalTools {
    fun getCurrentMeeting() = GlobalHelper.meeting

    fun isEmptyMeeting() = GlobalHelper.meeting == null
}

// TEMPORARY stand-in for the lead's home screen until main has it; delete then.
package com.cyrozo.ixrodex.ui.main
class MainActivity { companion object {
    @JvmStatic fun getMeetingId(): String = com.ixrodex.utils.GlobalHelper.meeting?.id.orEmpty()
    @JvmStatic fun getVId(): String = com.ixrodex.utils.GlobalHelper.getUser()?.userId.orEmpty()
} }

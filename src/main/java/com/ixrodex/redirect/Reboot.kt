package com.ixrodex.redirect

import android.app.Application
import android.content.Context

/** The app restarts through a short-lived process of its own (":reboot"), where the app's start is skipped. */
object Reboot {
    fun isRebooting(context: Context) = Application.getProcessName().endsWith(":reboot")
}

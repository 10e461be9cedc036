package com.melvetix.common

import android.app.Activity
import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.res.Resources
import androidx.appcompat.app.AlertDialog

object Common {
    /** The running application, found through the framework so no start-up code has to hand it over. */
    val application: Application
        get() = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application

    /** The library's settings: [isDebug] when the app is built debuggable. */
    object mCommonConfiguration {
        val isDebug get() = application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }
}

object DeviceUtils {
    private val metrics get() = Common.application.resources.displayMetrics

    @get:JvmName("screenWidthValue")
    val screenWidth: Int get() = metrics.widthPixels

    @get:JvmName("screenHeightValue")
    val screenHeight: Int get() = metrics.heightPixels

    val navigationBarHeight: Int get() = dimenOf("navigation_bar_height")

    fun getScreenWidth(): Int = screenWidth

    fun getScreenHeight(): Int = screenHeight

    fun getStatusBarHeight(): Int = dimenOf("status_bar_height")

    private fun dimenOf(name: String): Int {
        val id = Resources.getSystem().getIdentifier(name, "dimen", "android")
        return if (id > 0) Resources.getSystem().getDimensionPixelSize(id) else 0
    }
}

/** Shows the dialog only while [activity] is alive; null otherwise. */
fun AlertDialog.Builder.safeShow(activity: Activity): AlertDialog? =
    if (activity.isFinishing || activity.isDestroyed) null else show()

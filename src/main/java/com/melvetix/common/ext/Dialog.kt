package com.melvetix.common.ext

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.WindowManager
import com.melvetix.common.DeviceUtils

/** Width (and height) value that fills the screen. */
fun Dialog.getFull(): Int = ViewGroup.LayoutParams.MATCH_PARENT

val Dialog.full: Int
    @JvmName("fullValue") get() = getFull()

private inline fun <T : Dialog> T.attrs(block: WindowManager.LayoutParams.() -> Unit): T {
    window?.let { w -> w.attributes = w.attributes.apply(block) }
    return this
}

fun <T : Dialog> T.width(width: Int): T = attrs { this.width = width }

/** Width as a part of the screen width. */
fun <T : Dialog> T.width(ratio: Float): T = width((DeviceUtils.screenWidth * ratio).toInt())

fun <T : Dialog> T.height(height: Int): T = attrs { this.height = height }

/** Height as a part of the screen height. */
fun <T : Dialog> T.height(ratio: Float): T = height((DeviceUtils.screenHeight * ratio).toInt())

fun <T : Dialog> T.gravity(gravity: Int): T = attrs { this.gravity = gravity }

fun <T : Dialog> T.transparentBackground(): T {
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    return this
}

fun <T : Dialog> T.setDimAmount(dimAmount: Float): T {
    window?.setDimAmount(dimAmount)
    return this
}

/** Lets the soft keyboard resize the dialog instead of covering its inputs. */
fun <T : Dialog> T.keyboardFixes(): T {
    window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    return this
}

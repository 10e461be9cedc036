/*
 * Writes a message to Logcat at info or debug level, under a default tag.
 */
package com.melvetix.common.logger

import android.util.Log

fun String.printInfo(tag: String = "CX") {
    Log.i(tag, this)
}

fun printDebug(msg: String, tag: String = "CX") {
    Log.d(tag, msg)
}

package com.cyrozo.ixrodex.temp

import android.content.Context
import com.orhanobut.logger.Logger
import java.io.File

/**
 * Writes each uncaught exception to files/crash/<time>.txt, then lets the previous handler end the app.
 */
object CrashHandler {
    fun init(context: Context) {
        val dir = File(context.filesDir, "crash")
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            Logger.e(e, "crash in ${thread.name}")
            runCatching {
                dir.mkdirs()
                File(dir, "${System.currentTimeMillis()}.txt").writeText(e.stackTraceToString())
            }
            previous?.uncaughtException(thread, e)
        }
    }
}

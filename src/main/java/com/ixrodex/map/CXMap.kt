package com.ixrodex.map

import android.app.Application

/** The live map's entry point. */
object CXMap {
    lateinit var application: Application

    fun init(app: Application) {
        application = app
    }
}

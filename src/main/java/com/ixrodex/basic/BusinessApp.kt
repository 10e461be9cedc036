/*
 * Application that stores itself when created, so instance() can return it from anywhere; calling
 * instance() before onCreate throws, because the lateinit is still unset.
 */
package com.ixrodex.basic

import android.app.Application

open class BusinessApp : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private lateinit var instance: BusinessApp

        @JvmStatic
        fun instance(): BusinessApp = instance
    }
}

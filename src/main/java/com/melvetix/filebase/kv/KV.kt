package com.melvetix.filebase.kv

import android.content.Context
import com.google.gson.Gson
import com.melvetix.common.Common

/** A small persistent key-value store: values are kept as JSON in the app's preferences. */
object KV {
    val gson = Gson()

    val prefs get() = Common.application.getSharedPreferences("melvetix_kv", Context.MODE_PRIVATE)

    fun put(key: String, value: Any?) {
        prefs.edit().putString(key, gson.toJson(value)).apply()
    }

    inline fun <reified T> query(key: String): T? = prefs.getString(key, null)?.let { gson.fromJson(it, T::class.java) }
}

fun Any?.insertOrUpdate2DB(key: String) = KV.put(key, this)

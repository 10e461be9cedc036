package com.ixrodex

import com.google.gson.JsonObject
import com.ixrodex.api.BasicApi
import com.ixrodex.main.source.meetings.source.MeetingsService
import com.ixrodex.user.source.UserService
import com.ixrodex.utils.GlobalHelper
import stub.backend.StubBackend

/** For tests below the screens: the app's API pointed at a fresh stand-in backend, with no user signed in. */
fun startBackend(): StubBackend = StubBackend(0).start().also {
    System.setProperty("ixrodex.endpoint", it.baseUrl)
    GlobalHelper.user = null
}

/** Signs in through the app's own login call. */
fun signIn(email: String, password: String) {
    GlobalHelper.user = BasicApi(UserService::class.java).api.login(JsonObject().apply {
        addProperty("email", email)
        addProperty("password", password)
    }).blockingGet().data
}

fun campus(name: String) = BasicApi(MeetingsService::class.java).api.mec("no-cache").blockingGet().first { it.name == name }

// Stand-in for Firebase's instance id (com.google.firebase.iid), whose token comes from Google's servers: this one
// hands back a token made once per install of the app.
package com.google.firebase.iid

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.melvetix.common.Common
import java.util.UUID

interface InstanceIdResult {
    val token: String
}

class FirebaseInstanceId private constructor() {
    val instanceId: Task<InstanceIdResult>
        get() {
            val prefs = Common.application.getSharedPreferences("firebase_iid", 0)
            val token = prefs.getString("token", null) ?: UUID.randomUUID().toString().also { prefs.edit().putString("token", it).apply() }
            return Tasks.forResult(object : InstanceIdResult {
                override val token = token
            })
        }

    companion object {
        private val instance = FirebaseInstanceId()

        @JvmStatic
        fun getInstance() = instance
    }
}

/*
 * The user enters a title and a message and posts them, with the current meeting's id, through the
 * legacy API. The screen closes on success. Only the message is required. A loading indicator
 * covers the call, which runs in the lifecycle scope and is cancelled if the activity is
 * destroyed.
 */
package com.v6.ui.notification.admin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.cyrozo.ixrodex.LegacyApi
import com.cyrozo.ixrodex.R
import com.google.gson.JsonObject
import com.ixrodex.api.entity.ApiResponse
import com.v6.BaseActivity
import com.v6.utils.CXGlobalTools
import kotlinx.coroutines.launch
import retrofit2.adapter.rxjava2.safeCall

/** An admin writes a notification that the backend sends to everyone at the current campus. */
class SendNotificationActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.v6_activity_send_notification_v2)
        findViewById<View>(R.id.submit)!!.setOnClickListener { send() }
    }

    private fun send() {
        val title = findViewById<EditText>(R.id.notification_title)!!.text.toString().trim()
        val message = findViewById<EditText>(R.id.notification_message)!!.text.toString().trim()
        // Trimming makes whitespace-only input count as empty. An empty title is still sent.
        if (message.isEmpty()) return toast("Please enter a message")
        showLoading(true)
        lifecycleScope.launch {
            val result: ApiResponse<Any>? = safeCall {
                LegacyApi.getApi().sendNotification(JsonObject().apply {
                    // With no current meeting, Gson stores the id as JSON null.
                    addProperty("meetingId", CXGlobalTools.getCurrentMeeting()?.id)
                    addProperty("title", title)
                    addProperty("message", message)
                })
            }
            // Closed before the result is checked, so both outcomes hide the indicator.
            closeLoading()
            if (result?.isSucceeded == true) {
                toast("Notification sent")
                finish()
            } else toast(result?.message() ?: "Notification not sent")
        }
    }

    companion object {
        fun toSendNotificationActivityV2(activity: Activity) =
            activity.startActivity(Intent(activity, SendNotificationActivity::class.java))
    }
}

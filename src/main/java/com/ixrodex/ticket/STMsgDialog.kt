/*
 * Shows a centered popup after a request is submitted. It shows the server's suggested message if
 * there is one. Otherwise it shows a formatted string with the request number and an anonymity
 * word. Pressing OK closes the popup and then runs onOK.
 */
package com.ixrodex.ticket

import android.content.Context
import android.widget.TextView

import com.ixrodex.R
import com.ixrodex.widget.CButton
import com.google.gson.JsonObject
import com.melvetix.common.ext.onClick
import com.lxj.xpopup.core.CenterPopupView

class STMsgDialog(
    val ctx: Context,
    val data: JsonObject?,
    val anonymously: Boolean = false,
    val onOK: () -> Unit
) : CenterPopupView(ctx) {

    override fun getImplLayoutId(): Int {
        return R.layout.st_msg_dialog
    }

    override fun onCreate() {
        super.onCreate()
        // A null payload or a missing key becomes an empty string, so the fallback message is used
        // with a blank number.
        val request_number = data?.get("request_number")?.asString ?: ""
        val suggest_message = data?.get("suggested_message")?.asString ?: ""
        val anony = if (anonymously) "anonymously" else ""

        if (suggest_message.isNotEmpty()) {
            findViewById<TextView>(R.id.st_tv_info).text = suggest_message
        } else {
            // The request number is passed twice, followed by "anonymously" or an empty string.
            findViewById<TextView>(R.id.st_tv_info).text =
                ctx.getString(R.string.st_submitted_success, request_number, request_number, anony)
        }

        findViewById<CButton>(R.id.btn_ok).onClick {
            dismiss()
            onOK()
        }
    }
}

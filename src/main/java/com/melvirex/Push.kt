/*
 * Singleton push setup. initPush needs Google Play services and enabled notifications; it then
 * reports true and registers initPushHandler for the Firebase instance ID, and otherwise reports
 * false. showCriticalAlertsConfirm asks about critical alerts only when AppConfig allows it, the
 * Paper flag still permits it and the in-memory flag is set. Either button sends an importance to
 * updateNotificationPriorityUpdate and stores false in Paper, so the question is not asked again.
 * updateNotificationPriorityUpdate applies that importance to the critical-alerts channel on
 * Android O and later.
 */
package com.melvirex

import android.app.Activity
import android.app.NotificationChannel
import android.content.Intent
import android.os.Build
import android.provider.Settings

import androidx.core.app.NotificationManagerCompat

import com.ixrodex.AppConfig
import com.ixrodex.notifications.push.NotificationConst
import com.google.firebase.iid.FirebaseInstanceId
import com.melvetix.Infrastructure
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.string
import com.melvetix.widget.dialog.CXDialog
import com.v6.utils.extFun.checkGooglePlayServices
import com.cyrozo.ixrodex.R

import io.paperdb.Paper

object Push : BasicPush() {

    // 记录CriticalAlerts权限Dialog是否还可显示
    var isCriticalAlertsPermissionDialogShow = true
    /**
     * Paper key holding the stored should-ask flag; it is absent until the user answers.
     */
    const val SHOULD_SHOW_ASK_CRITICAL_ALERTS_PERMISSION = "SHOULD_SHOW_ASK_CRITICAL_ALERTS_PERMISSION"

    override fun initPush(mActivity: Activity, isOnResume: Boolean, onCallback: ((registered: Boolean) -> Unit)?) {
        // && short-circuits, so the notification check and its prompt run only when Play services
        // pass.
        if (checkGooglePlayServices(mActivity) && checkNotificationEnabled(mActivity, isOnResume)) {
            // The callback gets true before the instance ID arrives, not after registration
            // finishes.
            onCallback?.invoke(true)
            FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener(initPushHandler)
        } else {
            onCallback?.invoke(false)
        }
    }

    /**
     * CriticalAlerts权限判断Dialog
     * 0表示关闭CriticalAlerts权限，4表示打开CriticalAlerts权限
     */
    fun showCriticalAlertsConfirm(context: BasicActivity) {
        // 读取PaperDb判断是否还需要询问CriticalAlerts权限
        val storedShouldAsk: Boolean? = try {
            // Paper is initialized before each access in this object.
            Paper.init(Infrastructure.application)
            Paper.book().read(SHOULD_SHOW_ASK_CRITICAL_ALERTS_PERMISSION)
        } catch (e: Exception) {
            // A failed read deletes the stored entry and yields null, which the next line treats
            // as true, so the dialog is offered again.
            Paper.book().delete(SHOULD_SHOW_ASK_CRITICAL_ALERTS_PERMISSION)
            null
        }
        val criticalAlertsPermissionDialogShow = storedShouldAsk ?: true
        if (AppConfig.isOpenCriticalAlerts() && criticalAlertsPermissionDialogShow && isCriticalAlertsPermissionDialogShow) {
            CXDialog(context)
                    .title(context.getString(R.string.critical_alert_dialog_title, "\"" + context.string(qiu.niorgai.R.string.app_name) + "\""))
                    .message(context.getString(R.string.critical_alert_dialog_message))
                    .onNegative(context.getString(R.string.critical_alert_dialog_btn_dont_allow)) {
                        // The default importance 0 equals NotificationManager.IMPORTANCE_NONE.
                        updateNotificationPriorityUpdate(context)
                        Paper.init(Infrastructure.application)
                        Paper.book().write(SHOULD_SHOW_ASK_CRITICAL_ALERTS_PERMISSION, false)
                        dismiss()
                    }
                    .onPositive(context.getString(R.string.critical_alert_dialog_btn_allow)) {
                        updateNotificationPriorityUpdate(context, NotificationManagerCompat.IMPORTANCE_HIGH)
                        Paper.init(Infrastructure.application)
                        Paper.book().write(SHOULD_SHOW_ASK_CRITICAL_ALERTS_PERMISSION, false)
                        dismiss()
                    }
                    .show()
            // Cleared right after show(), not on a button press, so within one process the dialog
            // appears at most once even if the user closes it without choosing.
            isCriticalAlertsPermissionDialogShow = false
        }
    }

    fun updateNotificationPriorityUpdate(context: BasicActivity, importance: Int = 0) {
        // 如果当前 Android 版本是 Oreo 及以上，更新 notification channel 的重要性等级
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = NotificationManagerCompat.from(context.applicationContext)
            // A channel never created is created with the chosen importance.
            val notificationChannel: NotificationChannel = notificationManager.getNotificationChannel(NotificationConst.criticalAlertsChannel)
                ?: NotificationChannel(NotificationConst.criticalAlertsChannel, NotificationConst.criticalAlertsChannel, importance)
            // Android lets an app only lower an existing channel's importance: raising it is the user's, in the channel's settings.
            if (importance > notificationChannel.importance) {
                // Example: with an existing channel at importance 3, Allow passes 4, and since 4 >
                // 3 the channel settings screen opens and nothing is saved. Don't allow passes 0,
                // which skips this branch and lowers the channel. A newly built channel already
                // has the requested importance, so it never enters this branch.
                context.startActivity(Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName).putExtra(Settings.EXTRA_CHANNEL_ID, notificationChannel.id))
                return
            }
            notificationChannel.importance = importance
            // Creating a channel with an id that already exists updates that channel rather than
            // adding a second one.
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }
}

/*
 * Base for push setup, where subclasses supply initPush and share a notification-permission check.
 * checkNotificationEnabled returns whether the app may post notifications, and when they are off
 * it shows a prompt that leads to the app's settings page. The dialog and the context it was built
 * for are cached. mTipsIsShowing is set after show and cleared by the dismiss and cancel
 * listeners, so no second prompt opens while one is up.
 */
package com.melvirex

import android.app.Activity
import android.content.Context

import androidx.core.app.NotificationManagerCompat

import com.ixrodex.R
import com.melvetix.common.base.BasicActivity
import com.melvetix.widget.dialog.CXDialog

import android.content.Intent
import android.net.Uri
import android.provider.Settings

abstract class BasicPush {

    private var dialog: CXDialog? = null

    private var dialogContext: Context? = null

    private var mTipsIsShowing = false

    abstract fun initPush(mActivity: Activity, isOnResume: Boolean, onCallback: ((registered: Boolean) -> Unit)? = null)

    /**
     * Returns the enabled state whether or not a prompt is shown; passing isOnResume true never
     * shows one.
     */
    fun checkNotificationEnabled(context: Context, isOnResume: Boolean): Boolean {
        val notificationManager = NotificationManagerCompat.from(context.applicationContext)
        val isEnabled = notificationManager.areNotificationsEnabled()

        if (!isEnabled && !mTipsIsShowing && !isOnResume) {
            // Compares by identity, so a different activity instance gets a new dialog.
            if (dialog == null || dialogContext !== context) {
                // The context must be a BasicActivity here; any other context fails the cast.
                dialog = CXDialog(context as BasicActivity)
                dialogContext = context
            }

            // One dialog instance is kept and reused on later calls from the same activity.
            dialog
                    ?.title("User Experience")
                    ?.message(R.string.notifications_push_turn_on_tips)
                    ?.onPositive("OK") {
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        // A "package" URI naming this app makes the details screen open for this
                        // app.
                        val uri = Uri.fromParts("package", context.packageName, null)
                        intent.data = uri
                        context.startActivity(intent)
                        dismiss()
                    }
                    ?.apply {
                        setOnDismissListener {
                            mTipsIsShowing = false
                        }
                        setOnCancelListener {
                            mTipsIsShowing = false
                        }
                    }
                    ?.onNegative("Cancel") {
                        cancel()
                    }
                    ?.show()

            // Set after show(); only the dismiss or cancel listeners reset it.
            mTipsIsShowing = true
        }

        return isEnabled
    }

}

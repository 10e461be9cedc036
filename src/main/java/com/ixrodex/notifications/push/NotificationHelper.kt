/*
 * Prepares a notification builder on a given channel with the app's small icon, and posts a
 * finished notification by its id through the application context. notification must run before
 * popup on a channel, because on Android O and later the channel has to exist.
 */
package com.ixrodex.notifications.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.ixrodex.R
import com.melvetix.common.Common

/** Builds and posts the app's notifications, each on its channel. */
object NotificationHelper {
  fun notification(ctx: Context, channelId: String): NotificationCompat.Builder {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Android O and later require a channel; creating one with an id that already exists is
      // allowed, so every call can create it again, and the id doubles as the name users see.
      ctx.getSystemService(NotificationManager::class.java)
        .createNotificationChannel(NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT))
    }
    return NotificationCompat.Builder(ctx, channelId).setSmallIcon(R.drawable.mr_map_ic_location)
  }

  fun popup(notification: Notification, id: Int) = NotificationManagerCompat.from(Common.application).notify(id, notification)
}

package com.ixrodex.notifications.push

object NotificationConst {
  const val mMessagesChannel = "messages"
}

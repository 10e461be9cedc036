package com.ixrodex.utils

import com.ixrodex.main.source.meetings.entities.Meeting
import com.ixrodex.user.source.entities.UserEntity

/** The signed-in user and the chosen campus, shared by every screen. */
object GlobalHelper {
    interface OnMeetingSwitchListener {
        fun onMeetingChanged(old: Meeting?, meeting: Meeting?)
    }

    private val meetingListeners = ArrayList<OnMeetingSwitchListener>()

    @get:JvmName("currentUser")
    @set:JvmName("currentUser")
    var user: UserEntity? = null

    fun getUser(): UserEntity? = user

    var meeting: Meeting? = null
        set(value) {
            val old = field
            field = value
            if (old?.id != value?.id) meetingListeners.toList().forEach { it.onMeetingChanged(old, value) }
        }

    fun addOnMeetingSwitchListener(listener: OnMeetingSwitchListener) {
        meetingListeners.add(listener)
    }
}

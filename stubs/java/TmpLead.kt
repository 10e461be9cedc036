// TEMPORARY stand-in for the lead's GlobalHelper until main is merged; delete then.
package com.ixrodex.utils
import com.ixrodex.user.source.entities.UserEntity
import com.ixrodex.main.source.meetings.entities.Meeting
object GlobalHelper {
    @get:JvmName("user") var user: UserEntity? = null
    fun getUser() = user
    var meeting: Meeting? = null
}

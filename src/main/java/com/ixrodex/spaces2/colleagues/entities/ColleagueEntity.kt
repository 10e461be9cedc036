/*
 * A plain value for one colleague. formAttendee converts a people-search user into one, taking the
 * id from userId and the name from fullname().
 */
package com.ixrodex.spaces2.colleagues.entities

import com.ixrodex.basic.BasicUserEntity
import com.ixrodex.basic.fullname

/** A colleague in the sharing lists. */
data class ColleagueEntity(
    val id: String? = null, val name: String? = null, val email: String? = null, val department: String? = null, val image: String? = null
) {
    companion object {
        fun formAttendee(attendee: BasicUserEntity) =
            ColleagueEntity(attendee.userId, attendee.fullname(), attendee.email, attendee.department, attendee.image)
    }
}

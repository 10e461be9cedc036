package com.ixrodex.spaces2.sources.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InviteAttendeeEntity(val uId: String? = null, val name: String? = null) : Parcelable {
    /** Free/busy of the attendee for the picked time; left out of equality. */
    @kotlinx.parcelize.IgnoredOnParcel
    var busy: Boolean? = null
}

data class DelegateUserEntity(val id: String? = null, val name: String? = null)

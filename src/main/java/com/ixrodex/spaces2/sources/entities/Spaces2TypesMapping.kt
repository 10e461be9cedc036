/*
 * Maps backend space type strings to three known kinds, filters type lists and shares one meeting
 * label between rooms and virtual meetings.
 */
package com.ixrodex.spaces2.sources.entities

import android.content.Context

import com.ixrodex.R
import com.melvetix.common.ext.string

enum class Spaces2TypesMapping(val type: String) {
    DESK("desk"),
    ROOM("room"),
    VIRTUAL_MEETINGS("virtual_meetings");

    companion object {
        fun mapping(
            types: ArrayList<Spaces2TypesEntity>
        ): ArrayList<Spaces2TypesEntity> {
            // result is the same list as types, so the caller's list is filtered in place.
            val result = types
            result.removeIf { it.mappingFilter() }
            return result
        }

        fun mappingTypeName(
            context: Context,
            type: String?,
            typeName: String?
        ): String? {
            // Both meeting kinds get one label from resources; any other type keeps its own name,
            // which may be null.
            return if (type == ROOM.type || type == VIRTUAL_MEETINGS.type) {
                string(context, R.string.spaces2_meeting_mapping_name)
            } else {
                typeName
            }
        }

        fun removedAtReservations(type: String?): Boolean {
            return if (type == null) {
                false
            } else {
                // Exact, case-sensitive match, so only "virtual_meetings" returns true.
                return arrayListOf(VIRTUAL_MEETINGS).any { it.type == type }
            }
        }

        fun isRoomOrVirtual(type: String?): Boolean {
            return isRoom(type) || isVirtual(type)
        }

        fun isVirtual(type: String?): Boolean {
            // Case-insensitive substring match, so "Virtual_Meetings_2" also counts.
            return type?.contains(VIRTUAL_MEETINGS.type, true) == true
        }

        fun isRoom(type: String?): Boolean {
            // Whole string ignoring case: "ROOM" matches, "rooms" does not.
            return type?.equals(ROOM.type, true) == true
        }
    }
}

/*
 * Defines one option entry that extends the base record with optional ext settings, a nested
 * option list, a nested filled-in entry and a required icon. It uses the same flag-prefixed layout
 * as the group item but ends with the icon. Nesting makes parcelling recursive: a nested list's
 * entries, and each nested entry, parcel themselves in turn until they reach a 0 flag.
 */
package com.ixrodex.ticket.gson

import android.os.Parcel
import android.os.Parcelable

data class STOptSubData(
        val ext: STGroupItemExt? = null,
        var apiOptData: STOptData? = null,
        var apiFillData: STOptSubData? = null,
        val icon: String) : STBasicData() {
    /**
     * The read order mirrors writeToParcel. The icon is read last.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else STGroupItemExt.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else STOptData(parcel),
            if (parcel.readInt() == 0) null else STOptSubData(parcel),
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (ext == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ext.writeToParcel(parcel, flags)
        }
        if (apiOptData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            apiOptData?.writeToParcel(parcel, flags)
        }
        if (apiFillData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            apiFillData?.writeToParcel(parcel, flags)
        }
        // icon is non-null, so the final readString()!! always finds a value.
        parcel.writeString(icon)
    }

    companion object CREATOR : Parcelable.Creator<STOptSubData> {
        override fun createFromParcel(parcel: Parcel): STOptSubData {
            return STOptSubData(parcel)
        }

        override fun newArray(size: Int): Array<STOptSubData?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Defines a group item that extends the base record with optional ext settings, an option list, a
 * filled-in option and a list of keys it depends on. Each nullable nested object is parcelled as a
 * 0/1 flag, followed by that object's own fields only when the flag is 1. The dependency list
 * comes last.
 */
package com.ixrodex.ticket.gson

import android.os.Parcel
import android.os.Parcelable

data class STGroupItemData(
        val ext: STGroupItemExt? = null,
        var apiOptData: STOptData? = null,
        var apiFillData: STOptSubData? = null,
        var depends: List<String>? = null) : STBasicData() {
    /**
     * Reads in the same order that writeToParcel writes. A flag of 0 means the nested object's
     * bytes were never written, so nothing is consumed for it.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else STGroupItemExt.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else STOptData(parcel),
            if (parcel.readInt() == 0) null else STOptSubData(parcel),
            parcel.createStringArrayList())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (ext == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // ext is a val, so the null check smart-casts it. apiOptData and apiFillData are vars
            // and need ?. below.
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
        // A null list is written as length -1, and createStringArrayList turns that back into
        // null.
        parcel.writeStringList(depends)
    }

    companion object CREATOR : Parcelable.Creator<STGroupItemData> {
        override fun createFromParcel(parcel: Parcel): STGroupItemData {
            return STGroupItemData(parcel)
        }

        override fun newArray(size: Int): Array<STGroupItemData?> {
            return arrayOfNulls(size)
        }
    }


}

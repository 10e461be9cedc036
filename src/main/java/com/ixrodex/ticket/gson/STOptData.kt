/*
 * Defines an option list that extends the base record with an icon, a child key and its entries.
 * It parcels the two strings, then the entry count, then each entry in turn.
 */
package com.ixrodex.ticket.gson

import android.os.Parcel
import android.os.Parcelable

data class STOptData(
        val icon: String,
        val childKey: String,
        val items: ArrayList<STOptSubData>) : STBasicData() {
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            ArrayList(List(parcel.readInt()) {
                STOptSubData(parcel)
            })) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(childKey)
        parcel.writeInt(items.size)
        items.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<STOptData> {
        override fun createFromParcel(parcel: Parcel): STOptData {
            return STOptData(parcel)
        }

        override fun newArray(size: Int): Array<STOptData?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Defines a parcelable base record for form entries, holding a display name, a key, an id, a
 * mandatory flag and an optional layout type. writeToParcel writes these fields in a fixed order,
 * and the Parcel constructor reads them back in that same order. The companion CREATOR rebuilds
 * instances through that constructor.
 */
package com.ixrodex.ticket.gson

import android.os.Parcel
import android.os.Parcelable

open class STBasicData(
        var name: String = "",
        var key: String? = "",
        var id: String? = null,
        var isMandatory: Boolean = true,
        var type: STLayoutType? = null) : Parcelable {
    /**
     * The reads must match the write order in writeToParcel exactly. name is non-null, so its slot
     * is never null and the !! holds for parcels this class wrote.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else STLayoutType.valueOf(parcel.readString()!!)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(key)
        parcel.writeString(id)
        parcel.writeInt(if (isMandatory) 1 else 0)
        // The type is written as a 0/1 presence int, followed by the enum constant name only when
        // it is present. A null type writes just 0. On reading, valueOf throws
        // IllegalArgumentException for a name that has no matching constant.
        type.let {
            if (type == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(type?.name)
            }
        }
    }

    /**
     * Returns 0 because no file descriptors are parcelled.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this CREATOR by name when it unparcels the class.
     */
    companion object CREATOR : Parcelable.Creator<STBasicData> {
        override fun createFromParcel(parcel: Parcel): STBasicData {
            return STBasicData(parcel)
        }

        override fun newArray(size: Int): Array<STBasicData?> {
            return arrayOfNulls(size)
        }
    }

}

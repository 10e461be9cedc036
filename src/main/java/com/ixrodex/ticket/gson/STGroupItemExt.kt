/*
 * Extra settings of a form item (photo options, length limit, placeholder and title). It is made
 * Parcelable so it can be written to a Parcel and rebuilt from one.
 */
package com.ixrodex.ticket.gson

import android.os.Parcel
import android.os.Parcelable

data class STGroupItemExt(
        val addPhoto: Boolean? = null,
        val photoKey: String? = null,
        val maxPhoto: Int? = null,
        val maxLength: Int = 0,
        val placeholder: String? = null,
        val title: String? = null) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them, and changing the order on
     * one side breaks the other. The nullable Boolean and Int go through readValue and writeValue
     * so that a null survives the round trip.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readInt(),
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(addPhoto)
        parcel.writeString(photoKey)
        parcel.writeValue(maxPhoto)
        parcel.writeInt(maxLength)
        parcel.writeString(placeholder)
        parcel.writeString(title)
    }

    override fun describeContents(): Int = 0

    /**
     * It must be named CREATOR, as Android's Parcelable contract requires, for the class to be
     * rebuilt from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<STGroupItemExt> {
        override fun createFromParcel(parcel: Parcel): STGroupItemExt = STGroupItemExt(parcel)

        override fun newArray(size: Int): Array<STGroupItemExt?> = arrayOfNulls(size)
    }
}

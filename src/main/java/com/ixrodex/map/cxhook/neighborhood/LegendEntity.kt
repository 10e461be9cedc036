/*
 * Holds one legend entry and makes it Parcelable by hand. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order, including the presence
 * flags before the nullable numbers, or every later field is read from the wrong position.
 */
package com.ixrodex.map.cxhook.neighborhood

import android.os.Parcel
import android.os.Parcelable

data class LegendEntity(
    val name: String? = null,
    val styleDescription: String? = null,
    val sort: Int? = null,
    val styleName: String? = null,
    val id: Long? = null,
    val styleColor: String? = null
) : Parcelable {
    /**
     * Field order is name, styleDescription, sort, styleName, id, styleColor. For example, sort =
     * null writes only 0, while sort = 5 writes 1 and then 5.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(styleDescription)
        // Nullable numbers are written as a presence flag followed by the value
        if (sort == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sort)
        }
        parcel.writeString(styleName)
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(styleColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The constructor arguments are evaluated left to right, which matches the write order. Each
     * flag is read first, and the value is read only when the flag is nonzero.
     */
    companion object CREATOR : Parcelable.Creator<LegendEntity> {
        override fun createFromParcel(parcel: Parcel): LegendEntity {
            return LegendEntity(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LegendEntity?> {
            return arrayOfNulls(size)
        }
    }
}

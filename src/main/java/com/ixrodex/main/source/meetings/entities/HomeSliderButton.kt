/*
 * Holds the text, action and icon of a home slider button, plus a critical-slider flag, and moves
 * it across Android parcels: writeToParcel flattens the five fields in order and CREATOR rebuilds
 * them.
 */
package com.ixrodex.main.source.meetings.entities

import android.os.Parcel
import android.os.Parcelable

data class HomeSliderButton(
    val isCriticalSliderEnable: Boolean,
    val sliderMessage: String,
    val criticalSliderTitle: String,
    val action: String,
    val icon_id: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The Boolean travels as an int, 1 for true and 0 for false, and createFromParcel
            // treats any non-zero value as true.
            writeInt(if (isCriticalSliderEnable) 1 else 0)
            writeString(sliderMessage)
            writeString(criticalSliderTitle)
            writeString(action)
            writeString(icon_id)
        }
    }

    companion object CREATOR : Parcelable.Creator<HomeSliderButton> {
        override fun createFromParcel(parcel: Parcel): HomeSliderButton {
            parcel.apply {
                // Reads must follow the write order exactly, and each string is forced non-null.
                return HomeSliderButton(
                    (readInt() != 0),
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<HomeSliderButton?> {
            return arrayOfNulls(size);
        }
    }
}

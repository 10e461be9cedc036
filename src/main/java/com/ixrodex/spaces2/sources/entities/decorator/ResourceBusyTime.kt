/*
 * Holds one busy interval as two Long bounds and moves it through an Android Parcel.
 */
package com.ixrodex.spaces2.sources.entities.decorator

import android.os.Parcel
import android.os.Parcelable

/**
 * Both bounds default to 0. RoomsAvailableAdapter compares them against start + 1800 for a
 * thirty-minute window, so there they are in seconds.
 */
class ResourceBusyTime(var start: Long = 0, var end: Long = 0) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong()
    ) {
    }

    /**
     * Written as start then end, the same order in which the parcel constructor reads them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(start)
        parcel.writeLong(end)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResourceBusyTime> {
        override fun createFromParcel(parcel: Parcel): ResourceBusyTime {
            return ResourceBusyTime(parcel)
        }

        override fun newArray(size: Int): Array<ResourceBusyTime?> {
            return arrayOfNulls(size)
        }
    }
}

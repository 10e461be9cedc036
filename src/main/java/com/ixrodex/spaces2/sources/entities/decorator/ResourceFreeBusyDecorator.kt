/*
 * Carries free/busy results for a resource and moves them through an Android Parcel. The results
 * are the busy intervals, flags for 30, 60, 90 and 120 minutes and nine hours, and an error
 * message. The companion's isBusy is the overlap test that RoomsAvailableAdapter.transform calls
 * to set those flags.
 */
package com.ixrodex.spaces2.sources.entities.decorator

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

class ResourceFreeBusyDecorator : ResourceDecorator {
    var busyTime: List<ResourceBusyTime>? = ArrayList()
    /**
     * Neither secondary constructor sets this, and it is not written to the parcel, so it keeps
     * the empty list it starts with.
     */
    var ruleTime: List<ResourceBusyTime>? = ArrayList()
    var busy: Boolean = false
    var busy30: Boolean = false
    var busy60: Boolean = false
    var busy90: Boolean = false
    var busy120: Boolean = false
    var busy9hrs: Boolean = false

    var error: String? = null

    /**
     * True only when error is non-null and non-empty.
     */
    val hasError: Boolean
        get() = !error.isNullOrEmpty()

    constructor() : super()

    /**
     * Every argument has a default; ruleTime is left as its initial empty list, and busyTime takes
     * the passed value even when it is null.
     */
    constructor(busyTime: List<ResourceBusyTime>? = null,
                busy: Boolean = false,
                busy30: Boolean = false,
                busy60: Boolean = false,
                busy90: Boolean = false,
                busy120: Boolean = false,
                busy9hrs: Boolean = false,
                error: String? = null)
            : super() {
        this.busyTime = busyTime
        this.busy = busy
        this.busy30 = busy30
        this.busy60 = busy60
        this.busy90 = busy90
        this.busy120 = busy120
        this.busy9hrs = busy9hrs
        this.error = error
    }

    constructor(parcel: Parcel) : super(parcel) {
        // A null busyTime is written as a null typed list and comes back here as an empty list,
        // not null.
        busyTime = parcel.createTypedArrayList(ResourceBusyTime) ?: ArrayList()
        busy = parcel.readByte() != 0.toByte()
        busy30 = parcel.readByte() != 0.toByte()
        busy60 = parcel.readByte() != 0.toByte()
        busy90 = parcel.readByte() != 0.toByte()
        busy120 = parcel.readByte() != 0.toByte()
        busy9hrs = parcel.readByte() != 0.toByte()
        error = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeTypedList(busyTime)
        parcel.writeByte(if (busy) 1 else 0)
        parcel.writeByte(if (busy30) 1 else 0)
        parcel.writeByte(if (busy60) 1 else 0)
        parcel.writeByte(if (busy90) 1 else 0)
        parcel.writeByte(if (busy120) 1 else 0)
        parcel.writeByte(if (busy9hrs) 1 else 0)
        parcel.writeString(error)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResourceFreeBusyDecorator> {
        override fun createFromParcel(parcel: Parcel): ResourceFreeBusyDecorator {
            return ResourceFreeBusyDecorator(parcel)
        }

        override fun newArray(size: Int): Array<ResourceFreeBusyDecorator?> {
            return arrayOfNulls(size)
        }

        /**
         * 判断 [start]-[end] 与 [checkerStart]-[checkerEnd] 是否重叠，
         * [ignoreStart]-[ignoreEnd] 为被排除的时间段
         */
        fun isBusy(start: Long,
                   end: Long,
                   checkerStart: Long,
                   checkerEnd: Long,
                   ignoreStart: Long = 0,
                   ignoreEnd: Long = 0): Boolean {
            //in ignore times range
            if (ignoreStart <= start && start <= ignoreEnd && ignoreStart <= end && end <= ignoreEnd) return false
            // Two ranges overlap when a bound of one falls inside the other, and ranges that only
            // touch do not count: start 0 and end 1800 against 1800..3600 fail all four clauses. A
            // checker of 0..7200 around 1800..3600 matches the third clause. With the default
            // 0..0, the ignore check above returns false only when start and end are both 0.
            return start <= checkerStart && checkerStart < end
                    || start + 1 <= checkerEnd && checkerEnd < end
                    || checkerStart <= start && start < checkerEnd
                    || checkerStart + 1 <= end && end < checkerEnd
        }
    }
}

/*
 * Holds the fields of a booking request for a resource on top of ResourceDecorator and moves them
 * through an Android Parcel. The parcel constructor reads the fields in the same order that
 * writeToParcel writes them, after the superclass has handled its own part. timezone, attendees
 * and seriesId are not written, so a rebuilt copy has timezone "default" and the other two null.
 * The ZonedDateTime constructor splits two instants into date and time strings and then calls
 * decorateTo with the resource.
 */
package com.ixrodex.spaces2.sources.entities.decorator

import android.os.Parcel
import android.os.Parcelable
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.ixrodex.utils.ObjectUtils
import com.melvetix.common.ext.format
import java.time.ZonedDateTime
import java.util.ArrayList

/**
 * 预约请求
 */
open class ResourceBookDecorator : ResourceDecorator {

    var reservationId: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var timezone: String? = "default"
    var title: String? = null
    var desc: String? = null
    var delegateFor: String? = null//委托人
    var attendees: ArrayList<String>? = null
    var seriesId: String? = null//重复预约对应的seriesId
    /**
     * Nullable, but the parcel stores it as one byte, so null is written as 0 and read back as
     * false.
     */
    var isOnlineMeeting: Boolean? = null //是否创建在线会议

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        reservationId = parcel.readString()
        startDate = parcel.readString()
        endDate = parcel.readString()
        startTime = parcel.readString()
        endTime = parcel.readString()
        title = parcel.readString()
        desc = parcel.readString()
        delegateFor = parcel.readString()
        // Only a byte equal to 1 gives true; 0 or any other byte gives false.
        isOnlineMeeting = parcel.readByte() == 1.toInt().toByte()
    }

    /**
     * Only the local date and time of start and end are kept, with the patterns yyyy-MM-dd and
     * HH:mm:ss. The zone of the arguments is not stored, so timezone stays "default".
     */
    constructor(start: ZonedDateTime, end: ZonedDateTime, resource: ResourceEntity) : super() {
        startDate = start.format("yyyy-MM-dd")
        startTime = start.format("HH:mm:ss")
        endDate = end.format("yyyy-MM-dd")
        endTime = end.format("HH:mm:ss")
        decorateTo(resource)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(reservationId)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(delegateFor)
        parcel.writeByte(if (isOnlineMeeting == true) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Always returns a new instance, never this; filling its fields is left to
     * ObjectUtils.coverSameField, with this as the second argument.
     */
    fun clone(): ResourceBookDecorator {
        val resourceBook = ResourceBookDecorator()
        ObjectUtils.coverSameField(resourceBook, this)
        return resourceBook
    }

    companion object CREATOR : Parcelable.Creator<ResourceBookDecorator> {
        override fun createFromParcel(parcel: Parcel): ResourceBookDecorator {
            return ResourceBookDecorator(parcel)
        }

        override fun newArray(size: Int): Array<ResourceBookDecorator?> {
            return arrayOfNulls(size)
        }
    }
}

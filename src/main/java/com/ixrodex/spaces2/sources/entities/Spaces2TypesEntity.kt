package com.ixrodex.spaces2.sources.entities

import android.os.Parcel
import android.os.Parcelable

data class Spaces2TypesEntity(val rules : List<RulesEntity?>? = null,
                              var filters : ArrayList<FilterEntity?>? = null,
                              val actions : List<ActionEntity?>? = null,
                              val meetingId : String? = null,
                              val name : String? = null,
                              val icon : String? = null,
                              val objectName : String? = null,
                              val objectNameIcon : String? = null,
                              val index : Int? = null,
                              val bookingFields : List<BookingFieldsItem?>? = null,
                              val type : String? = null,
                              val lastModified : String? = null,
                              val dateCreated : String? = null,
                              val spacesAttributeType : String? = null,
                              val allowDelegateBooking : String? = null,
                              val allowColleagueBookingsSharing : String? = null,
                              val allowOverlappingBookings : String? = null,
                              val externalLinkButtons : List<ExternalLinkButtonsEntity?>? = null,
                              val isCapacity : String? = null,
                              val standardBookingDuration: StandardBookingDuration?=null ):CXParcelable()
{
    override fun describeContents(): Int
    {
        // 0 means the parcel carries no file descriptors.
        return 0
    }

    /**
     * Every nullable list is written as a presence int (0 = null, 1 = present), then its size,
     * then for each element a presence int followed by that element's own parcel data. An empty
     * list writes 1 then 0, so it reads back as an empty list rather than null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        if (rules == null)
            parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            parcel.writeInt(rules.size)
            rules.forEach {
                if (it == null)
                    parcel.writeInt(0)
                else
                {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel,flags)
                }
            }
        }
        if (filters == null)
            parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            // filters is a var, so Kotlin cannot smart-cast it after the null check; the !!
            // asserts it is still non-null here.
            parcel.writeInt(filters!!.size)
            filters!!.forEach {
                if (it == null)
                    parcel.writeInt(0)
                else
                {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel,flags)
                }
            }
        }
        if (actions == null)
            parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            parcel.writeInt(actions.size)
            actions.forEach {
                if (it == null)
                    parcel.writeInt(0)
                else
                {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel,flags)
                }
            }
        }
        // writeString accepts null and readString returns it, so plain strings need no presence
        // flag.
        parcel.writeString(meetingId)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeString(objectName)
        parcel.writeString(objectNameIcon)
        // The flag keeps a null index apart from a real value; for example, index 0 is written as
        // 1 then 0, and null as a single 0.
        if (index == null)
            parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            parcel.writeInt(index)
        }
        if (bookingFields == null)
            parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            parcel.writeInt(bookingFields.size)
            bookingFields.forEach {
                if (it == null)
                    parcel.writeInt(0)
                else
                {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel,flags)
                }
            }
        }
        parcel.writeString(type)
        parcel.writeString(lastModified)
        parcel.writeString(dateCreated)
        parcel.writeString(spacesAttributeType)
        parcel.writeString(allowDelegateBooking)
        parcel.writeString(allowColleagueBookingsSharing)
        parcel.writeString(allowOverlappingBookings)
        if (externalLinkButtons == null)
            parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            parcel.writeInt(externalLinkButtons.size)
            externalLinkButtons.forEach {
                if (it == null)
                    parcel.writeInt(0)
                else
                {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel,flags)
                }
            }
        }
        parcel.writeString(isCapacity)
        // This flag comes last; the reader leaves the value null whenever it reads 0.
        if(standardBookingDuration==null)
        {
            parcel.writeInt(0)
        }else
        {
            parcel.writeInt(1)
            standardBookingDuration.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<Spaces2TypesEntity>
    {
        /**
         * Reads must follow exactly the order and shape used in writeToParcel. A missed or extra
         * int shifts every later field and misreads the rest of the parcel.
         */
        override fun createFromParcel(parcel: Parcel): Spaces2TypesEntity
        {
            var rules : ArrayList<RulesEntity?>? = null
            var filters : ArrayList<FilterEntity?>? = null
            var actions : ArrayList<ActionEntity?>? = null
            var bookingFields : ArrayList<BookingFieldsItem?>? = null
            var externalLinkButtons : ArrayList<ExternalLinkButtonsEntity?>? = null
            var standardBookingDuration: StandardBookingDuration? = null
            if (parcel.readInt() == 0)
                rules = null
            else
            {
                // Lists are rebuilt as ArrayList, including those declared only as List.
                rules = ArrayList()
                val size = parcel.readInt()
                for (i in 0 until size)
                {
                    if(parcel.readInt() == 0)
                        rules.add(null)
                    else
                        rules.add(RulesEntity.CREATOR.createFromParcel(parcel))
                }
            }
            if (parcel.readInt() == 0)
                filters = null
            else
            {
                filters = ArrayList()
                val size = parcel.readInt()
                for (i in 0 until size)
                {
                    if(parcel.readInt() == 0)
                        filters.add(null)
                    else
                        filters.add(FilterEntity.CREATOR.createFromParcel(parcel))
                }
            }
            if (parcel.readInt() == 0)
                actions = null
            else
            {
                actions = ArrayList()
                val size = parcel.readInt()
                for (i in 0 until size)
                {
                    if(parcel.readInt() == 0)
                        actions.add(null)
                    else
                        actions.add(ActionEntity.CREATOR.createFromParcel(parcel))
                }
            }
            val meetingId = parcel.readString()
            val name = parcel.readString()
            val icon = parcel.readString()
            val objectName = parcel.readString()
            val objectNameIcon = parcel.readString()
            var index : Int? = null
            if (parcel.readInt() == 0)
                index = null
            else
                index = parcel.readInt()
            if (parcel.readInt() == 0)
                bookingFields = null
            else
            {
                bookingFields = ArrayList()
                val size = parcel.readInt()
                for (i in 0 until size)
                {
                    if(parcel.readInt() == 0)
                        bookingFields.add(null)
                    else
                        bookingFields.add(BookingFieldsItem.CREATOR.createFromParcel(parcel))
                }
            }
            val type = parcel.readString()
            val lastModified = parcel.readString()
            val dateCreated = parcel.readString()
            val spacesAttributeType = parcel.readString()
            val allowDelegateBooking = parcel.readString()
            val allowColleagueBookingsSharing = parcel.readString()
            val allowOverlappingBookings = parcel.readString()
            if (parcel.readInt() == 0)
                externalLinkButtons = null
            else
            {
                externalLinkButtons = ArrayList()
                val size = parcel.readInt()
                for (i in 0 until size)
                {
                    if(parcel.readInt() == 0)
                        externalLinkButtons.add(null)
                    else
                        externalLinkButtons.add(ExternalLinkButtonsEntity.CREATOR.createFromParcel(parcel))
                }
            }
            val isCapacity = parcel.readString()
            // Any nonzero flag counts as present, matching the 1 written by writeToParcel.
            if (parcel.readInt() != 0)
                standardBookingDuration = StandardBookingDuration.CREATOR.createFromParcel(parcel)
            // Argument order must match the constructor's parameter order; both sides of the
            // format are positional, so a swapped pair of same-typed strings would compile and
            // silently exchange values.
            return Spaces2TypesEntity(rules,filters,actions,meetingId,name,icon,objectName,objectNameIcon,index,bookingFields,type,lastModified,dateCreated,spacesAttributeType,allowDelegateBooking,allowColleagueBookingsSharing,allowOverlappingBookings,externalLinkButtons,isCapacity,standardBookingDuration)
        }

        override fun newArray(size: Int): Array<Spaces2TypesEntity?>
        {
            // Entries start as null and are filled by the caller.
            return arrayOfNulls(size)
        }

    }
    companion object
    {
        // Android looks up a public static field named CREATOR by reflection; @JvmField exposes
        // this property as that field.
        @JvmField
        val CREATOR : Parcelable.Creator<Spaces2TypesEntity> = Creator()
    }
}

/*
 * Holds one space type (its rules, filters, actions, booking fields, link buttons and flag
 * strings) and moves it between Android components through a hand-written Parcel format. It also
 * reads booking limits out of its rules. writeToParcel and Creator.createFromParcel must walk the
 * fields in the same order with the same presence flags, or every later field is read from the
 * wrong offset. The extension functions find rules by key, ignoring case and taking the first
 * match, and turn them into an explanatory message or into yes/no checks on a chosen date and time
 * range. isEnable runs the length, advance and hours checks together, while the other two check
 * functions each run a variant of one of them.
 */
package com.ixrodex.spaces2.sources.entities

import android.os.Parcel
import android.os.Parcelable
import android.content.Context
import com.ixrodex.R
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.melvetix.common.ext.fullMilliOfDay
import com.melvetix.common.ext.intervalDays
import com.melvetix.common.ext.isNullOrZone
import com.melvetix.common.ext.max
import com.melvetix.common.ext.milliOfDay
import com.melvetix.common.ext.min
import com.melvetix.common.ext.plusDays
import com.melvetix.common.ext.string
import com.melvetix.common.ext.toNumberOrNull
import com.melvetix.ext.toBooleanOrFalse
import java.time.ZonedDateTime

/**
 * Every field is nullable with a null default, so an instance can be built from partial data.
 * filters alone is a var, which is why writeToParcel reaches it through !! instead of a smart
 * cast. Flag-like values such as allowDelegateBooking, isCapacity and selected are kept as
 * strings, not booleans.
 */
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
                              val standardBookingDuration: StandardBookingDuration?=null,
                              val id : String? = null,
                              val countyName : String? = null,
                              val selected : String? = null ):CXParcelable()
{
    // Zero tells the Parcelable framework that no special objects such as file descriptors are
    // written.
    override fun describeContents(): Int
    {
        return 0
    }

    // Each nullable list is written as an int flag (0 for null, 1 for present), then its size,
    // then for each element its own flag and, when that flag is 1, the element's own parcel body.
    // For example, rules of [r, null] writes 1, 2, 1, r's fields, 0. Strings go straight through
    // writeString, which carries null by itself.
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
        parcel.writeString(meetingId)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeString(objectName)
        parcel.writeString(objectNameIcon)
        // index uses the same flag-then-value pair, so a null index costs one int and a set one
        // costs two.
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
        // The duration object gets a single presence flag before its own body, with no size.
        if(standardBookingDuration==null)
        {
            parcel.writeInt(0)
        }else
        {
            parcel.writeInt(1)
            standardBookingDuration.writeToParcel(parcel, flags)
        }
        parcel.writeString(id)
        parcel.writeString(countyName)
        parcel.writeString(selected)
    }

    // Rebuilds the entity by reading exactly the sequence writeToParcel produced. Adding, removing
    // or reordering a field needs the same change on both sides.
    class Creator : Parcelable.Creator<Spaces2TypesEntity>
    {
        override fun createFromParcel(parcel: Parcel): Spaces2TypesEntity
        {
            var rules : ArrayList<RulesEntity?>? = null
            var filters : ArrayList<FilterEntity?>? = null
            var actions : ArrayList<ActionEntity?>? = null
            var bookingFields : ArrayList<BookingFieldsItem?>? = null
            var externalLinkButtons : ArrayList<ExternalLinkButtonsEntity?>? = null
            var standardBookingDuration: StandardBookingDuration? = null
            // A 0 flag means the list was null. Otherwise the size is read, and each slot's own
            // flag decides between null and a RulesEntity read by that class's CREATOR. Lists come
            // back as ArrayList, so an empty list stays empty rather than null.
            if (parcel.readInt() == 0)
                rules = null
            else
            {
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
            // Any nonzero flag counts as present here; when the flag is 0, nothing more is read
            // and the duration stays null.
            if (parcel.readInt() != 0)
                standardBookingDuration = StandardBookingDuration.CREATOR.createFromParcel(parcel)
            val id = parcel.readString()
            val countyName = parcel.readString()
            val selected = parcel.readString()
            // Arguments are positional and must follow the constructor's parameter order.
            return Spaces2TypesEntity(rules,filters,actions,meetingId,name,icon,objectName,objectNameIcon,index,bookingFields,type,lastModified,dateCreated,spacesAttributeType,allowDelegateBooking,allowColleagueBookingsSharing,allowOverlappingBookings,externalLinkButtons,isCapacity,standardBookingDuration,id,countyName,selected)
        }

        override fun newArray(size: Int): Array<Spaces2TypesEntity?>
        {
            return arrayOfNulls(size)
        }

    }
    companion object
    {
        // @JvmField exposes CREATOR as a plain static field, which is where the Android framework
        // looks for it when unparceling.
        @JvmField
        val CREATOR : Parcelable.Creator<Spaces2TypesEntity> = Creator()
    }
}

/**
 * Takes the first rule whose key equals the name ignoring case, so later duplicates are ignored. A
 * null receiver, missing rules, no match or a value that toNumberOrNull rejects all give null.
 */
fun Spaces2TypesEntity?.advanceBookingLimit(): Int? =
    this?.rules?.firstOrNull() { it?.key.equals("advanceBookingLimit", true) }?.value?.toNumberOrNull()

fun Spaces2TypesEntity?.maxBookableLength(): Int? =
    this?.rules?.firstOrNull() { it?.key.equals("maxBookableLength", true) }?.value?.toNumberOrNull()

fun Spaces2TypesEntity?.maxBookableHoursPerDay(): Int? =
    this?.rules?.firstOrNull() { it?.key.equals("maxBookableHoursPerDay", true) }?.value?.toNumberOrNull()

/**
 * A null item or icon gives null; otherwise "meeting-room", for example, becomes "meeting_room".
 */
fun BookingFieldsItem?.getIcon(): String? = this?.icon?.replace("-", "_")

/**
 * Returns null when none of the three limits is added, so callers can show no message at all
 * rather than the bare lead-in.
 */
fun Spaces2TypesEntity?.getLimitMessage(context: Context): String? {
    val limitAdvanceBookingDays = this.advanceBookingLimit()
    val limitDaysBookable = this.maxBookableLength()
    val limitHoursBookableDay = this.maxBookableHoursPerDay()
    // The article is "an" only when the name starts with a, e, i, o or u in either case. A null or
    // empty name gets "a" and the fallback text "this space".
    val areVowel = this?.name.isNullOrEmpty().not() && listOf("a", "e", "i", "o", "u").any { this?.name?.startsWith(it, true) == true }
    val article = if (areVowel) "an" else "a"
    val limitMessage = string(context, R.string.spaces2_picker_advance_limit, article, this?.name ?: "this space")

    val sb = StringBuilder(limitMessage)
    var hasPrevCondition = false
    // Each clause is added only when isNullOrZone is false for its limit. Example: advance 14,
    // length 3 and hours 8, with the standard duration not enabled, give lead-in + " " +
    // clause1(14) + ", " + clause2(3) + " " + clause3(8).
    if (limitAdvanceBookingDays.isNullOrZone().not()) {
        sb.append(" ")
        sb.append(string(context, R.string.spaces2_picker_advance_limit1, limitAdvanceBookingDays.toString()))
        hasPrevCondition = true
    }

    // The separator depends on whether the advance clause went first: a comma and space after it,
    // or a plain space if this is the first clause.
    if (limitDaysBookable.isNullOrZone().not()) {
        if (hasPrevCondition) {
            sb.append(", ")
        } else {
            sb.append(" ")
        }
        sb.append(string(context, R.string.spaces2_picker_advance_limit2, limitDaysBookable.toString()))
        hasPrevCondition = true
    }

    // The hours clause is always joined by a plain space. It is left out when the standard booking
    // duration's enable value reads as true through toBooleanOrFalse.
    if (limitHoursBookableDay.isNullOrZone().not() && this?.standardBookingDuration?.enable.toBooleanOrFalse().not()) {
        sb.append(" ")
        sb.append(string(context, R.string.spaces2_picker_advance_limit3, limitHoursBookableDay.toString()))
        hasPrevCondition = true
    }

    return if (hasPrevCondition) sb.toString(); else null
}

/**
 * Returns true only when none of the three rules rejects the range, and a null entity is never
 * enabled. Each check is skipped when its rule is missing or isNullOrZone holds, and also when the
 * dates or times it needs are null.
 */
fun Spaces2TypesEntity?.isEnable(
    startDate: ZonedDateTime?,
    endDate: ZonedDateTime?,
    startTime: Long?,
    endTime: Long?
): Boolean {
    return if (this == null) {
        false
    } else {
        // Local copies let the midnight case below change the end used by all three checks. If
        // endDate is null while endTime is 0, the new end time becomes null too and the hours
        // check is skipped.
        var selectedEndDate = endDate
        var selectedEndTime = endTime
        if (selectedEndTime != null && selectedEndTime == 0L) {
            // An end time of midnight means the whole previous day
            selectedEndTime = selectedEndDate?.fullMilliOfDay()?.toLong()
            selectedEndDate = selectedEndDate?.minusDays(1)
        }

        val valueMaxLength =
            this.rules?.firstOrNull() { it?.key.equals("maxBookableLength", true) }?.value
        val numberMaxLength = valueMaxLength.toNumberOrNull()
        if (numberMaxLength.isNullOrZone().not()) {
            if (startDate != null && selectedEndDate != null) {
                val selectedIntervalDays =
                    intervalDays(startDate, selectedEndDate)
                // A range passes while intervalDays stays at most the limit minus one. With a
                // limit of 3, values 0, 1 and 2 pass and 3 fails.
                if (selectedIntervalDays > (numberMaxLength!! - 1)) {
                    return false
                }
            }
        }

        val valueAdvance =
            this.rules?.firstOrNull() { it?.key.equals("advanceBookingLimit", true) }?.value
        val numberAdvance = valueAdvance.toNumberOrNull()
        // The window base is computed even when no advance rule exists. With a rule of n, the
        // range fails only when its end is strictly after the window end built from that base plus
        // n days.
        val minDecrementDateTime = Spaces2Helper.getDecrementDateTime().min()
        if (numberAdvance.isNullOrZone().not()) {
            val maxIncrementDateTime = minDecrementDateTime.plusDays(numberAdvance!!).max()
            if (selectedEndDate?.isAfter(maxIncrementDateTime) == true) {
                return false
            }
        }

        val valueMaxHours =
            this.rules?.firstOrNull() { it?.key.equals("maxBookableHoursPerDay", true) }?.value
        val numberMaxHours = valueMaxHours.toNumberOrNull()

        // Times are compared as milliseconds. A limit of 8 allows 8 × 3,600,000 = 28,800,000 ms,
        // so 09:00 to 17:30 (30,600,000 ms) fails, while exactly 8 hours passes because the test
        // is strictly greater.
        if (
            numberMaxHours.isNullOrZone().not()
            && startTime != null
            && selectedEndTime != null
            && selectedEndTime - startTime > numberMaxHours!! * 60 * 60 * 1000
        ) {
            return false
        }

        return true
    }
}

/**
 * Runs only the advance-limit check, on a non-null receiver. It returns true when the rule is
 * missing, isNullOrZone holds or endDate is null.
 */
fun Spaces2TypesEntity.isAdvanceBookingEnabled(
    endDate: ZonedDateTime?,
): Boolean {
    var selectedEndDate = endDate
    if (selectedEndDate != null) {
        // An end that milliOfDay reports as 0 is pulled back one second so it falls in the
        // previous day, in the same spirit as the midnight rule in isEnable.
        if (selectedEndDate.milliOfDay() == 0L) {
            selectedEndDate = selectedEndDate.minusSeconds(1)
        }
    }

    val valueAdvance =
        this.rules?.firstOrNull() { it?.key.equals("advanceBookingLimit", true) }?.value
    val numberAdvance = valueAdvance.toNumberOrNull()
    val minDecrementDateTime = Spaces2Helper.getDecrementDateTime().min()
    if (numberAdvance.isNullOrZone().not()) {
        val maxIncrementDateTime = minDecrementDateTime.plusDays(numberAdvance!!).max()
        // Adding a day before the comparison makes this check reject an end date one day sooner
        // than isEnable does for the same limit and window.
        if (selectedEndDate?.plusDays(1)?.isAfter(maxIncrementDateTime) == true) {
            return false
        }
    }

    return true
}

/**
 * Uses the same length test as isEnable, but on the dates as given with no midnight adjustment, so
 * a range ending at midnight is measured to that date rather than the day before.
 */
fun Spaces2TypesEntity.isMaxBookableLengthEnabled(
    startDate: ZonedDateTime?,
    endDate: ZonedDateTime?,
): Boolean {
    val valueMaxLength =
        this.rules?.firstOrNull() { it?.key.equals("maxBookableLength", true) }?.value
    val numberMaxLength = valueMaxLength.toNumberOrNull()
    if (numberMaxLength.isNullOrZone().not()) {
        if (startDate != null && endDate != null) {
            val selectedIntervalDays =
                intervalDays(startDate, endDate)
            if (selectedIntervalDays > (numberMaxLength!! - 1)) {
                return false
            }
        }
    }

    return true
}

/** Types are told apart on screen by a view id per known type. */
fun Spaces2TypesEntity.getViewId(): Int? = when (type) {
    // Matching is by the type string of each mapping entry. Any other value gives null, so callers
    // must handle types without a view.
    Spaces2TypesMapping.DESK.type -> R.id.spaces2_type_desk
    Spaces2TypesMapping.ROOM.type -> R.id.spaces2_type_room
    Spaces2TypesMapping.VIRTUAL_MEETINGS.type -> R.id.spaces2_type_virtual_meetings
    else -> null
}

/** Types the app has no mapping for are left out. */
fun Spaces2TypesEntity.mappingFilter(): Boolean = Spaces2TypesMapping.values().none { it.type == type }

package com.ixrodex.spaces2.sources.entities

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
 * The first rule whose key matches, ignoring case, wins. A missing rule or a non-numeric value
 * gives null.
 */
fun Spaces2TypesEntity?.advanceBookingLimit(): Int? =
    this?.rules?.firstOrNull() { it?.key.equals("advanceBookingLimit", true) }?.value?.toNumberOrNull()

fun Spaces2TypesEntity?.maxBookableLength(): Int? =
    this?.rules?.firstOrNull() { it?.key.equals("maxBookableLength", true) }?.value?.toNumberOrNull()

fun Spaces2TypesEntity?.maxBookableHoursPerDay(): Int? =
    this?.rules?.firstOrNull() { it?.key.equals("maxBookableHoursPerDay", true) }?.value?.toNumberOrNull()

val BookingFieldsItem?.icon : String? get() = this?.icon?.replace("-", "_")

fun Spaces2TypesEntity?.getLimitMessage(context: Context): String? {
    val limitAdvanceBookingDays = this.advanceBookingLimit()
    val limitDaysBookable = this.maxBookableLength()
    val limitHoursBookableDay = this.maxBookableHoursPerDay()
    // A null or empty name yields "a", and the name falls back to "this space".
    val areVowel = this?.name.isNullOrEmpty().not() && listOf("a", "e", "i", "o", "u").any { this?.name?.startsWith(it, true) == true }
    val article = if (areVowel) "an" else "a"
    val limitMessage = string(context, R.string.spaces2_picker_advance_limit, article, this?.name ?: "this space")

    val sb = StringBuilder(limitMessage)
    var hasPrevCondition = false
    if (limitAdvanceBookingDays.isNullOrZone().not()) {
        sb.append(" ")
        sb.append(string(context, R.string.spaces2_picker_advance_limit1, limitAdvanceBookingDays.toString()))
        hasPrevCondition = true
    }

    if (limitDaysBookable.isNullOrZone().not()) {
        if (hasPrevCondition) {
            sb.append(", ")
        } else {
            sb.append(" ")
        }
        sb.append(string(context, R.string.spaces2_picker_advance_limit2, limitDaysBookable.toString()))
        hasPrevCondition = true
    }

    // The per-day hours limit is left out of the message when a standard booking duration is
    // enabled.
    if (limitHoursBookableDay.isNullOrZone().not() && this?.standardBookingDuration?.enable.toBooleanOrFalse().not()) {
        sb.append(" ")
        sb.append(string(context, R.string.spaces2_picker_advance_limit3, limitHoursBookableDay.toString()))
        hasPrevCondition = true
    }

    // Returns null when no limit applies, so the intro sentence is never returned on its own.
    return if (hasPrevCondition) sb.toString(); else null
}

fun Spaces2TypesEntity?.isEnable(
    startDate: ZonedDateTime?,
    endDate: ZonedDateTime?,
    startTime: Long?,
    endTime: Long?
): Boolean {
    // A null entity is never enabled.
    return if (this == null) {
        false
    } else {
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
        // A missing or zero rule value means there is no length limit.
        if (numberMaxLength.isNullOrZone().not()) {
            if (startDate != null && selectedEndDate != null) {
                val selectedIntervalDays =
                    intervalDays(startDate, selectedEndDate)
                // A limit of N days allows an interval of at most N - 1. With N = 3, an interval
                // of 2 passes and 3 fails.
                if (selectedIntervalDays > (numberMaxLength!! - 1)) {
                    return false
                }
            }
        }

        val valueAdvance =
            this.rules?.firstOrNull() { it?.key.equals("advanceBookingLimit", true) }?.value
        val numberAdvance = valueAdvance.toNumberOrNull()
        val minDecrimentDataTime = Spaces2Helper.getDecrementDateTime().min()
        // A missing or zero value means no advance limit. Otherwise, an end date after the limit
        // day built from Spaces2Helper.getDecrementDateTime() plus N days is rejected.
        if (numberAdvance.isNullOrZone().not()) {
            val maxIncrimentDataTime = minDecrimentDataTime.plusDays(numberAdvance!!).max()
            if (selectedEndDate?.isAfter(maxIncrimentDataTime) == true) {
                return false
            }
        }

        val valueMaxHours =
            this.rules?.firstOrNull() { it?.key.equals("maxBookableHoursPerDay", true) }?.value
        val numberMaxHours = valueMaxHours.toNumberOrNull()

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

fun Spaces2TypesEntity.isAdvanceBookingEnabled(
    endDate: ZonedDateTime?,
): Boolean {
    var selectedEndDate = endDate
    if (selectedEndDate != null) {
        // An end at the exact start of a day is moved back one second so that it belongs to the
        // previous day.
        if (selectedEndDate.milliOfDay() == 0L) {
            selectedEndDate = selectedEndDate.minusSeconds(1)
        }
    }

    val valueAdvance =
        this.rules?.firstOrNull() { it?.key.equals("advanceBookingLimit", true) }?.value
    val numberAdvance = valueAdvance.toNumberOrNull()
    val minDecrimentDataTime = Spaces2Helper.getDecrementDateTime().min()
    if (numberAdvance.isNullOrZone().not()) {
        val maxIncrimentDataTime = minDecrimentDataTime.plusDays(numberAdvance!!).max()
        // The end date is pushed one day forward before the comparison, so the last allowed end
        // falls one day earlier than in isEnable.
        if (selectedEndDate?.plusDays(1)?.isAfter(maxIncrimentDataTime) == true) {
            return false
        }
    }

    return true
}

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
            // This uses the same N - 1 rule as isEnable, but without the midnight adjustment of
            // the end date.
            if (selectedIntervalDays > (numberMaxLength!! - 1)) {
                return false
            }
        }
    }

    return true
}

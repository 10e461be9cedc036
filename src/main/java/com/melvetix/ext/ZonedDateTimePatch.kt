/*
 * Null-safe inclusive comparisons of ZonedDateTime, plus a shift of exact midnight to the day
 * before.
 */
package com.melvetix.ext

import com.melvetix.common.ext.milliOfDay

import java.time.ZonedDateTime

fun ZonedDateTime.isAfterOrSame(target: ZonedDateTime?) : Boolean {
    // A null target gives false, and isEqual compares instants, so equal instants in different
    // zones count as the same.
    return target != null && (this.isAfter(target) || this.isEqual(target))
}

fun ZonedDateTime.isBeforeOrSame(target: ZonedDateTime?) : Boolean {
    return target != null && (this.isBefore(target) || this.isEqual(target))
}

fun ZonedDateTime.isBetween(targetStartDateTime: ZonedDateTime?, targetEndDateTime: ZonedDateTime?): Boolean {
    return this.isAfterOrSame(targetStartDateTime) && this.isBeforeOrSame(targetEndDateTime)
}

fun ZonedDateTime?.is12AM(): ZonedDateTime? {
    // A null receiver gives null here, which is not 0L, so null is returned.
    return if (this?.milliOfDay() == 0L) {
        // last day's 12am
        this.minusDays(1)
    } else { // other time
        this
    }
}

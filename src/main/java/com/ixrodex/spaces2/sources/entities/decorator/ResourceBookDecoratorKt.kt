/*
 * Turns a booking's stored date, time and timezone strings into nullable ZonedDateTime values
 * through Spaces2Helper.toDateTime, once for the start and once for the end.
 */
package com.ixrodex.spaces2.sources.entities.decorator

import com.ixrodex.spaces2.sources.Spaces2Helper
import java.time.ZonedDateTime

val ResourceBookDecorator.startDateTime: ZonedDateTime?
    get() = Spaces2Helper.toDateTime(this.startDate, this.startTime, this.timezone)

val ResourceBookDecorator.endDateTime: ZonedDateTime?
    get() = Spaces2Helper.toDateTime(this.endDate, this.endTime, this.timezone)

// Stands in for the first-commit map drawer model src/main/java/com/ixrodex/spaces2/map/picker/DrawerViewModel.kt (map part)
// while that file is excluded from the build: only what DateTimerView calls. Only the map's drawer hands a model to
// DateTimerView, so without the map no picker has one. Delete this file when removing its exclude line.
package com.ixrodex.spaces2.map.picker

import java.time.ZonedDateTime

class DrawerViewModel {
    fun setIsSingleDay(isSingleDay: Boolean) {}

    fun getIsStandardBookingSpecific() = false
    fun onStandardBookingDurationPopup() {}
    fun shouldDisableAllDayLabel() = true
    fun getDefaultZDateTime(startTime: ZonedDateTime?, endTime: ZonedDateTime?) = Pair(startTime, endTime)
    fun getStartEndZoneDateTime(startDate: ZonedDateTime?, endDate: ZonedDateTime?) = Pair(startDate, endDate)
}

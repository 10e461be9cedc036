/*
 * Holds the picker drawer's booking window and space-type selection, loads space types and recent
 * bookings, and snaps chosen times to a type's standard booking duration. Screens push state
 * through the setters, and getStartEndZoneDateTime reads that state, with its arguments taking
 * priority. It asks getIsStandardBookingSpecific whether the duration applies. If so,
 * getStandardBookingDurationZDateTime moves the dates' clock times onto the duration's start and
 * end, and getCurrentStartZDateTime may replace the start with
 * Spaces2Helper.getDecrementDateTime(). Results reach observers through the MutableLiveData
 * fields, which both network calls fill from viewModelScope.
 */
package com.ixrodex.spaces2.map.picker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixrodex.main.source.meetings.entities.getZoneId
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.RecentlyEntity
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.to12HourFormat
import com.ixrodex.utils.toZoneDateTime
import com.melvetix.BasicViewModel
import com.melvetix.common.ext.format
import com.melvetix.common.ext.isNullOrEmpty
import com.melvetix.common.ext.min
import com.melvetix.common.ext.toArrayList
import com.melvetix.ext.is12AM
import com.melvetix.ext.isBetween
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.launch
import retrofit2.adapter.rxjava2.toApiEntity

class DrawerViewModel : BasicViewModel() {

    /**
     * Filled by getTypes; getStandardBookingDurationType searches it.
     */
    val remoteTypes = MutableLiveData<List<Spaces2TypesEntity>>()
    val remoteRecentlyBook = MutableLiveData<List<RecentlyEntity>>()
    /**
     * Carries the type name, start time and end time, with the times in 12-hour text; any missing
     * part is an empty string.
     */
    val onStandardBookingDurationPopup = MutableLiveData<Triple<String, String, String>>()
    val isResetFilter = MutableLiveData<Pair<Spaces2TypesEntity?, Boolean>>()
    /**
     * Replaced as a whole by setSpaceTypeEntities and read only by allTypesSBDEnabled.
     */
    private val spaceTypeEntities = ArrayList<Spaces2TypesEntity>()

    var spaceTimeZoneId: ZoneId? = null
    private var startTime: ZonedDateTime? = null
    private var endTime: ZonedDateTime? = null
    private var spaceType: Spaces2TypesEntity? = null

    /**
     * While true, getIsStandardBookingSpecific returns false, so no time is snapped to a standard
     * booking duration.
     */
    private var isMidnight = false
    /**
     * Every getStartEndZoneDateTime call overwrites this, so a value from setIsSingleDay holds
     * only until the next such call.
     */
    private var isSingleDay = true
    /**
     * allTypesSBDEnabled skips these types, so they never disable the all-day label.
     */
    private val nonSBDTypes = arrayListOf("room", "virtual_meetings")

    fun setStartTime(value: ZonedDateTime?) {
        startTime = value
    }

    fun setEndTime(value: ZonedDateTime?) {
        endTime = value
    }

    fun setSpaceTimeZone(zoneId: ZoneId) {
        spaceTimeZoneId = zoneId
    }

    fun setIsSingleDay(isSingleDay: Boolean) {
        this.isSingleDay = isSingleDay
    }

    fun setIsMidnight(isMidnight: Boolean) {
        this.isMidnight = isMidnight
    }

    fun setSpaceType(selectingType: Spaces2TypesEntity?) {
        spaceType = selectingType
    }

    fun setSpaceTypeEntities(searchTypeEntities: List<Spaces2TypesEntity>) {
        // Clearing first keeps entries from an earlier list from surviving.
        spaceTypeEntities.clear()
        spaceTypeEntities.addAll(searchTypeEntities)
    }

    fun setIsResetFilter(spacesType: Spaces2TypesEntity?, isResetFilter: Boolean) {
        this.isResetFilter.value = Pair(spacesType, isResetFilter)
    }

    fun onStandardBookingDurationPopup() {
        // Nothing is posted while no space type is selected.
        spaceType?.let { type ->
            val startTime = type.standardBookingDuration?.startTime?.to12HourFormat()
            val endTime = type.standardBookingDuration?.endTime?.to12HourFormat()
            onStandardBookingDurationPopup.value = Triple(type.name ?: "", startTime ?: "", endTime ?: "")
        }
    }

    /**
     * Example: a type with the duration enabled, a single day D and a current time after the
     * duration's end on D return the chosen start and the end after is12AM(). Otherwise they
     * return the start from getCurrentStartZDateTime and the duration end. Without the duration,
     * the chosen start and end come back as given.
     */
    fun getStartEndZoneDateTime(
        startDate: ZonedDateTime? = null,
        endDate: ZonedDateTime? = null,
        selectedItem: Spaces2TypesEntity? = null,
    ): Pair<ZonedDateTime?, ZonedDateTime?> {
        var currentStartDateTime = startDate ?: startTime
        var currentEndDateTime = endDate ?: endTime
        val currentSpaceType = selectedItem ?: spaceType

        // The end passes through is12AM() before min(). If both dates are null, both sides are
        // null, which also counts as a single day.
        val startDay = currentStartDateTime?.min()
        val endDay = currentEndDateTime?.is12AM()?.min()

        isSingleDay = startDay == endDay

        return if (getIsStandardBookingSpecific(currentSpaceType)) {
            val (sbdStartDateTime, sbdEndDateTime) =
                getStandardBookingDurationZDateTime(
                    currentStartDateTime,
                    currentEndDateTime?.is12AM(),
                    currentSpaceType,
                )

            // This uses the meeting's zone, while getCurrentStartZDateTime compares against the
            // current time in spaceTimeZoneId.
            val currentDateTime = ZonedDateTime.now(GlobalHelper.meeting.getZoneId())

            if (isSingleDay && currentDateTime.isAfter(sbdEndDateTime)) {
                Pair(currentStartDateTime, currentEndDateTime?.is12AM())
            } else {
                currentStartDateTime = getCurrentStartZDateTime(currentDateTime, sbdStartDateTime, sbdEndDateTime)
                Pair(currentStartDateTime, sbdEndDateTime)
            }
        } else {
            Pair(currentStartDateTime, currentEndDateTime)
        }
    }

    /**
     * The first value tells whether the type has the duration enabled. The second tells whether
     * the current time in the meeting zone is past the duration end on endTime's date. Both are
     * false when either time is null.
     */
    fun getIsStandardBookingDurationPassed(
        startTime: ZonedDateTime? = null,
        endTime: ZonedDateTime? = null,
        spaceType: Spaces2TypesEntity? = null,
    ): Pair<Boolean, Boolean> {
        if (startTime != null && endTime != null) {
            val isStandardBookingDuration = spaceType?.standardBookingDuration?.enable ?: false

            if (isStandardBookingDuration) {
                val sbdEndDateTime =
                    getStandardBookingDurationZDateTime(
                        startTime,
                        endTime,
                        spaceType,
                    ).second

                val currentDateTime = ZonedDateTime.now(GlobalHelper.meeting.getZoneId())
                return Pair(true, currentDateTime.isAfter(sbdEndDateTime))
            }
        }
        return Pair(false, false)
    }

    /**
     * With a type string, the entity comes from getStandardBookingDurationType, which falls back
     * to spaceType. Without one, it is spaces2TypesEntity or spaceType. The result is true only if
     * that type's duration is enabled and isMidnight is false.
     */
    fun getIsStandardBookingSpecific(spaces2TypesEntity: Spaces2TypesEntity? = null, type: String? = null): Boolean {
        if (type.isNullOrEmpty()) {
            val isStandardBookingDuration = (spaces2TypesEntity ?: spaceType)?.standardBookingDuration?.enable == true
            if (!isStandardBookingDuration || isMidnight) return false
        } else {
            val isStandardBookingDuration = (getStandardBookingDurationType(type) ?: spaceType)?.standardBookingDuration?.enable == true
            if (!isStandardBookingDuration || isMidnight) return false
        }

        return true
    }

    /**
     * An empty list gives true. One type outside nonSBDTypes without the duration enabled gives
     * false.
     */
    private fun allTypesSBDEnabled(): Boolean {
        for (item in spaceTypeEntities) {
            if (item.type in nonSBDTypes) continue
            if (item.standardBookingDuration?.enable == true) continue
            return false
        }

        return true
    }

    fun shouldDisableAllDayLabel(): Boolean {
        return !allTypesSBDEnabled()
    }

    // Last remote type of the given kind with standard booking duration enabled, otherwise the selected space type.
    fun getStandardBookingDurationType(type: String?): Spaces2TypesEntity? {
        // A null it.type never matches. Before getTypes fills remoteTypes, value is null and
        // spaceType is returned.
        val filteredTypes = remoteTypes.value?.filter {
            it.type?.equals(type) == true && it.standardBookingDuration?.enable == true
        }

        return filteredTypes?.lastOrNull() ?: spaceType
    }

    /**
     * Each date and zone stay as given. Only hour, minute and second change, taken from
     * toZoneDateTime() of the duration's start or end text, and nanoseconds come from the input.
     * Example: a start of 10 Mar 14:30 with a duration start of 09:00 gives 10 Mar 09:00. A side
     * is null if the type, its time text, the conversion or the input date is null.
     */
    private fun getStandardBookingDurationZDateTime(
        startDateTime: ZonedDateTime?,
        endDateTime: ZonedDateTime?,
        selectedItem: Spaces2TypesEntity? = null,
    ): Pair<ZonedDateTime?, ZonedDateTime?> {
        val currentType = selectedItem ?: spaceType
        val sbdStartDateTime =
            currentType?.standardBookingDuration?.startTime?.let { start ->
                val startSbdZDateTime =
                    start.toZoneDateTime()?.let { sbdDateTime ->
                        startDateTime?.withHour(sbdDateTime.hour)?.withMinute(sbdDateTime.minute)?.withSecond(sbdDateTime.second)
                    }
                startSbdZDateTime
            }
        val sbdEndDateTime =
            (selectedItem ?: spaceType)?.standardBookingDuration?.endTime?.let { end ->
                val endSbdZDateTime =
                    end.toZoneDateTime()?.let { sbdDateTime ->
                        endDateTime?.withHour(sbdDateTime.hour)?.withMinute(sbdDateTime.minute)?.withSecond(sbdDateTime.second)
                    }

                endSbdZDateTime
            }
        return Pair(sbdStartDateTime, sbdEndDateTime)
    }

    /**
     * Both dates are kept, with clock times taken from Spaces2Helper.getDecrementDateTime() and
     * from updateEndDateTime of that value. A null end value yields 00:00:00.
     */
    fun getDefaultZDateTime(
        startTime: ZonedDateTime?,
        endTime: ZonedDateTime?,
    ): Pair<ZonedDateTime?, ZonedDateTime?> {
        val incrementDateTime = Spaces2Helper.getDecrementDateTime()
        val incrementEndDateTime = Spaces2Helper.updateEndDateTime(incrementDateTime)

        val newStartDateTime = startTime?.withHour(incrementDateTime.hour)?.withMinute(incrementDateTime.minute)?.withSecond(incrementDateTime.second)
        val newEndDateTime = endTime?.withHour(incrementEndDateTime?.hour ?: 0)?.withMinute(incrementEndDateTime?.minute ?: 0)?.withSecond(incrementEndDateTime?.second ?: 0)
        return Pair(newStartDateTime, newEndDateTime)
    }

    private fun getCurrentStartZDateTime(
        currentDateTime: ZonedDateTime,
        startZDateTime: ZonedDateTime?,
        endZDateTime: ZonedDateTime?,
    ): ZonedDateTime? {
        // This applies only to a single-day window whose end date matches today by min(). Then, if
        // the current time in spaceTimeZoneId lies between the duration start and end according to
        // isBetween, the start becomes Spaces2Helper.getDecrementDateTime().
        if (isSingleDay) {
            val selectedDate = currentDateTime.min()
            val endDate = endZDateTime?.min()

            if (selectedDate == endDate) {
                val currentDateTime = ZonedDateTime.now(spaceTimeZoneId)
                val isMatchSBD = currentDateTime.isBetween(startZDateTime, endZDateTime)

                if (isMatchSBD == true) {
                    return Spaces2Helper.getDecrementDateTime()
                }
            }
        }
        return startZDateTime
    }

    /**
     * This moves value's clock time to the selected type's duration start. It returns value
     * unchanged when the duration doesn't apply or its start text yields null.
     */
    fun getStandardBookingDurationStartTime(value: ZonedDateTime): ZonedDateTime {
        val isStandardBookingDuration = getIsStandardBookingSpecific(spaceType)
        val standardBookingStartTime =
            if (
                isStandardBookingDuration
            ) {
                spaceType?.standardBookingDuration?.startTime?.toZoneDateTime()?.let {
                    value.withHour(it.hour).withMinute(it.minute).withSecond(it.second)
                }
            } else {
                null
            }
        return standardBookingStartTime ?: value
    }

    fun getIsMidnight(): Boolean {
        return isMidnight
    }

    fun getIsSingleDay(): Boolean {
        return isSingleDay
    }

    /**
     * Returns an empty string when no type or duration name is set.
     */
    fun getSBDName(): String {
        return spaceType?.standardBookingDuration?.name ?: ""
    }

    fun getTypes() {
        // The fetch runs only while isNullOrEmpty reports remoteTypes as empty. Both loading
        // updates share one key taken from the current time in milliseconds.
        if (remoteTypes.isNullOrEmpty()){
            viewModelScope.launch {
                val key = System.currentTimeMillis().toString()
                loading.value = Pair(key, LoadState.LOADING)
                val result = Spaces2Api.getTypes().toApiEntity<List<Spaces2TypesEntity>>().toArrayList()
                remoteTypes.value = result
                loading.value = Pair(key, LoadState.FINAL)
            }
        }

    }
    /**
     * Dates go out as yyyy-MM-dd and times as HH:mm:ss. Each call fetches again without setting
     * loading.
     */
    fun getRecentlyBook(startDate: ZonedDateTime, endDate: ZonedDateTime){
        viewModelScope.launch {
            val result = Spaces2Api.reservationsApi.getRecentlyBook(startDate.format("yyyy-MM-dd"), startDate.format("HH:mm:ss"), endDate.format("yyyy-MM-dd"), endDate.format("HH:mm:ss")).toApiEntity<List<RecentlyEntity>>().toArrayList()
            remoteRecentlyBook.value = result
        }
    }
}

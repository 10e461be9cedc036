/*
 * Keeps the default and selected building and floor for the current meeting, and supplies the date
 * and time helpers the spaces screens use. location() fills the defaults from the API under a
 * mutex, and onMeetingChanged clears them so the next call fetches again. The time helpers snap
 * minutes to a list of interval minutes, set explicitly or read from settings.
 * getDecrementDateTime, getIncrementDateTime, getAllTimeMillis and the "Today" check in both date
 * formatters all depend on that list. A flag for the unauthorized dialog and a LongRange
 * subtraction helper complete the object.
 */
package com.ixrodex.spaces2.sources

import android.text.format.DateFormat
import com.ixrodex.R
import com.ixrodex.api.exception.UnauthorizedException
import com.ixrodex.basic.BusinessApp
import com.ixrodex.main.source.meetings.entities.Meeting
import com.ixrodex.main.source.meetings.entities.getZoneDateTimeNow
import com.ixrodex.main.source.meetings.entities.getZoneId
import com.ixrodex.spaces2.sources.entities.BuildingEntity
import com.ixrodex.spaces2.sources.entities.UserLocationEntity
import com.ixrodex.utils.AppTime
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.GlobalSetting
import com.ixrodex.utils.SettingType
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.customLocale
import com.melvetix.common.ext.format
import com.melvetix.common.ext.isSameDay
import com.melvetix.common.ext.plusHours
import com.melvetix.common.ext.plusMinutes
import com.melvetix.common.ext.string
import com.melvetix.common.ext.toEpochMilli
import com.melvetix.common.ext.toZonedDateTime
import com.melvetix.common.ext.truncate2Day
import com.melvetix.common.ext.truncate2Hours
import com.melvetix.widget.dialog.CXDialog
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.adapter.rxjava2.toApiEntity

object Spaces2Helper : GlobalHelper.OnMeetingSwitchListener {
    const val dateFormat = "yyyy-MM-dd"
    private const val weekdayDateFormat = "EEE, MMM d"
    const val timeFormat = "HH:mm:ss"

    /**
     * The defaults come from the server or from a fallback, while selBuildingId and selFloorId
     * hold what the screens use; location() copies the defaults into the selection.
     */
    private var defaultBuildingId: String? = null
    private var defaultFloorId: String? = null
    var selFloorId: String? = null
    var selBuildingId: String? = null
    /**
     * Serializes concurrent location() calls, so one fetch finishes writing the defaults before
     * another call reads them.
     */
    private val loadingMutex = Mutex()

    /**
     * Registration happens on first access to the object, so it is in place before any default is
     * loaded.
     */
    init {
        GlobalHelper.addOnMeetingSwitchListener(this)
    }

    fun setDefaultFloorId(id: String?) {
        defaultFloorId = id
    }

    fun getDefaultFloorId(): String? {
        return defaultFloorId
    }

    fun setDefaultBuildingId(id: String?) {
        defaultBuildingId = id
    }

    fun getDefaultBuildingId(): String? {
        return defaultBuildingId
    }

    // Resolves the default building and floor, falling back to the meeting's campus floor
    // or to the only floor of the only building.
    suspend fun location(fetch: Boolean): Boolean {
        loadingMutex.withLock {
            // Cached path: the network is skipped only when both defaults are known, and the
            // selection is overwritten only if one of its ids is missing, so a user's existing
            // choice is kept.
            if (!fetch && !defaultBuildingId.isNullOrEmpty() && !defaultFloorId.isNullOrEmpty()) {
                if (selBuildingId.isNullOrEmpty() || selFloorId.isNullOrEmpty()) {
                    selBuildingId = defaultBuildingId
                    selFloorId = defaultFloorId
                }
                return true
            }

            val locationEntity = Spaces2Api.getUserDefaultLocation().toApiEntity<UserLocationEntity>()
            // Server values replace the defaults even when null, so the fallbacks below only run
            // when the server has no default floor.
            defaultBuildingId = locationEntity?.defaultBuilding
            defaultFloorId = locationEntity?.defaultFloor

            val meetingDefaultCampusLocationId = GlobalHelper.meeting?.defaultCampusLocationId
            val buildingData = Spaces2Api.getBuildings().toApiEntity<List<BuildingEntity>>()
            if (defaultFloorId.isNullOrEmpty()) {
                if (!meetingDefaultCampusLocationId.isNullOrEmpty() && buildingData != null) {
                    // The loop does not break, so if several buildings contain a floor with the
                    // campus id, the last matching building wins.
                    for (building in buildingData) {
                        val tmpCampusFloor =
                            building.floors?.firstOrNull { it?.id == meetingDefaultCampusLocationId }
                        if (!building.id.isNullOrEmpty() && !tmpCampusFloor?.id.isNullOrEmpty()) {
                            defaultBuildingId = building.id
                            defaultFloorId = tmpCampusFloor?.id
                        }
                    }
                }
            }

            // Last fallback: with exactly one building that has exactly one floor, that pair
            // becomes the default; any other layout leaves the ids unresolved.
            if (defaultBuildingId.isNullOrEmpty() || defaultFloorId.isNullOrEmpty()) {
                if (buildingData?.size == 1) {
                    if (buildingData.first().floors?.size == 1) {
                        defaultBuildingId = buildingData.first().id
                        defaultFloorId = buildingData.first().floors?.first()?.id
                    }
                }
            }

            // Success needs only a building id, so selFloorId can be null or empty when true is
            // returned.
            if (!defaultBuildingId.isNullOrEmpty()) {
                selBuildingId = defaultBuildingId
                selFloorId = defaultFloorId
                return true
            }

            return false
        }
    }

    /**
     * For multi-day ranges, builds a numeric pattern from the device's date order; for example the
     * order d, M, y yields "d/M/yy". "Today" means the same day as the current time snapped down
     * to an interval in the meeting's zone.
     */
    fun dateShowFormat(startDate: ZonedDateTime, endDate: ZonedDateTime): Pair<String, DateRangeType> {
        var defaultFormat = "M/d/yy"
        try {
            // Cleared so the loop builds the pattern from scratch; if reading the order throws,
            // the fixed "M/d/yy" pattern is used instead.
            defaultFormat = ""
            DateFormat.getDateFormatOrder(BusinessApp.instance()).forEach {
                if (defaultFormat.isNotEmpty()) {
                    defaultFormat += "/"
                }
                when (it) {
                    'y' -> {
                        defaultFormat += "yy"
                    }

                    'L', 'M' -> {
                        defaultFormat += "M"
                    }

                    'd' -> {
                        defaultFormat += "d"
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            defaultFormat = "M/d/yy"
        }

        val isSameDay = startDate.isSameDay(endDate)
        return if (isSameDay) {
            val isToday = startDate.isSameDay(getDecrementDateTime())
            if (isToday) {
                Pair(
                    BusinessApp.instance().string(R.string.Today) + ", " + startDate.format("MMM d") + delegateOrdinalAbbrev(startDate.dayOfMonth),
                    DateRangeType.SINGLE_DAY
                )
            } else {
                Pair(
                    startDate.format(weekdayDateFormat)
                            + delegateOrdinalAbbrev(startDate.dayOfMonth),
                    DateRangeType.SINGLE_DAY
                )
            }
        } else {
            Pair(
                (startDate.format(defaultFormat)
                        + " - "
                        + endDate.format(defaultFormat)),
                DateRangeType.MULTI_DAYS
            )
        }
    }

    /**
     * Unlike dateShowFormat, a multi-day range uses the weekday pattern with ordinals at both
     * ends, and the start gets the "Today" prefix when it falls on the current day.
     */
    fun dateShowFormat2(startDate: ZonedDateTime, endDate: ZonedDateTime): String {
        val isSameDay = startDate.isSameDay(endDate)
        return if (isSameDay) {
            val isToday = startDate.isSameDay(getDecrementDateTime())
            if (isToday) {
                BusinessApp.instance().string(R.string.Today) + ", " +
                        startDate.format("MMM d") +
                        delegateOrdinalAbbrev(startDate.dayOfMonth)
            } else {
                startDate.format(weekdayDateFormat) + delegateOrdinalAbbrev(startDate.dayOfMonth)
            }
        } else {
            var startDateString: String
            var endDateString: String
            val isToday = startDate.isSameDay(getDecrementDateTime())
            startDateString = if( isToday ){
                BusinessApp.instance().string(R.string.Today) + ", " +
                        startDate.format("MMM d")
            } else {
                startDate.format(weekdayDateFormat)
            }
            startDateString +=
                delegateOrdinalAbbrev(startDate.dayOfMonth)
            endDateString =
                endDate.format(weekdayDateFormat) + delegateOrdinalAbbrev(endDate.dayOfMonth)
            "$startDateString - $endDateString"
        }
    }

    fun timeShowFormat(): String {
        return if (DateFormat.is24HourFormat(BusinessApp.instance()))
            "H:mm"
        else
            "h:mm a"
    }

    /**
     * strDate may hold "date time" separated by a space; a non-empty strTime takes precedence over
     * that second part. The value is built in the zone resolved from timezone, then converted
     * through epoch millis into the meeting's zone. A string that does not match dateFormat or
     * timeFormat makes the parse throw.
     */
    fun toDateTime(strDate: String?, strTime: String?, timezone: String?): ZonedDateTime? {
        val dateTimes = strDate?.split(" ")
        val date = dateTimes?.firstOrNull()
        val time = if (strTime.isNullOrEmpty()) dateTimes?.getOrNull(1) else strTime
        val zoneId = GlobalHelper.meeting.getZoneId(timezone)

        if (!date.isNullOrEmpty()) {
            var result =
                LocalDate.parse(date, DateTimeFormatter.ofPattern(dateFormat)).atStartOfDay(zoneId)
            if (!time.isNullOrEmpty()) {
                val localTime = LocalTime.parse(time, DateTimeFormatter.ofPattern(timeFormat))
                result = result.withHour(localTime.hour).withMinute(localTime.minute)
                    .withSecond(localTime.second)
                return result.toEpochMilli().toZonedDateTime(GlobalHelper.meeting.getZoneId())
            } else {
                return result.toEpochMilli().toZonedDateTime(GlobalHelper.meeting.getZoneId())
            }
        } else {
            return null
        }
    }

    /**
     * Only the defaults are cleared, so the next location(false) call reaches the network while
     * the old selection stays in place until then.
     */
    override fun onMeetingChanged(old: Meeting?, meeting: Meeting?) {
        defaultBuildingId = null
        defaultFloorId = null
    }

    enum class DateRangeType { SINGLE_DAY, MULTI_DAYS }

    /**
     * An empty list means getIntervalMinutes() reads from settings on every call.
     */
    private var intervalMinutes = listOf<Int>()
    /**
     * Paired by index with endIntervalMinutes: a start minute of 0–14 gives an end at the hour
     * plus 30, 15–29 gives plus 45, and so on. For example, 10:20 becomes 10:45 and 10:50 becomes
     * 11:15.
     */
    private val endIntervalMinutesAnchor = arrayListOf(14, 29, 44, 59)
    private val endIntervalMinutes = arrayListOf(30, 45, 60, 75)

    fun setIntervalMinutes(intervalMinutes: List<Int>) {
        this.intervalMinutes = intervalMinutes
    }

    fun getIntervalMinutes(): List<Int> {
        if (intervalMinutes.isNotEmpty()) return intervalMinutes
        val default = listOf(0, 15, 30, 45)
        // Without set intervals, read from settings on every call. A non-array or missing property
        // falls back to quarter hours.
        val settings = GlobalSetting.newSpaceTimeSelectorIncrements() ?: return default
        return if (settings.value) {
            val property =
                settings.properties.firstOrNull { it.key == "newSpace_time_selector_intervals" }
            if (property?.type == SettingType.ARRAY) {
                // Values go through Double because settings arrays may carry numbers such as 15.0;
                // entries that are not numeric are dropped.
                val intervalMinutes = property.value as? ArrayList<*>
                intervalMinutes?.mapNotNull { it.toString().toDoubleOrNull()?.toInt() }
                    ?: default
            } else {
                default
            }
        } else {
            default
        }
    }

    /**
     * Ranges are inclusive at both ends and the loop never stops early, so a minute on a boundary
     * maps to the later interval. With the quarter-hour defaults, 20 becomes 15, 30 stays 30 and
     * 50 becomes 45. A minute below the first interval is returned unchanged.
     */
    fun getDecrementIntervalMinute(minute: Int): Int {
        var result = minute
        getIntervalMinutes().forEachIndexed { index, interval ->
            val next = getIntervalMinutes().getOrNull(index + 1) ?: 60
            if (minute in interval..next) {
                result = interval
            }
        }
        return result
    }

    /**
     * With the defaults, 20 becomes 30, 45 stays 45 and 50 becomes 60. A result of 60 rolls into
     * the next hour once it is added to the truncated hour.
     */
    fun getIncrementIntervalMinute(minute: Int): Int {
        var result = minute
        getIntervalMinutes().forEachIndexed { index, interval ->
            val next = getIntervalMinutes().getOrNull(index + 1) ?: 60
            when (minute) {
                interval -> {
                    result = interval
                }

                in interval..next -> {
                    result = next
                }
            }
        }
        return result
    }

    /**
     * Truncates to the hour, then adds the snapped minute; for example, 10:20 becomes 10:15.
     * Without an argument, it uses the current time in the meeting's zone.
     */
    fun getDecrementDateTime(dateTime: ZonedDateTime? = null): ZonedDateTime {
        val d = dateTime ?: GlobalHelper.meeting.getZoneDateTimeNow()
        val mins = getDecrementIntervalMinute(d.minute)
        return d.truncate2Hours().plusMinutes(mins)
    }

    fun getIncrementDateTime(dateTime: ZonedDateTime? = null): ZonedDateTime {
        val d = dateTime ?: GlobalHelper.meeting.getZoneDateTimeNow()
        val mins = getIncrementIntervalMinute(d.minute)
        return d.truncate2Hours().plusMinutes(mins)
    }

    /**
     * Lists every slot's epoch millis from the snapped start up to the snapped end. Hours run from
     * the start hour to the end hour plus 24 for each day between them; adding them to the start's
     * midnight rolls into the following days. For example, 9:20 to 11:10 on one day gives 9:15,
     * 9:30 through 10:45, and then 11:00.
     */
    fun getAllTimeMillis(start: ZonedDateTime, end: ZonedDateTime): ArrayList<Long> {
        var fullStart = getDecrementDateTime(start)
        val fullEnd = getDecrementDateTime(end)
        val result = arrayListOf<Long>()
        var diffDays =
            ChronoUnit.DAYS.between(fullStart.toLocalDate(), fullEnd.toLocalDate()).toInt()
        (fullStart.hour until fullEnd.hour + diffDays * 24).forEach { hour ->
            val d = fullStart.truncate2Day().plusHours(hour)
            var i = if (fullStart.hour == hour) {
                // If the start minute is not in the list, indexOf gives -1; getOrNull(-1) adds
                // nothing, and i still advances to 0, so the whole hour is emitted.
                Spaces2Helper.getIntervalMinutes().indexOf(fullStart.minute)
            } else {
                0
            }
            while (i < Spaces2Helper.getIntervalMinutes().size) {
                Spaces2Helper.getIntervalMinutes().getOrNull(i++)?.also { mins ->
                    result.add(d.truncate2Hours().plusMinutes(mins).toEpochMilli())
                }
            }
        }
        // The end slot falls in an hour the loop excludes, so it is appended here unless it is
        // already present.
        if (!result.contains(fullEnd.toEpochMilli())) {
            result.add(fullEnd.toEpochMilli())
        }
        return result
    }

    fun updateEndDateTime(startTime: ZonedDateTime?, endTime: ZonedDateTime? = null): ZonedDateTime? {
        startTime ?: return null
        // An end is kept only when it is strictly after the start; otherwise a default end is
        // derived from the start minute.
        if (endTime != null && startTime.isBefore(endTime)) {
            return endTime
        }
        val minute = startTime.minute
        endIntervalMinutesAnchor.forEachIndexed { index, interval ->
            if (minute in 0..interval) {
                return startTime.truncate2Hours().plusMinutes(endIntervalMinutes[index])
            }
        }
        return startTime
    }

    /**
     * Callers set this while the dialog is up, and both dialog buttons reset it; the dialog cannot
     * be cancelled, so one button must be pressed.
     */
    private var isShowingUnauthorized: Boolean = false

    fun isShowingUnauthorized(): Boolean {
        return isShowingUnauthorized
    }

    fun setShowingUnauthorized(showing: Boolean) {
        isShowingUnauthorized = showing
    }

    fun unauthorizedPopup(activity: BasicActivity, it: UnauthorizedException) {
        CXDialog(activity)
            .cancelable(false)
            .message(activity.string(R.string.Unauthorized_tips))
            .onPositive(R.string.Login) { _ ->
                isShowingUnauthorized = false
                activity.onUnauthorized(it)
            }
            .onNegative(R.string.Close) { _ ->
                isShowingUnauthorized = false
            }
            .show()
    }

    // Returns the parts of this range that are not covered by the given ranges.
    internal fun LongRange.minus(ranges: Collection<LongRange>): List<LongRange> {
        // An empty collection returns a one-element list holding this range.
        if (ranges.isEmpty()) return ArrayList<LongRange>(1).apply { add(this@minus) }
        var remainder = this
        val sorted = ranges.sortedBy { it.first }
        val preprocessed = ArrayList<LongRange>().apply {
            var current = sorted.first()
            for (range in sorted.drop(1))
                // Ranges that overlap or share an endpoint are merged, because a merge happens
                // whenever the next start is not past the current end.
                current = if (range.first > current.last) {
                    add(current)
                    range
                } else {
                    current.first..maxOf(current.last, range.last)
                }
            add(current)
        }
        return ArrayList<LongRange>().apply {
            for (range in preprocessed) {
                // Stops once the remainder is used up or ends at or before the next range's start.
                // The pieces share endpoints with the subtracted ranges: (0..100) minus [10..20,
                // 15..30, 50..60] merges to 10..30 and 50..60, and gives 0..10, 30..50 and
                // 60..100.
                if (remainder.isEmpty() || remainder.last <= range.first) break
                if (range.first > remainder.first) add(remainder.first..range.first)
                remainder = maxOf(range.last, remainder.first)..remainder.last
            }
            if (!remainder.isEmpty()) add(remainder)
        }
    }

    /**
     * Chosen by the app's custom locale language: English uses AppTime's ordinal suffix, Japanese
     * and Chinese return the same fixed one-character suffix, and any other language gets an empty
     * string.
     */
    fun delegateOrdinalAbbrev(day: Int): String {
        return if (BusinessApp.instance().customLocale.language == Locale.ENGLISH.language) {
            AppTime.ordinalAbbrev(day)
        } else if (BusinessApp.instance().customLocale.language == Locale.JAPANESE.language) {
            "\u65e5"
        } else if (BusinessApp.instance().customLocale.language == Locale.CHINESE.language) {
            "\u65e5"
        } else ""
    }
}

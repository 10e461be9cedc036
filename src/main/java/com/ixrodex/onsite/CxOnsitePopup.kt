/*
 * Shows a bottom-sheet calendar of the days a user is onsite at a campus, month by month, and lets
 * users edit only their own schedule. showPopup first loads the user's campuses and picks
 * selectedCampus, then builds and shows the popup. onCreate wires the views and adapter callbacks
 * and sets the adapter's zone, minDate, year and month; onShow then loads the marked days for that
 * month. Taps on a day call the add or delete API and update cacheOnsiteDay and the cell style,
 * while month and year arrows change the adapter's month and reload through a debounced,
 * cancellable job. selectedCampus, cacheCampus, cacheOnsiteDay and the adapter's year, month and
 * minDate are shared across these paths.
 */
package com.ixrodex.onsite

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.CxTrackingFirebase
import com.ixrodex.R
import com.ixrodex.attendees.ui.recruiter_student.isMe
import com.ixrodex.basic.BasicUserEntity
import com.ixrodex.basic.fullname
import com.ixrodex.basic.uuid
import com.ixrodex.utils.AppTime
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.GlobalSetting
import com.melvetix.common.DeviceUtils
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.localeName
import com.melvetix.common.ext.min
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.toArrayList
import com.melvetix.common.ext.toast
import com.melvetix.common.ext.visible
import com.melvetix.common.logger.printInfo
import com.melvetix.widget.SVGImageColorView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import java.time.Year
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch

class CxOnsitePopup(
    val ctx: Context,
    val userEntity: BasicUserEntity
) :
    BottomPopupView(ctx) {
    /**
     * ctx must be a BasicActivity or construction throws ClassCastException; its lifecycleScope
     * runs every coroutine here and its keyed loaders wrap the campus request.
     */
    private val activity = ctx as BasicActivity
    val api by lazy {
        ctx.cxOnsite()
    }

    /*非全局的*/
    private val popupLoading by lazy {
        PopupLoading(ctx)
    }
    private val dateAdapter by lazy {
        OnsiteDateAdapter()
    }

    private val globalSetting by lazy {
        GlobalSetting(ctx)
    }

    /**
     * Stays null until getUserCampus returns a result; while null the campus picker only shows a
     * toast.
     */
    private var cacheCampus: List<OnsiteCampus>? = null
    /**
     * Holds the onsite entries of the month on screen; each load replaces it and add/delete change
     * it in place, so a day-of-month lookup is valid only for that month.
     */
    private var cacheOnsiteDay: ArrayList<OnSiteDay>? = null
    /**
     * When null, zone lookups fall back to the system default and requests fall back to homeCampus
     * as the campus id.
     */
    private var selectedCampus: OnsiteCampus? = null

    override fun getImplLayoutId(): Int {
        return R.layout.user_onsite_popup
    }

    /**
     * Caps the sheet at 90% of the screen, e.g. a 2000 px screen gives 1800 px.
     */
    override fun getMaxHeight(): Int {
        return (DeviceUtils.screenHeight * .9f).toInt()
    }

    val userId: String
        get() {
            return userEntity.uuid()
        }

    val homeCampus: String
        get() = userEntity.homeCampus ?: ""

    private fun isMe(): Boolean {
        return userEntity.isMe()
    }

    /**
     * For example, a home campus named North is shown as "North (home campus)".
     */
    private fun makeLabel(onsiteCampus: OnsiteCampus): String {
        return if (onsiteCampus.isHomeCampus) {
            onsiteCampus.name + " (home campus)"
        } else onsiteCampus.name
    }

    val flow = flow<String> {

    }

    override fun onCreate() {
        super.onCreate()
        findViewById<SVGImageColorView>(R.id.btn_close).onClick {
            dismiss()
        }
        val title = if (isMe()) {
            "Set Your Onsite Schedule"
        } else {
            userEntity.fullname() + " Onsite Schedule"
        }
        // The edit hint and the "me" legend show only on the user's own schedule; the other legend
        // is the reverse.
        findViewById<TextView>(R.id.onsite_tab_to_change).visible(isMe())
        findViewById<LinearLayoutCompat>(R.id.onsite_label_for_me).visible(isMe())

        findViewById<TextView>(R.id.onsite_label_for_other_tv).text =
            userEntity.fullname() + " will be onsite"
        globalSetting.applyFrom(GlobalSetting.onsiteSchedule()) {
            remoteStr(
                findViewById<TextView>(R.id.onsite_label_for_me_1_tv),
                "onsiteSchedule_legend_onsite", "I"
            )

            remoteStr(
                findViewById<TextView>(R.id.onsite_label_for_me_2_tv),
                "onsiteSchedule_legend_notOnsite"
            )
            remoteStr(
                findViewById<TextView>(R.id.onsite_label_for_other_tv),
                "onsiteSchedule_legend_onsite", userEntity.fullname() ?: ""
            )
        }

        findViewById<LinearLayoutCompat>(R.id.onsite_label_for_other).visible(!isMe())

        findViewById<TextView>(R.id.onsite_popup_title).text = title
        // showPopup assigns selectedCampus before the popup is shown, so this label normally
        // starts filled; if it is null the label is empty.
        findViewById<TextView>(R.id.selected_campus_tv).text =
            selectedCampus?.let(this::makeLabel)
        dateAdapter.setMe(isMe())
        // The picker opens only after campuses have loaded; choosing one goes to onChangeCampus,
        // which resets the zone and reloads.
        findViewById<LinearLayoutCompat>(R.id.campus_list).onClick {
            if (cacheCampus != null) {
                CampusPopup(
                    activity,
                    findViewById(R.id.campus_list),
                    cacheCampus ?: arrayListOf(),
                    this::onChangeCampus
                ).showPopup()
                return@onClick
            } else {
                toast("no campus found.")
            }
        }
        // The previous-year arrow is dimmed whenever the shown year is not after minDate's year,
        // e.g. showing minDate's own year dims it.
        dateAdapter.setOnYearChanged {
            val minDate = dateAdapter.minDate
            if (minDate != null && dateAdapter.year.value > minDate.year) {
                findViewById<ImageView>(R.id.spaces2_timer_years_previous).alpha = 1f
            } else {
                findViewById<ImageView>(R.id.spaces2_timer_years_previous).alpha = 0.5f
            }
            findViewById<TextView>(R.id.spaces2_timer_year)
                .text = it.format(DateTimeFormatter.ofPattern("yyyy"))
        }
        dateAdapter.setOnMonthChanged {
            findViewById<TextView>(R.id.spaces2_timer_month).text = it.localeName()
        }
        // Taps on someone else's schedule reach the adapter but change nothing here.
        dateAdapter.setNotifyAddDay { day, holder ->
            if (isMe()) {
                doOnsiteAdd(day, holder)
            }
        }
        dateAdapter.setNotifyDelDay { day, holder ->
            if (isMe()) {
                doOnsiteDel(day, holder)
            }
        }
        // Seven columns, one per weekday.
        findViewById<RecyclerView>(R.id.spaces2_timer_date_picker_container).layoutManager =
            GridLayoutManager(ctx, 7)
        findViewById<RecyclerView>(R.id.spaces2_timer_date_picker_container)
            .adapter = dateAdapter
        findViewById<ImageView>(R.id.spaces2_timer_years_previous).apply {
            onClick {
                updateYear(-1)
            }
        }
        findViewById<ImageView>(R.id.spaces2_timer_years_forward).apply {
            onClick {
                updateYear(1)
            }
        }
        findViewById<SVGImageColorView>(R.id.spaces2_timer_month_forward).apply {
            onClick {
                updateMonth(1)
            }
        }
        findViewById<SVGImageColorView>(R.id.spaces2_timer_month_previous).apply {
            onClick {
                updateMonth(-1)
            }
        }
        // Runs last so the adapter has zone, minDate, year and month before onShow requests that
        // month's days.
        setDefaultTimeAndZoneId()
    }

    /**
     * Turns clicks into a flow; sample(1000) passes at most the latest click per second, and
     * awaitClose removes the listener when the collecting job in the activity scope is cancelled.
     */
    fun View.clickFlow(onEach: () -> Unit): Job {
        return callbackFlow<Unit> {
            this@clickFlow.onClick {
                trySend(Unit)
            }
            awaitClose {
                setOnClickListener(null)
            }
        }
            .sample(1000)
            .onEach {
                onEach()
            }
            .launchIn(activity.lifecycleScope)
    }

    val defaultZoneId
        get() = GlobalHelper.meeting?.timezone

    /**
     * Only the zone and minDate are reset; the shown year and month stay, and the days are
     * reloaded for the new campus.
     */
    private fun onChangeCampus(onsiteCampus: OnsiteCampus) {
        selectedCampus = onsiteCampus
        dateAdapter.zoneId = safeGetZoneId(selectedCampus?.timezone)
        val now = ZonedDateTime.now(safeGetZoneId(selectedCampus?.timezone))
        dateAdapter.minDate = now.min()

        findViewById<TextView>(R.id.selected_campus_tv).text = makeLabel(onsiteCampus)
        loadOnsiteDaysOnThisMonth(onsiteCampus.id)
    }

    /**
     * ZoneId.of throws for an unknown id such as "Mars/Base"; that case and a null timezone both
     * fall back to the system default zone.
     */
    private fun safeGetZoneId(timezone: String?): ZoneId {
        if (timezone == null) {
            return ZoneId.systemDefault()
        }
        return try {
            ZoneId.of(timezone)
        } catch (e: Exception) {
            "zone id error".printInfo("cx timezone")
            ZoneId.systemDefault()
        }
    }

    /**
     * Opens the calendar on the current month as seen in the campus zone, which can differ from
     * the device's month near midnight.
     */
    private fun setDefaultTimeAndZoneId() {
        dateAdapter.zoneId = safeGetZoneId(selectedCampus?.timezone)
        val now = ZonedDateTime.now(safeGetZoneId(selectedCampus?.timezone)).min()
        dateAdapter.apply {
            minDate = now
            year = Year.of(now.year)
            month = now.month
            notifyUpdateDaysOfMonth()
        }
    }

    /**
     * 新增加的在线天数
     */
    private fun doOnsiteAdd(day: ZonedDateTime, holder: OnsiteDateAdapter.DateViewHolder) {
        // Uses the selected campus id, or homeCampus when none is selected, and sends the day as
        // yyyy-MM-dd.
        activity.lifecycleScope.launch {
            popupLoading.showLoading()
            val string = AppTime.formatZoneDateTime(day, "yyyy-MM-dd")
            CxTrackingFirebase.cxTracking("onsite").name("add onsite").addition1(string).submit()
            val result = api.addOnsiteDay(selectedCampus?.id ?: homeCampus, string)
            val entity = result?.data
            if (result?.isSucceeded == true && entity != null) {
                val ids = entity.getAsJsonArray("ids")
                var id = ids.firstOrNull()?.asString
                // Without a returned id the day is still cached under this placeholder, so the
                // cell shows onsite and a later delete of that day sends the placeholder.
                if (id == null) {
                    id = "error"
                }
                // If cacheOnsiteDay is null nothing is cached, but the cell is still highlighted.
                cacheOnsiteDay?.add(OnSiteDay(id, day.dayOfMonth, true))
                holder.highlightStyle()
            } else {
                // On failure the cell goes back to the enabled style, undoing the tap.
                holder.enableStyle()
            }
            popupLoading.dismiss()
        }
    }

    /**
     * 删除的在线天数
     */
    private fun doOnsiteDel(day: ZonedDateTime, holder: OnsiteDateAdapter.DateViewHolder) {
        activity.lifecycleScope.launch {
            popupLoading.showLoading()
            // Matches by day of month only, which holds because the cache covers just the shown
            // month; with no match the delete is sent without a real id.
            val onSiteDay = cacheOnsiteDay?.firstOrNull {
                it.day == day.dayOfMonth
            }

            val string = AppTime.formatZoneDateTime(day, "yyyy-MM-dd")
            CxTrackingFirebase.cxTracking("onsite").name("remove  onsite").addition1(string).submit()
            val result = api.delOnsiteDay(selectedCampus?.id ?: homeCampus, onSiteDay?.id ?: "")

            // On failure the cell keeps its onsite style and the cache is untouched; the loader is
            // dismissed in both cases.
            if (result?.isSucceeded == true) {
                cacheOnsiteDay?.let { list ->
                    list.remove(list.firstOrNull {
                        it.id == onSiteDay?.id
                    })
                }
                holder.enableStyle()
            }
            popupLoading.dismiss()
        }
    }

    /**
     * The sheet only shows after showPopup has chosen a campus, so this load uses that campus when
     * one was found.
     */
    override fun onShow() {
        super.onShow()
        CxTrackingFirebase.cxTracking("onsite").name("open onsite").submit()
        loadOnsiteDaysOnThisMonth(selectedCampus?.id ?: homeCampus)
    }

    /**
     * Tracks the latest month load so a newer request can cancel an older one.
     */
    private var getOnSiteDaysJob: Job? = null

    private fun loadOnsiteDaysOnThisMonth(campusId: String) {
        // Cancelling here plus the 256 ms delay below debounce loads; e.g. three quick month taps
        // within 200 ms send only the last request, and a cancelled job never shows its loader.
        if (getOnSiteDaysJob != null && getOnSiteDaysJob?.isActive == true) {
            getOnSiteDaysJob?.cancel()
            popupLoading.dismiss()
        }
        getOnSiteDaysJob = activity.lifecycleScope.launch {
            delay(256)
            popupLoading.showLoading()
            // Year and month are read after the delay, so they reflect the adapter at send time,
            // not at tap time.
            val year = dateAdapter.year.value.toString()
            val month = dateAdapter.month.value.toString()
            val result = api.getOnSiteDays(userId, campusId, year, month)
            // A null result leaves the old cache and selection in place.
            if (result != null) {
                cacheOnsiteDay = result.data?.toArrayList()
                // Each day number becomes midnight of that day in the shown month and the campus
                // zone, e.g. day 5 maps to 00:00 on the 5th.
                val list = cacheOnsiteDay?.map {
                    getDateTimeByDay(it.day)
                }
                dateAdapter.setSelected(list.toArrayList())
                dateAdapter.notifyUpdateDaysOfMonth()
            }
            popupLoading.dismiss()
        }
    }

    /**
     * The day must exist in the shown month; ZonedDateTime.of throws DateTimeException for, say,
     * 31 in a 30-day month.
     */
    private fun getDateTimeByDay(day: Int): ZonedDateTime {
        return ZonedDateTime.of(
            dateAdapter.year.value,
            dateAdapter.month.value,
            day,
            0,
            0,
            0,
            0,
            safeGetZoneId(selectedCampus?.timezone)
        )
    }


    /**
     * Forward steps are never blocked; a backward step that lands before minDate itself clamps the
     * view to minDate's year and month and dims both previous arrows. Otherwise only the year
     * changes and the month is kept. Returns true in every case.
     */
    private fun updateYear(year: Long): Boolean {
        val ft = dateAdapter.selectedYearMonth.plusYears(year)
        // 是否选择年的月限制
        val mt = dateAdapter.minDate
        mt?.let {
            if (year < 0 && ft.isBefore(it)) {
                findViewById<ImageView>(R.id.spaces2_timer_years_previous).alpha = 0.5f
                findViewById<SVGImageColorView>(R.id.spaces2_timer_month_previous).alpha = 0.5f
                dateAdapter.year = Year.of(it.year)
                dateAdapter.month = it.month
                switchOnsiteStatusByDate()
                return true
            }
        }

        findViewById<ImageView>(R.id.spaces2_timer_years_previous).alpha = 1f
        findViewById<SVGImageColorView>(R.id.spaces2_timer_month_previous).alpha = 1f
        dateAdapter.year = Year.of(ft.year)
        switchOnsiteStatusByDate()
        return true
    }

    /**
     * A backward step is refused, returning false and leaving the view as is, only when the result
     * is a month before minDate's.
     */
    private fun updateMonth(month: Long): Boolean {
        val ft = dateAdapter.selectedYearMonth.plusMonths(month)
        val mt = dateAdapter.minDate
        // 是否选择月月限制
        if (mt != null && month < 0 && ft.isBefore(mt.withDayOfMonth(1))) {
            findViewById<SVGImageColorView>(R.id.spaces2_timer_month_previous).alpha = 0.5f
            return false
        }
        findViewById<SVGImageColorView>(R.id.spaces2_timer_month_previous).alpha = 1f
        // Month and year are both copied because crossing a year boundary changes both, e.g. one
        // month forward from December lands in January of the next year.
        dateAdapter.month = ft.month
        dateAdapter.year = Year.of(ft.year)
        switchOnsiteStatusByDate()
        return true
    }

    /**
     * The grid is redrawn for the new month first, and the onsite marks follow once the debounced
     * load finishes.
     */
    private fun switchOnsiteStatusByDate() {
        dateAdapter.notifyUpdateDaysOfMonth()
        bottomPopupContainer.open()
        loadOnsiteDaysOnThisMonth(selectedCampus?.id ?: homeCampus)
    }


    /**
     * Entry point for showing the popup: the campus request runs under the activity's
     * "getUserCampus" loader, and the popup is shown even when that request returns null.
     */
    fun showPopup() {
        activity.lifecycleScope.launch {
            activity.showLoading("getUserCampus")
            val result = api.getUserCampus(userId)
            if (result != null) {
                cacheCampus = result.data
                // sortedByDescending keeps the original order within each group, so the home
                // campus moves to the front and the rest keep their order.
                cacheCampus?.forEach { it.isHomeCampus = it.id == homeCampus }
                cacheCampus = cacheCampus?.sortedByDescending { it.isHomeCampus }

                //优先会议对应的campus，其次已选中的，最后home campus
                this@CxOnsitePopup.selectedCampus = cacheCampus?.firstOrNull {
                    val meetingId = GlobalHelper.meeting?.id
                    !meetingId.isNullOrEmpty() && it.id == meetingId
                } ?: cacheCampus?.firstOrNull {
                    it.isSelected
                } ?: cacheCampus?.firstOrNull {
                    it.isHomeCampus
                }

            }
            activity.closeLoading("getUserCampus")
            // With isDestroyOnDismiss(true), dismissing the popup destroys it, so onDestroy below
            // runs after each dismissal.
            XPopup.Builder(ctx)
                .hasShadowBg(true)//是否有半透明背景
                .autoFocusEditText(false)//弹窗的时候是否自动让EditText获取焦点
                .autoOpenSoftInput(false)//是否启动自动开启输入法
                .moveUpToKeyboard(true)//输入法显示时，是否让弹窗跟随输入法上移
                .enableDrag(true)//是否可以拖拽
                .isDestroyOnDismiss(true)
                .asCustom(this@CxOnsitePopup)
                .show()
        }
    }

    /**
     * Closes any loader still showing, since a request may still be running when the popup is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        activity.closeLoading("getOnSiteDays")
        activity.closeLoading("getUserCampus")
        popupLoading.dismiss()
    }
}

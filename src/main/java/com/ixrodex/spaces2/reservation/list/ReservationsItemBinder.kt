/*
 * Fills one row of a reservations list from a ReservationsItemBean, choosing image, title,
 * location, time range, footer actions and check-in state from the reservation and the resource
 * types handed to the constructor. The row has two layers: a container with the details, and a
 * cancel panel behind it. Tapping cancel slides the container away, and Back slides it home.
 * Cancel, series cancel, check-in and item taps are passed out through four lambda properties,
 * which the owner sets. For the two cancel lambdas, the owner gets an onDone callback that shows
 * the cancelled tip on the row. Some footer visibilities are worked out from views set earlier in
 * the same bind, so the order of those steps matters.
 */
package com.ixrodex.spaces2.reservation.list

import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.ixrodex.R
import com.ixrodex.main.source.meetings.entities.getZoneDateTimeNow
import com.ixrodex.mec.AndroidxViewBinder
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.reservation.entities.bookedLabel
import com.ixrodex.spaces2.reservation.entities.endDateTime
import com.ixrodex.spaces2.reservation.entities.startDateTime
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.spaces2.sources.entities.Spaces2TypesMapping
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.ext.setTextOrGone
import com.ixrodex.widget.ImageLoader
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.NoUnderLine
import com.melvetix.common.ext.fadeVisible
import com.melvetix.common.ext.format
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.invisible
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.plusMinutes
import com.melvetix.common.ext.string
import com.melvetix.common.ext.visible
import com.melvetix.widget.SVGImageColorView
import com.melvetix.widget.dsl.dimen
import kotlinx.coroutines.launch

/**
 * The resource types are used to look up a reservation's type entry by matching type.
 * labelsAndTexts defaults to the global config and is read only to override the check-in texts.
 */
class ReservationsItemBinder(
    val spaces2Types: List<Spaces2TypesEntity>?,
    private val isOther: Boolean,
    private val labelsAndTexts: LabelsAndTexts? = GlobalHelper.config?.labelsAndTexts,
) :
    AndroidxViewBinder<ReservationsItemBean>() {

    /**
     * Every branch sets each view's state in both directions, visible and hidden, so nothing left
     * from an earlier bind of this view leaks into this one.
     */
    override fun onBindView(itemView: View, data: ReservationsItemBean, index: Int) {
        val reservation = data.reservation
        val activity = itemView.context as? BasicActivity
        // A null flag counts as not editable.
        val isEditable = reservation.isEditable == true    // true可以编辑取消
        // All-day rows get their own drawable, and other rows a plain colour, so the background is
        // always replaced.
        itemView.findViewById<FrameLayout>(R.id.spaces2_reservations_item_container)?.let {
            if (reservation.isAllDay) {
                it.background = ContextCompat.getDrawable(it.context, R.drawable.spaces2_allday_background)
            } else {
                it.background = ColorDrawable(ContextCompat.getColor(it.context, R.color.spaces2_background_2nd))
            }
        }
        itemView.findViewById<LinearLayoutCompat>(R.id.spaces2_reservations_item_footer)?.let {
            setMarginForIsAllDay(it, reservation.isAllDay)
        }
        // Clearing the cancelled tip and putting translationX back to 0 undoes a slide-out or a
        // cancel shown in an earlier bind.
        itemView.findViewById<TextView>(R.id.spaces2_reservation_cancel_label).gone()
        itemView.findViewById<FrameLayout>(R.id.spaces2_reservations_item_container).translationX = 0f
        itemView.findViewById<ImageView>(R.id.spaces2_reservations_item_allday_icon).visible(reservation.isAllDay)
        // The series calendar icon shows only for rows that are not all-day and have a seriesId.
        itemView.findViewById<SVGImageColorView>(R.id.spaces2_reservations_item_calendar_icon)
            .visible(!reservation.isAllDay && !reservation.seriesId.isNullOrEmpty())
        val resource = reservation.resources?.firstOrNull()
        // This is the type entry for the reservation, used below only to check its booking fields
        // for delegateFor.
        val resourceEntity = spaces2Types?.firstOrNull { it.type == reservation.type }

        // The image view is made visible first because the last branch below may have left it
        // invisible.
        itemView.findViewById<ImageLoader>(R.id.spaces2_reservations_item_image).visible()
        val image = resource?.image
        // With a resource image, it is loaded centre-cropped with dp_6 rounded corners. With no
        // resource at all, the virtual-meeting drawable is used. With a resource but no image, the
        // view goes invisible, which keeps its space.
        if (!image.isNullOrEmpty()) {
            itemView.findViewById<ImageLoader>(R.id.spaces2_reservations_item_image).load(image, {
                it.transform(CenterCrop(), RoundedCorners(itemView.context.dimen(R.dimen.dp_6)))
            })
        } else if (resource == null) {
            itemView.findViewById<ImageLoader>(R.id.spaces2_reservations_item_image).load(R.drawable.spaces2_virtual_meeting, {
                it.transform(CenterCrop(), RoundedCorners(itemView.context.dimen(R.dimen.dp_6)))
            })
        } else {
            itemView.findViewById<ImageLoader>(R.id.spaces2_reservations_item_image).invisible()
        }
        // The reservation title is shown only for room or virtual types, and other types hide it.
        if (Spaces2TypesMapping.isRoomOrVirtual(reservation.type)) {
            itemView.findViewById<TextView>(R.id.spaces2_reservations_item_title).setTextOrGone(reservation.title)
        } else {
            itemView.findViewById<TextView>(R.id.spaces2_reservations_item_title).gone()
        }
        itemView.findViewById<TextView>(R.id.spaces2_reservations_item_resource_name).setTextOrGone(resource?.name)
        // The location falls back in this order: reservation location, "building, floor", virtual
        // name, then a label for the virtual provider. For example, with building "B1" and floor
        // null the result is "B1". With both null, joinToString gives "", so the next fallback is
        // tried.
        var location = reservation.location
        if (location.isNullOrEmpty()) {
            location = arrayListOf(resource?.buildingName, resource?.floorName).filterNotNull().joinToString(", ")
        }
        if (location.isNullOrEmpty()) {
            location = reservation.virtualName
        }
        if (location.isNullOrEmpty()) {
            // An unknown virtualType gives null here, which is handed to setTextOrGone below.
            location = when (reservation.virtualType) {
                "zoom" -> {
                    itemView.string(R.string.spaces2_book_online_meeting_label_zoom)
                }
                "google" -> {
                    itemView.string(R.string.spaces2_book_online_meeting_label_google)
                }
                "teams" -> {
                    itemView.string(R.string.spaces2_book_online_meeting_label_microsoft)
                }
                "webex" -> {
                    itemView.string(R.string.spaces2_book_online_meeting_label_webex)
                }
                else -> null
            }
        }
        // Virtual types show the location in italics, and all other types reset it to normal, so a
        // reused view never keeps italics.
        if (Spaces2TypesMapping.isVirtual(reservation.type)) {
            itemView.findViewById<TextView>(R.id.spaces2_reservations_item_resource_location)
                .setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC)
        } else {
            itemView.findViewById<TextView>(R.id.spaces2_reservations_item_resource_location)
                .setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)
        }
        itemView.findViewById<TextView>(R.id.spaces2_reservations_item_resource_location)
            .NoUnderLine()
        itemView.findViewById<TextView>(R.id.spaces2_reservations_item_resource_location)
            .setTextOrGone(location)

        val start = reservation.startDateTime?.format(Spaces2Helper.timeShowFormat())
        val end = reservation.endDateTime?.format(Spaces2Helper.timeShowFormat())
        // Null ends are dropped, so a start of "09:00" with no end gives "09:00" with no dash.
        val text = arrayListOf(start, end).filterNotNull().joinToString(" - ")
        itemView.findViewById<TextView>(R.id.spaces2_reservations_item_time).setTextOrGone(text)
        // The accessibility text comes from the item's date, with the Today string passed in, not
        // from the time range.
        itemView.findViewById<TextView>(R.id.spaces2_reservations_item_time).contentDescription =
            formattedDate(data.date, itemView.string(R.string.Today))
        // other
        itemView.findViewById<TextView>(R.id.spaces2_reservations_item_other).visible()
        if (isEditable) {
            // The booked-by label appears only when the row is editable and the type's booking
            // fields hold a delegateFor key.
            val isDelegate = resourceEntity?.bookingFields?.any { it?.key == "delegateFor" } ?: false
            if (isDelegate) {
                itemView.findViewById<TextView>(R.id.spaces2_reservations_item_other)
                    .setTextOrGone(reservation.bookedLabel(itemView.context))
            } else {
                itemView.findViewById<TextView>(R.id.spaces2_reservations_item_other).gone()
            }
        } else {
            itemView.findViewById<TextView>(R.id.spaces2_reservations_item_other).gone()
        }

        // The trailing icon shows edit for editable rows and info for the rest.
        itemView.findViewById<SVGImageColorView>(R.id.spaces2_reservations_item_icon)
            .setImageResource(if (isEditable) R.drawable.spaces2_ic_edit else R.drawable.spaces2_ic_info)
        // The footer is made visible here. The check-in branch further down may hide it again, so
        // this line must stay before that branch.
        itemView.findViewById<LinearLayoutCompat>(R.id.spaces2_reservations_item_footer).visible()
        // withId needs both externalId and buildingExternalId on the resource. withRoute needs
        // route points. samePlace compares the reservation's meetingId to the current global
        // meeting.
        val withId = !resource?.externalId.isNullOrEmpty() && !resource?.buildingExternalId.isNullOrEmpty()
        val withRoute = !resource?.points.isNullOrEmpty()
        val samePlace = reservation.meetingId == GlobalHelper.meeting?.id
        // Navigation shows only when withId or withRoute holds and the meeting matches.
        itemView.findViewById<LinearLayoutCompat>(R.id.spaces2_reservations_item_navi)
            .gone(!(withId || withRoute) || !samePlace)

        itemView.findViewById<LinearLayoutCompat>(R.id.spaces2_reservations_item_navi).setOnClickListener {
            if (activity == null) return@setOnClickListener
            // withId wins over withRoute. The live map gets the placemark, and venueId prefers the
            // resource's fixed building id, falling back to the reservation's buildingExternalId.
            // Otherwise, the reservation itself is passed to the reservation map screen.
            activity.lifecycleScope.launch {
                if (withId) {
                    val buildingExternalId = resource?.fixBuildingExternalId()
                    Bundle().run {
                        putString("placemark", resource?.externalId)
                        putString("venueId", if (!buildingExternalId.isNullOrEmpty()) buildingExternalId else reservation.buildingExternalId)
                        SimpleRouter.P_LIVE_MAP.start(activity, 0, this)
                    }
                } else if (withRoute) {
                    Bundle().run {
                        putParcelable("ReservationEntity", reservation)
                        SimpleRouter.P_SPACES2_MAP_RESERVATION.start(activity, 0, this)
                    }
                }
            }
        }
        // This divider reads the navi visibility just set above, so it must come after that step.
        itemView.findViewById<View>(R.id.spaces2_reservations_item_navi_divide).gone(
            itemView.findViewById<LinearLayoutCompat>(R.id.spaces2_reservations_item_navi).visibility == View.GONE
        )

        // 加入会议
        itemView.findViewById<LinearLayoutCompat>(R.id.spaces2_reservations_item_join)
            .gone(reservation.virtualAction.isNullOrEmpty())
        // Opening the link is left to SimpleRouter.analysisUrl, with the activity, which may be
        // null.
        itemView.findViewById<LinearLayoutCompat>(R.id.spaces2_reservations_item_join).onClick {
            SimpleRouter.analysisUrl(activity, reservation.virtualAction)
        }
        itemView.findViewById<ImageView>(R.id.spaces2_reservations_item_join_icon).visible()
        // The join icon follows the same four virtualType values as the location labels. Any other
        // value hides the icon while the join button itself may stay.
        when (reservation.virtualType) {
            "zoom" -> {
                itemView.findViewById<ImageView>(R.id.spaces2_reservations_item_join_icon)
                    .setImageResource(R.drawable.spaces2_ic_zoom)
            }
            "google" -> {
                itemView.findViewById<ImageView>(R.id.spaces2_reservations_item_join_icon)
                    .setImageResource(R.drawable.spaces2_ic_google)
            }
            "teams" -> {
                itemView.findViewById<ImageView>(R.id.spaces2_reservations_item_join_icon)
                    .setImageResource(R.drawable.spaces2_ic_teams)
            }
            "webex" -> {
                itemView.findViewById<ImageView>(R.id.spaces2_reservations_item_join_icon)
                    .setImageResource(R.drawable.spaces2_ic_webex)
            }
            else -> {
                itemView.findViewById<ImageView>(R.id.spaces2_reservations_item_join_icon).gone()
            }
        }

        // 取消
        itemView.findViewById<LinearLayoutCompat>(R.id.spaces2_reservations_item_cancel).gone(
            itemView.findViewById<LinearLayoutCompat>(R.id.spaces2_reservations_item_navi).visibility == View.VISIBLE &&
                    itemView.findViewById<LinearLayoutCompat>(R.id.spaces2_reservations_item_join).visibility == View.VISIBLE
                    || !isEditable)
        // Cancel only slides the container left to reveal the confirm panel. No callback runs
        // until a confirm button is tapped.
        itemView.findViewById<LinearLayoutCompat>(R.id.spaces2_reservations_item_cancel).onClick {
            val view = itemView.findViewById<FrameLayout>(R.id.spaces2_reservations_item_container)
            moveOutAnimation(view)
        }
        // The join divider shows only when join and cancel are both visible.
        itemView.findViewById<View>(R.id.spaces2_reservations_item_join_divide).gone(
            itemView.findViewById<LinearLayoutCompat>(R.id.spaces2_reservations_item_join).visibility == View.GONE ||
                    itemView.findViewById<LinearLayoutCompat>(R.id.spaces2_reservations_item_cancel).visibility == View.GONE
        )
        // The binder passes itself to the listener along with the view and the reservation.
        itemView.findViewById<FrameLayout>(R.id.spaces2_reservations_item_container).onClick {
            onItemClickListener(this, itemView, reservation)
        }

        // 取消事件
        itemView.findViewById<TextView>(R.id.spaces2_reservation_back).onClick {
            val view = itemView.findViewById<FrameLayout>(R.id.spaces2_reservations_item_container)
            moveInAnimation(view)
        }
        // Cancel-all and its separator line appear only for reservations with a seriesId.
        itemView.findViewById<TextView>(R.id.spaces2_reservation_cancel_all).gone(reservation.seriesId.isNullOrEmpty())
        itemView.findViewById<View>(R.id.spaces2_reservation_cancel_all_line).gone(reservation.seriesId.isNullOrEmpty())
        itemView.findViewById<TextView>(R.id.spaces2_reservation_cancel_all).onClick {
            onBinderCancelSeries(reservation) {
                showCancelledTips(reservation, itemView, true)
            }
        }
        // Without a series, the day button reads Confirm with a single-cancel tip. With a series,
        // it reads as cancelling one day, with the series tip.
        if (reservation.seriesId.isNullOrEmpty()) {
            itemView.findViewById<TextView>(R.id.spaces2_reservation_cancel_day).setText(R.string.Confirm)
            itemView.findViewById<TextView>(R.id.spaces2_reservation_delete_label)
                .setText(R.string.spaces2_reservation_cancel_tips)
        } else {
            itemView.findViewById<TextView>(R.id.spaces2_reservation_cancel_day).setText(R.string.spaces2_reservation_cancel_day)
            itemView.findViewById<TextView>(R.id.spaces2_reservation_delete_label)
                .setText(R.string.spaces2_reservation_cancel_series_tips)
        }
        // The lambda passed in shows the non-series cancelled tip. The owner decides when to call
        // it.
        itemView.findViewById<TextView>(R.id.spaces2_reservation_cancel_day).onClick {
            onBinderCancelItem(reservation) {
                showCancelledTips(reservation, itemView, false)
            }
        }

        // check in
        // 已签到则显示签到完成；未签到时，当前时间晚于开始时间加签到窗口时间才显示签到按钮
        val checkIn = reservation.checkIn
        // Check-in UI appears only when enableCheckIn is exactly true, and a null checkIn hides
        // both views.
        if (checkIn != null && checkIn.enableCheckIn == true) {
            // 开启了签到
            if (checkIn.isCheckedIn == true) {
                itemView.findViewById<LinearLayout>(R.id.spaces2_reservations_item_checked_in).visible()
                itemView.findViewById<LinearLayoutCompat>(R.id.spaces2_reservations_item_checkin).gone()
            } else {
                itemView.findViewById<LinearLayout>(R.id.spaces2_reservations_item_checked_in).gone()
                // The window end is start plus checkInWindowsTime minutes, with null counting as
                // 0. For example, a start of 10:00 with a window of 15 gives 10:15. At 10:20 the
                // check-in button shows and the footer hides.
                val checkInWindowsTime = reservation.startDateTime?.plusMinutes(checkIn.checkInWindowsTime ?: 0)
                val isAfterCheckIn = getZoneDateTimeNow(GlobalHelper.meeting).isAfter(checkInWindowsTime)
                if (isAfterCheckIn) {
                    itemView.findViewById<LinearLayoutCompat>(R.id.spaces2_reservations_item_checkin).visible()
                    itemView.findViewById<LinearLayoutCompat>(R.id.spaces2_reservations_item_footer).gone()
                } else {
                    itemView.findViewById<LinearLayoutCompat>(R.id.spaces2_reservations_item_checkin).gone()
                }
            }
        } else {
            itemView.findViewById<LinearLayoutCompat>(R.id.spaces2_reservations_item_checkin).gone()
            itemView.findViewById<LinearLayout>(R.id.spaces2_reservations_item_checked_in).gone()
        }
        // The listener is attached whether or not the button is visible.
        itemView.findViewById<LinearLayoutCompat>(R.id.spaces2_reservations_item_checkin).onClick {
            onBinderCheckIn(reservation)
        }
        // Texts are replaced only when the config supplies them, and otherwise the layout's own
        // text stays.
        labelsAndTexts?.checkInText?.let {
            itemView.findViewById<TextView>(R.id.spaces2_reservations_item_checkin_text).setText(it)
        }
        labelsAndTexts?.checkedInText?.let {
            itemView.findViewById<TextView>(R.id.spaces2_reservations_item_checked_in_text).setText(it)
        }
    }

    override fun getLayoutId(): Int = R.layout.spaces2_reservations_list_item

    /**
     * Callback properties start as no-ops, so a bind works before the owner sets them. The cancel
     * callbacks receive an onDone for showing the row's tip.
     */
    var onBinderCancelSeries: (reservation: ReservationEntity, onDone: () -> Unit) -> Unit = { _, _ -> }

    var onBinderCancelItem: (reservation: ReservationEntity, onDone: () -> Unit) -> Unit = { _, _ -> }

    var onBinderCheckIn: (reservation: ReservationEntity) -> Unit = { }

    var onItemClickListener: (binder: ReservationsItemBinder, itemView: View, data: ReservationEntity) -> Unit =
        { _, _, _ -> }

    /**
     * Builds the cancelled tip from the reservation type's name. A room or virtual type with no
     * resources uses the virtual-meetings type name instead. A missing name becomes an empty
     * string, and isSeries picks which of the two messages is used.
     */
    fun showCancelledTips(entity: ReservationEntity, itemView: View, isSeries: Boolean) {
        val resourceType = spaces2Types?.firstOrNull { it.type == entity.type }
        var resourceName = resourceType?.name
        if (Spaces2TypesMapping.isRoomOrVirtual(resourceType?.type)) {
            if (entity.resources.isNullOrEmpty()) {
                resourceName =
                    spaces2Types?.firstOrNull { it.type == Spaces2TypesMapping.VIRTUAL_MEETINGS.type }?.name
            }
        }
        itemView.findViewById<TextView>(R.id.spaces2_reservation_cancel_label).also {
            it.setText(
                if (isSeries) itemView.string(R.string.spaces2_reservation_list_cancel2, resourceName ?: "")
                else itemView.string(R.string.spaces2_reservation_list_cancel1, resourceName ?: "")
            )
        }.fadeVisible()
    }

    /**
     * 布局左移
     */
    private fun moveOutAnimation(view: View) {
        // The container moves from 0 to minus its measured width, for example 1080 px to -1080,
        // over 360 ms.
        val width = view.measuredWidth.toFloat() * -1
        val animator = ObjectAnimator.ofFloat(view, "translationX", 0f, width)
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 360
        animator.start()
    }

    /**
     * 布局右移
     */
    private fun moveInAnimation(view: View) {
        // This reverses moveOutAnimation, from minus the measured width back to 0, so the width
        // must not change in between for the row to land at its start.
        val width = view.measuredWidth.toFloat() * -1
        val animator = ObjectAnimator.ofFloat(view, "translationX", width, 0f)
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 360
        animator.start()
    }

    /**
     * All-day rows get a dp_1 pixel margin on every side, and other rows are set to 0, which
     * clears a margin left by an earlier all-day bind. Nothing changes if the layout params are
     * not margin params.
     */
    private fun setMarginForIsAllDay(view: View, isAllDay: Boolean) {
        val margin = if (isAllDay) view.context.resources.getDimensionPixelSize(R.dimen.dp_1) else 0
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.setMargins(margin, margin, margin, margin)
            view.layoutParams = params
        }
    }
}

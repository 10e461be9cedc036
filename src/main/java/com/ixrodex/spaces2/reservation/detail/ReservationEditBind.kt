/*
 * Fills the reservation edit screen from one ReservationEntity and wires every control on it. The
 * function loads the type definitions from Spaces2Api, picks the one matching the reservation's
 * type or else its first resource's type, and uses it to decide which booking fields, tags and
 * external link buttons appear. The current start, end and type sit in Ref holders shared with the
 * date, attendee, delegate and save handlers. Fragment state is reset or seeded here and then
 * changed by the online-meeting switch listeners: selectedAttendees, keepSelectedAttendees and
 * onlineMeeting. Views are looked up by id each time, and several visibility checks read the
 * visibility set by earlier steps, so the order of the sections matters.
 */
package com.ixrodex.spaces2.reservation.detail

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.util.Linkify
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.R
import com.ixrodex.spaces2.book.FeaturesAdapter
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.reservation.entities.avInstructionLink
import com.ixrodex.spaces2.reservation.entities.endDateTime
import com.ixrodex.spaces2.reservation.entities.startDateTime
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.spaces2.sources.entities.Spaces2TypesMapping
import com.ixrodex.spaces2.sources.entities.getIcon
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.ext.load
import com.ixrodex.utils.ext.setTextOrGone
import com.ixrodex.utils.ext.underline
import com.ixrodex.widget.CButton
import com.ixrodex.widget.ImageLoader
import com.melvetix.common.ext.addOnPreDrawListenerOnce
import com.melvetix.common.ext.addTextChangedListener
import com.melvetix.common.ext.color
import com.melvetix.common.ext.forEachChildren
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.invisible
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.string
import com.melvetix.common.ext.toArrayList
import com.melvetix.common.ext.visible
import com.melvetix.widget.SVGImageColorView
import com.melvetix.widget.dsl.dimen
import com.kyleduo.switchbutton.SwitchButton

import retrofit2.adapter.rxjava2.toApiEntity

import java.time.ZonedDateTime
import kotlin.jvm.internal.Ref

/**
 * Suspends for the type request, so it must run in a coroutine. Each view is found again by id
 * rather than cached, so calling it again on the same view overwrites labels, visibility and click
 * handlers.
 */
internal suspend fun ReservationEditFragment.bindReservation(reservation: ReservationEntity, view: View) {
    // Refs because the date picker writes them. The click handlers below hold the refs themselves,
    // so later clicks see the updated range.
    val startDateTime = Ref.ObjectRef<ZonedDateTime?>().apply { element = reservation.startDateTime }
    val endDateTime = Ref.ObjectRef<ZonedDateTime?>().apply { element = reservation.endDateTime }
    // Only the first resource is shown. When it is null the reservation is treated as a virtual
    // meeting: the virtual-meeting image and name are used, and the tags block and the external
    // link buttons are not shown.
    val resourceFirst = reservation.resources?.firstOrNull()

    // Both lists are cleared before filling, so binding again does not append to the previous
    // attendees. keepSelectedAttendees then starts with the same entries as selectedAttendees.
    selectedAttendees.clear()
    keepSelectedAttendees.clear()
    selectedAttendees.addAll(reservation.attendees?.filterNotNull().toArrayList())
    keepSelectedAttendees.addAll(selectedAttendees)

    // The result may be null; every later use goes through safe calls, so a missing list leaves
    // spaces2Types null and skips the booking fields, tags and link buttons.
    val types = Spaces2Api.getTypes().toApiEntity()
    // The first lookup matches the reservation's own type; only when nothing matches is the first
    // resource's type tried.
    var spaces2Types: Spaces2TypesEntity? = types?.firstOrNull { it.type == reservation.type }
    if (spaces2Types == null)
        spaces2Types = types?.firstOrNull { it.type == resourceFirst?.type }
    // typeRef is the holder handed to ReservationEditDateClick and DelegateViewAction, so both
    // work on the same object.
    val typeRef = Ref.ObjectRef<Spaces2TypesEntity?>().apply { element = spaces2Types }
    //展示图片
    if (resourceFirst?.image.isNullOrEmpty()) {
        // An empty image has two outcomes. With no resource, the virtual-meeting drawable is
        // loaded. With a resource, the view is made invisible, which keeps its layout space.
        if (resourceFirst == null)
            view.findViewById<ImageLoader>(R.id.spaces2_reservation_edit_image)
                .load(R.drawable.spaces2_virtual_meeting)
        else
            view.findViewById<ImageLoader>(R.id.spaces2_reservation_edit_image).invisible()
    } else
        view.findViewById<ImageLoader>(R.id.spaces2_reservation_edit_image)
            .load(resourceFirst?.image)
    //名字
    if (resourceFirst == null)
        view.findViewById<TextView>(R.id.spaces2_reservation_edit_resource_name)
            .setText(R.string.spaces2_reservation_virtual_meeting)
    else
        view.findViewById<TextView>(R.id.spaces2_reservation_edit_resource_name).setTextOrGone(resourceFirst.name)
    //类型
    resourceFirst?.typeName.apply {
        // setTextOrGone receives a possibly null typeName, so the type label disappears when the
        // resource has none.
        view.findViewById<TextView>(R.id.spaces2_reservation_edit_type_name).setTextOrGone(this)
    }
    //链接
    view.findViewById<TextView>(R.id.spaces2_reservation_edit_link_label).underline()
    // The label and its icon are both hidden when avInstructionLink is null or empty.
    view.findViewById<TextView>(R.id.spaces2_reservation_edit_link_label)
        .gone(reservation.avInstructionLink.isNullOrEmpty())
    view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_edit_link_icon)
        .gone(reservation.avInstructionLink.isNullOrEmpty())
    // Any exception thrown by the instruction click is shown as a short toast instead of escaping
    // the click handler.
    view.findViewById<TextView>(R.id.spaces2_reservation_edit_link_label).onClick {
        try {
            ReservationEditInstructionClick(this, reservation)(it)
        } catch (e: Exception) {
            toastShort(e.localizedMessage)
        }
    }
    // The icon gets its own handler, which receives only the root view, not the reservation.
    view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_edit_link_icon).onClick(ReservationEditLinkLabelClick(view))
    //符号
    view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_edit_resource_calendar_icon)
        .gone(reservation.seriesId.isNullOrEmpty())
    // The all-day icon follows isAllDay. The calendar icon is first set from seriesId and then
    // again from the negated isAllDay flag; the second call runs last.
    view.findViewById<ImageView>(R.id.spaces2_reservations_edit_resource_allday_icon)
        .visible(reservation.isAllDay)
    view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_edit_resource_calendar_icon)
        .visible(!reservation.isAllDay)
    //容纳人数
    if (spaces2Types?.isCapacity == "true") {
        resourceFirst?.capacity.apply {
            view.findViewById<TextView>(R.id.spaces2_reservation_edit_capacity)
                .setTextOrGone(this)
        }.also {
            view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_edit_capacity_icon)
                .gone(resourceFirst?.capacity.isNullOrEmpty())
        }
    }
    //导航
    val hasExternalId =
        resourceFirst?.externalId.isNullOrEmpty().not() && resourceFirst?.buildingExternalId.isNullOrEmpty().not()
    // points counts only when it is non-null and non-empty.
    val hasPoints = resourceFirst?.points.isNullOrEmpty().not()
    // The navigation row depends on the reservation's meetingId equalling the id held in
    // GlobalHelper.meeting.
    val meetingIsNow = reservation.meetingId == GlobalHelper.meeting?.id
    // Because && binds tighter than ||, the row is hidden when there are neither external ids nor
    // points, or when the meeting is not the current one. For example, with external ids present
    // but meetingIsNow false, the row is hidden.
    view.findViewById<LinearLayoutCompat>(R.id.spaces2_reservation_edit_navigation)
        .gone(hasExternalId.not() && hasPoints.not() || meetingIsNow.not())
    view.findViewById<LinearLayoutCompat>(R.id.spaces2_reservation_edit_navigation)
        .onClick(ReservationEditOpenMapClick(this, hasExternalId, resourceFirst, reservation, hasPoints))
    //加入
    onlineMeeting = reservation.virtualType
    // The join row is shown only when virtualAction has text.
    if (reservation.virtualAction.isNullOrEmpty()) {
        view.findViewById<LinearLayoutCompat>(R.id.spaces2_reservation_edit_join).gone()
    } else {
        // The first divider follows the navigation row's visibility, so it depends on the
        // navigation step above having already run.
        view.findViewById<View>(R.id.spaces2_reservation_edit_buttons_line1)
            .gone(view.findViewById<LinearLayoutCompat>(R.id.spaces2_reservation_edit_navigation).visibility == View.GONE)
        view.findViewById<LinearLayoutCompat>(R.id.spaces2_reservation_edit_join).visible()
        // Four virtualType strings get a known icon; any other value, null included, hides the
        // icon but keeps the join row.
        when (onlineMeeting) {
            "google" -> view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_edit_join_icon)
                .setImageResource(R.drawable.spaces2_ic_google)
            "zoom" -> view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_edit_join_icon)
                .setImageResource(R.drawable.spaces2_ic_zoom)
            "teams" -> view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_edit_join_icon)
                .setImageResource(R.drawable.spaces2_ic_teams)
            "webex" -> view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_edit_join_icon)
                .setImageResource(R.drawable.spaces2_ic_webex)
            else -> view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_edit_join_icon).gone()
        }
    }
    // The join handler is attached even when the row is hidden.
    view.findViewById<LinearLayoutCompat>(R.id.spaces2_reservation_edit_join).onClick(ReservationEditVirtualActionClick(this, reservation))
    //取消
    if (reservation.isEditable != true)
        view.findViewById<LinearLayoutCompat>(R.id.spaces2_reservation_edit_cancel).gone()
    else {
        // Both dividers are recomputed from the navigation and join visibility set above. For
        // example, with navigation shown and join hidden, line1 stays and line2 is hidden.
        view.findViewById<LinearLayoutCompat>(R.id.spaces2_reservation_edit_cancel).visible()
        view.findViewById<View>(R.id.spaces2_reservation_edit_buttons_line1).gone(
            view.findViewById<LinearLayoutCompat>(R.id.spaces2_reservation_edit_navigation).visibility == View.GONE
        )
        view.findViewById<View>(R.id.spaces2_reservation_edit_buttons_line2).gone(
            view.findViewById<LinearLayoutCompat>(R.id.spaces2_reservation_edit_join).visibility == View.GONE
        )
    }
    //取消
    view.findViewById<LinearLayoutCompat>(R.id.spaces2_reservation_edit_cancel).onClick(ReservationEditCancelClick(this, reservation))
    //时间日期
    updateDateTimeCheckIn(view, startDateTime.element, endDateTime.element)
    // The picker writes back into startDateTime and endDateTime, then refreshes the labels.
    view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_date_layout)
        .onClick(ReservationEditDateClick(typeRef, startDateTime, endDateTime, this, reservation, view))
    // The time row handler receives only the root view.
    view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_time_layout).onClick(ReservationEditTimeClick(view))
    //位置
    reservation.location.apply {
        // A null or empty location hides both the text and its whole row.
        view.findViewById<TextView>(R.id.spaces2_reservation_edit_location).setTextOrGone(this)
    }.also {
        view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_location_layout)
            .gone(reservation.location.isNullOrEmpty())
    }
    //booking fields
    view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_online_layout).removeAllViews()
    // Null entries and entries with a null key are skipped. Keys not listed in the when below are
    // ignored.
    spaces2Types?.bookingFields?.forEach {
        when (it?.key ?: return@forEach) {
            "isOnlineMeeting" -> {
                //在线会议 互斥
                if (reservation.virtualType.isNullOrEmpty()) {
                    view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_online_layout)
                        .visible()
                    view.findViewById<View>(R.id.spaces2_reservation_edit_online_line).visible()
                    // Each isOnlineMeeting field inflates its own row, so several rows can exist
                    // and the listeners below keep at most one checked.
                    val onlineView = view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_online_layout)
                        .inflate(R.layout.spaces2_book_fragment_online_meeting, false)
                    // A null label falls back to the default online-meeting string.
                    onlineView.findViewById<TextView>(R.id.spaces2_book_online_meeting_label).text = it.label
                        ?: onlineView.string(R.string.spaces2_book_online_meeting_label)
                    // An icon value containing "files/" is loaded as given; any other value
                    // becomes a local icon name built from the "spaces2_ic_" prefix plus
                    // getIcon(). The same rule is repeated for the description, book-for and title
                    // icons.
                    if (it.icon?.contains("files/") == true)
                        onlineView.findViewById<ImageView>(R.id.spaces2_book_team_icon)
                            .load(it.icon)
                    else
                        onlineView.findViewById<ImageView>(R.id.spaces2_book_team_icon)
                            .load("spaces2_ic_" + it.getIcon())
                    //虚拟类型打开后不可再关闭
                    val defaultEnable = Spaces2TypesMapping.isVirtual(it.type)
                    //virtual switch
                    val switch = onlineView.findViewById<SwitchButton>(R.id.spaces2_book_teams).apply {
                        // The row's type is stored under the switch's own id, and sibling
                        // listeners read it back with getTag(other.id).
                        setTag(id, it.type)
                        // For a type that Spaces2TypesMapping reports as virtual, checking the
                        // switch also disables it, so it cannot be turned off again.
                        setOnCheckedChangeListener { _, isChecked ->
                            if (defaultEnable)
                                onlineView.findViewById<SwitchButton>(R.id.spaces2_book_teams).isEnabled =
                                    isChecked.not()
                            //互斥
                            if (isChecked) onlineMeeting = it.type else
                                if (onlineMeeting == it.type) onlineMeeting = null
                            // Mutual exclusion: checking stores this row's type in onlineMeeting.
                            // Unchecking clears it only if it still holds this type. Then every
                            // other row whose tag differs is unchecked at once. For example, with
                            // the Zoom row on, turning Teams on sets onlineMeeting to "teams" and
                            // unchecks Zoom; if that fires Zoom's listener, its unchecked branch
                            // leaves "teams" in place.
                            view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_online_layout)
                                .forEachChildren { childView ->
                                    if (childView != onlineView)
                                        childView.findViewById<SwitchButton>(R.id.spaces2_book_teams)?.takeIf { other ->
                                            other.getTag(other.id) != onlineMeeting
                                        }?.setCheckedImmediately(false)
                                }
                        }
                    }
                    // The check is posted, so it runs after this row is added below and the
                    // sibling scan in the listener finds it in the container.
                    if (onlineMeeting == it.type)
                        switch.post {
                            onlineMeeting = it.type
                            onlineView.findViewById<SwitchButton>(R.id.spaces2_book_teams).isChecked = true
                        }
                    onlineView.also {
                        view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_online_layout)
                            .addView(onlineView)
                    }
                }
            }
            "description" -> {
                //会议描述
                view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_desc_layout)
                    .visible()
                view.findViewById<View>(R.id.spaces2_reservation_edit_desc_line).visible()
                // The hint uses the field label, or the default description string when the label
                // is null.
                view.findViewById<EditText>(R.id.spaces2_reservation_edit_desc).hint =
                    it.label ?: view.string(R.string.spaces2_book_meeting_desc)
                if (it.icon?.contains("files/") == true)
                    view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_edit_desc_icon)
                        .load(it.icon)
                else
                    view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_edit_desc_icon)
                        .load("spaces2_ic_" + it.getIcon())
                // "</br>" is rewritten to "<br />" before parsing, so those breaks become line
                // breaks. A null description gives an empty field.
                view.findViewById<EditText>(R.id.spaces2_reservation_edit_desc).setText(
                    Html.fromHtml(
                        reservation.desc.orEmpty().replace("</br>", "<br />"),
                        Html.FROM_HTML_MODE_COMPACT
                    )
                )
                // Linkify.ALL and LinkMovementMethod make links in the editable text tappable.
                view.findViewById<EditText>(R.id.spaces2_reservation_edit_desc).apply {
                    autoLinkMask = Linkify.ALL
                    linksClickable = true
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
            "attendees", "delegateFor" -> {
                //预定参会人
                view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_book_for).visible()
                // The attendees and delegateFor fields share one row. If both appear in
                // bookingFields, the later one sets the final label, value and click handler.
                view.findViewById<View>(R.id.spaces2_reservation_edit_book_for_line).visible()

                // The label is first set from the field, then replaced with the People string for
                // the attendees key. The value starts as the "myself" text and is replaced with a
                // count for the attendees key.
                view.findViewById<TextView>(R.id.spaces2_reservation_edit_book_for_label).setText(
                    it.label ?: view.string(R.string.spaces2_book_book_for)
                )
                view.findViewById<TextView>(R.id.spaces2_reservation_edit_book_for_value)
                    .setText(view.string(R.string.spaces2_book_book_for_myself))
                if (it.icon?.contains("files/") == true)
                    view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_edit_book_for_icon)
                        .load(it.icon)
                else
                    view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_edit_book_for_icon)
                        .load("spaces2_ic_" + it.getIcon())
                // Only the attendees key overrides the label; delegateFor keeps the field label or
                // the book-for default.
                when (it.key) {
                    "attendees" ->
                        view.findViewById<TextView>(R.id.spaces2_reservation_edit_book_for_label)
                            .setText(view.string(R.string.People))
                }
                when (it.key) {
                    "attendees" -> {
                        // The count comes from selectedAttendees as filled above. For example, 3
                        // loaded attendees are formatted into the "added" string as "3".
                        view.findViewById<TextView>(R.id.spaces2_reservation_edit_book_for_value)
                            .setText(
                                view.string(
                                    R.string.spaces2_book_book_for_added,
                                    selectedAttendees.size.toString()
                                )
                            )
                        //更改预订人员
                        // Receives the current start and end, including any change made in the
                        // picker.
                        view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_book_for)
                            .onClick(InviteAttendeesAction(startDateTime, endDateTime, reservation, this, view))
                    }
                    "delegateFor" -> {
                        // The delegate action gets typeRef rather than the type object itself.
                        view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_book_for)
                            .onClick(DelegateViewAction(this, typeRef, view))
                    }
                }
            }
            "title" -> {
                //会命名
                view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_title_layout)
                    .visible()
                // The title row is shown only when the type has a title field.
                view.findViewById<View>(R.id.spaces2_reservation_edit_title_line).visible()
                // A title made only of whitespace is cleared. For example, "  " becomes "" while
                // "a " is kept. The resulting empty text passes the check without triggering
                // another clear, so the listener does not loop.
                view.findViewById<EditText>(R.id.spaces2_reservation_edit_title).addTextChangedListener({ text ->
                    //只有空白时清空
                    val value = text?.toString().orEmpty()
                    if (value.isNotEmpty() && value.isBlank())
                        view.findViewById<EditText>(R.id.spaces2_reservation_edit_title).setText("")
                })
                // Tapping the label shows the required hint and moves focus to the title field.
                view.findViewById<TextView>(R.id.spaces2_reservation_edit_title_required).onClick {
                    toastShort(R.string.spaces2_book_required_tips)
                    view.findViewById<EditText>(R.id.spaces2_reservation_edit_title).requestFocus()
                }
                // A red " *" is appended only when required is true. The span runs from the length
                // before the append to the end, so it covers exactly those two characters. For
                // example, the label "Title" gives a span over positions 5 to 7.
                view.findViewById<TextView>(R.id.spaces2_reservation_edit_title_required).setText(
                    SpannedString(SpannableStringBuilder().apply {
                        append(it.label ?: view.string(R.string.spaces2_book_meeting_title))
                        if (it.required == true) {
                            val span = ForegroundColorSpan(Color.RED)
                            val start = length
                            append(" *")
                            setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                    })
                )
                if (it.icon?.contains("files/") == true)
                    view.findViewById<ImageView>(R.id.spaces2_reservation_edit_title_icon)
                        .load(it.icon)
                else
                    view.findViewById<ImageView>(R.id.spaces2_reservation_edit_title_icon)
                        .load("spaces2_ic_" + it.getIcon())
                // The title is set after the whitespace listener is attached, so a stored
                // whitespace-only title is cleared right away.
                view.findViewById<EditText>(R.id.spaces2_reservation_edit_title)
                    .setText(reservation.title ?: "")
            }
        }
    }
    //线上会议
    if (reservation.virtualType.isNullOrEmpty().not()) {
        // For a reservation that already has a virtual type, a single fixed row is shown instead
        // of the selectable switches.
        view.findViewById<View>(R.id.spaces2_reservation_edit_online_line).visible()
        view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_online_layout).visible()
        val onlineView = view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_online_layout)
            .inflate(R.layout.spaces2_book_fragment_online_meeting, false)
        // The icon choice uses the same four strings as the join icon; any other type hides it.
        when (reservation.virtualType) {
            "google" -> onlineView.findViewById<ImageView>(R.id.spaces2_book_team_icon)
                .setImageResource(R.drawable.spaces2_ic_google)
            "zoom" -> onlineView.findViewById<ImageView>(R.id.spaces2_book_team_icon)
                .setImageResource(R.drawable.spaces2_ic_zoom)
            "teams" -> onlineView.findViewById<ImageView>(R.id.spaces2_book_team_icon)
                .setImageResource(R.drawable.spaces2_ic_teams)
            "webex" -> onlineView.findViewById<ImageView>(R.id.spaces2_book_team_icon)
                .setImageResource(R.drawable.spaces2_ic_webex)
            else -> onlineView.findViewById<ImageView>(R.id.spaces2_book_team_icon)
                .gone()
        }
        // The label shows virtualName as stored, which may be null.
        onlineView.findViewById<TextView>(R.id.spaces2_book_online_meeting_label).text =
            reservation.virtualName
        // No listener is attached to this row's switch, so checking it does not change
        // onlineMeeting. Disabling it afterwards keeps the user from turning it off.
        onlineView.findViewById<SwitchButton>(R.id.spaces2_book_teams).isChecked = true
        onlineView.findViewById<SwitchButton>(R.id.spaces2_book_teams).isEnabled = false
        onlineView.also {
            view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_online_layout)
                .addView(onlineView)
        }
    }
    //TAGS
    val tag = spaces2Types?.filters?.find { it?.type == "label" }
    // The tag text is the name of the first filter whose type is "label", trimmed; an empty result
    // hides the label.
    view.findViewById<TextView>(R.id.spaces2_reservation_edit_tips_label)
        .setTextOrGone(tag?.name?.trim())
    // The tags block relies on the label's visibility from setTextOrGone above, and it is also
    // hidden when there is no resource.
    view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_tips)
        .gone(view.findViewById<TextView>(R.id.spaces2_reservation_edit_tips_label).visibility == View.GONE || resourceFirst == null)
    //展开特征
    val gridLayoutManager = GridLayoutManager(view.context, 2)
    // Features are laid out two per row.
    view.findViewById<RecyclerView>(R.id.spaces2_reservation_edit_features_container).layoutManager =
        gridLayoutManager
    val adapter = FeaturesAdapter()
    view.findViewById<RecyclerView>(R.id.spaces2_reservation_edit_features_container).adapter =
        adapter
    // The feature header and the list are both hidden when the resource has no features.
    view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_features_layout)
        .gone(resourceFirst?.featureInstances.isNullOrEmpty())
    view.findViewById<RecyclerView>(R.id.spaces2_reservation_edit_features_container)
        .gone(resourceFirst?.featureInstances.isNullOrEmpty())
    // The header shows the feature count, with 0 used when there is no resource or the list is
    // null. For example, 4 features are formatted into the string as "4".
    view.findViewById<TextView>(R.id.spaces2_reservation_edit_features)
        .setText(
            view.string(
                R.string.spaces2_book_features,
                (resourceFirst?.featureInstances?.size ?: 0).toString()
            )
        )
    //记录特征列表高度
    val featuresHeight = Ref.IntRef()
    // The full list height is recorded once, before the first draw, then the list starts folded.
    view.findViewById<RecyclerView>(R.id.spaces2_reservation_edit_features_container)
        .addOnPreDrawListenerOnce { HideFeaturesContainer(featuresHeight, view)() }
    //展开或收起特征
    view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_features_layout)
        .onClick(ToggleFeaturesAnimation(Ref.ObjectRef<ValueAnimator?>(), view, featuresHeight))
    // Data is set before the first frame, so the pre-draw listener above runs after the list is
    // laid out with these items. The toggle above gets a fresh animator holder plus the same
    // featuresHeight that the pre-draw step fills.
    adapter.setData(resourceFirst?.featureInstances ?: ArrayList())
    if (resourceFirst?.featureInstances.isNullOrEmpty().not())
        // The divider is only made visible here; with no features this step leaves it as it is.
        view.findViewById<View>(R.id.spaces2_reservation_edit_features_line).visible()
    //external link button
    val linkButtons = spaces2Types?.externalLinkButtons?.filterNotNull()
    // The container is emptied first so that binding again does not stack duplicate buttons.
    view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_external_links)
        .removeAllViews()
    // Link buttons appear only for a real resource, and each one needs both a non-empty label and
    // a non-empty link.
    if (resourceFirst != null)
        linkButtons?.forEach { button ->
            if (!button.label.isNullOrEmpty() && button.link.isNullOrEmpty().not()) {
                // The button is a TextView built in code, with 6dp padding on every side, bold
                // centred text and full width.
                val textView = TextView(view.context).apply {
                    setTextColor(view.color(R.color.spaces2_font_normal))
                    view.context.dimen(R.dimen.dp_6).run {
                        setPadding(this, this, this, this)
                    }
                }
                textView.also {
                    it.gravity = Gravity.CENTER
                    it.text = button.label
                    it.setTypeface(null, Typeface.BOLD)
                    // An exception thrown while opening the link is shown as a short toast.
                    it.onClick {
                        try {
                            OpenExternalLinkAction(this, button)(it)
                        } catch (e: Exception) {
                            toastShort(e.localizedMessage)
                        }
                    }
                    it.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                }

                // The container is only made visible here, once at least one button qualifies.
                view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_external_links)
                    .visible()
                view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_external_links)
                    .addView(textView)
            }
        }
    // Back is handled by PopOnClick, which receives only the fragment.
    view.findViewById<CButton>(R.id.spaces2_reservation_edit_back).onClick(PopOnClick(this))
    //save
    // Save receives the latest start and end held in the refs, not the values the reservation
    // was loaded with.
    view.findViewById<CButton>(R.id.spaces2_reservation_edit_update)
        .onClick(ReservationEditSaveClick(this, startDateTime, endDateTime, reservation, view))
}

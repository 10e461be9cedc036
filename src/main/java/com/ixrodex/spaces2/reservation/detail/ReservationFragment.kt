/*
 * Shows the details of one reservation, which arrives as a parcelable argument, by filling a
 * prebuilt layout from that entity and from the type list fetched through Spaces2Api.
 * onViewCreated does the filling inside a lifecycle coroutine in a fixed order: resource, image
 * and type first, then the navigation, join and cancel rows with their separator lines, then date
 * and check-in, location, organizer or delegate row, HTML description, attendees, features and
 * external links. updateDateTimeCheckIn owns the date, time and check-in widgets, and it runs
 * itself again with the updated entity after a successful check-in. instance stores the entity
 * under the same "reservation" key that onViewCreated reads.
 */
package com.ixrodex.spaces2.reservation.detail

import android.animation.ValueAnimator
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.doOnLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.browser.view.baseConfig
import com.ixrodex.browser.view.bg2Transparent
import com.ixrodex.browser.view.FULL_WEBVIEW_HEADER
import com.ixrodex.browser.view.urlOnExternal
import com.ixrodex.main.source.meetings.entities.getZoneDateTimeNow
import com.ixrodex.spaces2.book.FeaturesAdapter
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.reservation.entities.avInstructionLink
import com.ixrodex.spaces2.reservation.entities.bookedLabel
import com.ixrodex.spaces2.reservation.entities.endDateTime
import com.ixrodex.spaces2.reservation.entities.startDateTime
import com.ixrodex.spaces2.reservation.list.LabelsAndTexts
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.Spaces2TypesMapping
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.ext.setTextOrGone
import com.ixrodex.utils.ext.underline
import com.ixrodex.widget.CButton
import com.ixrodex.widget.ImageLoader
import com.ixrodex.widget.keyboard.KeyboardStickyFixes
import com.google.android.flexbox.FlexboxLayout
import com.melvetix.common.ext.string
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.visible
import com.melvetix.common.ext.invisible
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.color
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.rotateAnim
import com.melvetix.common.ext.animHeightHide
import com.melvetix.common.ext.animHeightShow
import com.melvetix.common.ext.addOnPreDrawListenerOnce
import com.melvetix.common.ext.milliOfDay
import com.melvetix.common.ext.format
import com.melvetix.common.ext.plusMinutes
import com.melvetix.widget.SVGImageColorView
import com.melvetix.widget.dsl.dimen
import java.time.ZonedDateTime
import kotlinx.coroutines.launch
import retrofit2.adapter.rxjava2.toApiEntity

/**
 * Cancel and check-in are passed to the inherited cancelReservation and checkIn. Visibility
 * changes go through the gone, visible and invisible extensions, many of which take a condition.
 */
class ReservationFragment : ReservationHelper() {

    /**
     * The property is read when the cancel row is tapped, not when the view is built, so a caller
     * can assign it at any time before that tap. The default does nothing.
     */
    var onCancelListener: (ReservationEntity, Boolean) -> Unit = { _, _ -> }

    /**
     * The config is read again on every call. Every caller uses safe calls, so a missing config
     * leaves the texts and flags defined in the layout unchanged.
     */
    private fun getLabelsAndTexts(): LabelsAndTexts? {
        return GlobalHelper.config?.labelsAndTexts
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The title is reported to the host before the layout is inflated.
        notifyReceiveTitle(requireContext().string(R.string.spaces2_footer_reservations))
        return inflater.inflate(R.layout.spaces2_reservation_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This waits for the first layout so that KeyboardStickyFixes works with measured views.
        // The listener returned by attach is kept in a local var shared by both callbacks, so
        // detach removes the same listener that attach added.
        view.doOnLayout {
            val fixes = KeyboardStickyFixes(view, view.findViewById<LinearLayout>(R.id.spaces2_book_update_layout))
            var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null
            runOnVisibleForever {
                keyboardListener = fixes.attach(requireActivity())
            }
            runOnInVisibleForever {
                fixes.detach(requireActivity(), keyboardListener)
            }
        }

        // All binding below runs in a coroutine on the fragment's lifecycleScope, so it stops when
        // that lifecycle ends.
        lifecycleScope.launch {
            // If the argument is missing, the screen is popped and the coroutine returns. The
            // label overrides after the launch block still run.
            val reservationEntity = arguments?.getParcelable<ReservationEntity>("reservation")
                ?: run {
                    pop()
                    return@launch
                }
            reservationEntity.reservationId
            reservationEntity.type
            System.currentTimeMillis().toString()
            // These are derived through entity extension properties and may be null.
            // updateDateTimeCheckIn returns early when either one is null.
            val startDateTime = reservationEntity.startDateTime
            val endDateTime = reservationEntity.endDateTime
            // This flag decides whether the title, the attendees and the organizer row are shown,
            // and whether an empty location is allowed.
            val isRoomOrVirtual = Spaces2TypesMapping.isRoomOrVirtual(reservationEntity.type)
            // Only the first resource is used. A null resource is treated as a virtual meeting for
            // the image and the name.
            val resource = reservationEntity.resources?.firstOrNull()
            val image = resource?.image
            val reservationImage = view.findViewById<ImageLoader>(R.id.spaces2_reservation_image)
            // There are three cases. An image URL present loads that URL. No image and no resource
            // shows the virtual-meeting drawable. No image but a resource makes the view
            // invisible, so it keeps its space instead of collapsing.
            if (image.isNullOrEmpty()) {
                if (resource == null) {
                    reservationImage.load(R.drawable.spaces2_virtual_meeting)
                } else {
                    reservationImage.invisible()
                }
            } else {
                reservationImage.load(resource?.image)
            }
            // Virtual meetings get a fixed name and have no type label.
            if (resource == null) {
                view.findViewById<TextView>(R.id.spaces2_reservation_resource_name).setText(R.string.spaces2_reservation_virtual_meeting)
                view.findViewById<TextView>(R.id.spaces2_reservation_type_name).gone()
            } else {
                view.findViewById<TextView>(R.id.spaces2_reservation_resource_name).setTextOrGone(resource.name)
            }
            // The type list is fetched each time the view is built, and it is only used to find
            // the type entry for this reservation.
            val types = Spaces2Api.getTypes().toApiEntity()
            // prefer the reservation's own type, fall back to the resource's type
            val currentTypes = types?.firstOrNull { it.type == reservationEntity.type }
                ?: types?.firstOrNull { it.type == resource?.type }
            // For a virtual meeting resource is null, so this call receives null after the type
            // label was already hidden above.
            view.findViewById<TextView>(R.id.spaces2_reservation_type_name).setTextOrGone(resource?.typeName)
            // The label gets underlined text and is hidden, together with its icon, when there is
            // no AV instruction link.
            view.findViewById<TextView>(R.id.spaces2_reservation_link_label).underline()
            view.findViewById<TextView>(R.id.spaces2_reservation_link_label)
                .gone(reservationEntity.avInstructionLink.isNullOrEmpty())
            view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_link_icon)
                .gone(reservationEntity.avInstructionLink.isNullOrEmpty())
            // The same icon's visibility is set again further down from isAllDay.
            view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_resource_calendar_icon)
                .gone(reservationEntity.seriesId.isNullOrEmpty())
            view.findViewById<TextView>(R.id.spaces2_reservation_link_label).onClick {
                SimpleRouter.analysisUrl(
                    basicActivity,
                    reservationEntity.avInstructionLink
                )
            }
            // The icon forwards its click to the label, so both open the AV link through a single
            // handler.
            view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_link_icon).onClick {
                view.findViewById<TextView>(R.id.spaces2_reservation_link_label).performClick()
            }
            // The flag is compared as the string "true". With any other value or no matching type,
            // the capacity views keep their layout state.
            if (currentTypes?.isCapacity == "true") {
                view.findViewById<TextView>(R.id.spaces2_reservation_capacity)
                    .setTextOrGone(resource?.capacity)
                val capacityIcon =
                    view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_capacity_icon)
                capacityIcon.gone(resource?.capacity.isNullOrEmpty())
            }
            // Only room or virtual types show the title.
            if (isRoomOrVirtual)
                view.findViewById<TextView>(R.id.spaces2_reservation_title)
                    .setTextOrGone(reservationEntity.title)
            view.findViewById<ImageView>(R.id.spaces2_reservation_resource_allday_icon)
                .visible(reservationEntity.isAllDay)
            view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_resource_calendar_icon)
                .visible(!reservationEntity.isAllDay)
            // The live map needs both the resource and building external ids. The reservation map
            // needs at least one point. The row is hidden unless one of these is available and the
            // reservation belongs to the current global meeting. For example, an externalId with
            // an empty buildingExternalId and a non-empty points list on the current meeting shows
            // the row, and a tap opens the reservation map.
            val isToLiveMap = !resource?.externalId.isNullOrEmpty() && !resource?.buildingExternalId.isNullOrEmpty()
            val isToAvailableMap = resource?.points?.isNotEmpty() == true
            val isCurrent = reservationEntity.meetingId == GlobalHelper.meeting?.id
            view.findViewById<LinearLayoutCompat>(R.id.spaces2_reservation_navigation)
                .gone((!isToLiveMap && !isToAvailableMap) || !isCurrent)
            view.findViewById<LinearLayoutCompat>(R.id.spaces2_reservation_navigation).onClick {
                lifecycleScope.launch {
                    if (isToLiveMap) {
                        // The live map is preferred when both targets exist. The building key
                        // comes from the resource first and falls back to the reservation's
                        // buildingExternalId when that is empty.
                        var buildingKey = resource?.fixBuildingExternalId()
                        if (buildingKey.isNullOrEmpty()) {
                            buildingKey = reservationEntity.buildingExternalId
                        }
                        val data = Bundle()
                        data.putString("placemark", resource?.externalId)
                        data.putString("venueId", buildingKey)
                        SimpleRouter.P_LIVE_MAP.start(basicActivity, bundle = data)
                    } else if (isToAvailableMap) {
                        val data = Bundle()
                        data.putParcelable("ReservationEntity", reservationEntity)
                        SimpleRouter.P_SPACES2_MAP_RESERVATION.start(basicActivity, bundle = data)
                    }
                }
            }
            // The join row's separator line1 depends on the navigation row's visibility, so the
            // navigation row has to be resolved above before this reads it.
            if (reservationEntity.virtualAction.isNullOrEmpty()) {
                view.findViewById<LinearLayoutCompat>(R.id.spaces2_reservation_join).gone()
            } else {
                view.findViewById<View>(R.id.spaces2_reservation_buttons_line1)
                    .gone(view.findViewById<LinearLayoutCompat>(R.id.spaces2_reservation_navigation).visibility == View.GONE)
                view.findViewById<LinearLayoutCompat>(R.id.spaces2_reservation_join).visible()
                // A known virtual type sets the matching icon. Any other value hides only the
                // icon, while the join row itself stays visible.
                when (reservationEntity.virtualType) {
                    "zoom" -> view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_join_icon)
                        .setImageResource(R.drawable.spaces2_ic_zoom)

                    "google" -> view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_join_icon)
                        .setImageResource(R.drawable.spaces2_ic_google)

                    "teams" -> view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_join_icon)
                        .setImageResource(R.drawable.spaces2_ic_teams)

                    "webex" -> view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_join_icon)
                        .setImageResource(R.drawable.spaces2_ic_webex)

                    else -> view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_join_icon)
                        .gone()
                }
            }
            view.findViewById<LinearLayoutCompat>(R.id.spaces2_reservation_join).onClick {
                SimpleRouter.analysisUrl(basicActivity, reservationEntity.virtualAction)
            }
            // Cancel is shown only when isEditable is exactly true, so null counts as not
            // editable. Line1 separates navigation from cancel and line2 separates join from
            // cancel.
            if (reservationEntity.isEditable != true) {
                view.findViewById<LinearLayoutCompat>(R.id.spaces2_reservation_cancel).gone()
            } else {
                view.findViewById<LinearLayoutCompat>(R.id.spaces2_reservation_cancel).visible()
                view.findViewById<View>(R.id.spaces2_reservation_buttons_line1)
                    .gone(view.findViewById<LinearLayoutCompat>(R.id.spaces2_reservation_navigation).visibility == View.GONE)
                view.findViewById<View>(R.id.spaces2_reservation_buttons_line2)
                    .gone(view.findViewById<LinearLayoutCompat>(R.id.spaces2_reservation_join).visibility == View.GONE)
            }
            // The click handler is set even when the row is hidden. The listener passed is the one
            // held by the property at tap time.
            view.findViewById<LinearLayoutCompat>(R.id.spaces2_reservation_cancel).onClick {
                cancelReservation(reservationEntity, onCancelListener)
            }

            // This runs after the button rows and before the remaining sections. It returns
            // without touching the date views when either end time is missing.
            updateDateTimeCheckIn(view, startDateTime, endDateTime, reservationEntity)

            // The location falls back to "building, floor" with null parts dropped. A building
            // "HQ" with no floor gives "HQ", and both missing gives "", which hides the location
            // row.
            var location = reservationEntity.location
            if (location.isNullOrEmpty())
                location = listOf(resource?.buildingName, resource?.floorName).filterNotNull().joinToString(", ")
            if (location.isNullOrEmpty() && isRoomOrVirtual) location = ""
            view.findViewById<TextView>(R.id.spaces2_reservation_location).setTextOrGone(location)
            view.findViewById<LinearLayout>(R.id.spaces2_reservation_location_layout)
                .gone(location.isNullOrEmpty())

            // There are three cases here: room or virtual types show the organizer, editable types
            // with a delegateFor booking field show the booked label, and everything else hides
            // the row.
            if (isRoomOrVirtual) {
                view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_delegate_icon)
                    .setImageResource(R.drawable.spaces2_ic_organizer)
                // The formatted text is set first and hidden afterwards if the name is blank after
                // trimming. Only this branch also hides the delegate separator line.
                val organizerName = reservationEntity.organizer?.name ?: ""
                view.findViewById<TextView>(R.id.spaces2_reservation_delegate_name)
                    .setTextOrGone(
                        view.string(
                            R.string.spaces2_reservation_organizer,
                            organizerName
                        )
                    )
                if (reservationEntity.organizer?.name?.trim().isNullOrEmpty()) {
                    view.findViewById<TextView>(R.id.spaces2_reservation_delegate_name).gone()
                    view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_delegate_icon).gone()
                    view.findViewById<View>(R.id.spaces2_reservation_delegate_line).gone()
                }
            } else if (reservationEntity.isEditable == true &&
                currentTypes?.bookingFields?.any { it?.key == "delegateFor" } == true
            ) {
                view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_delegate_icon)
                    .setImageResource(R.drawable.spaces2_ic_attendee)
                // bookedLabel needs a Context. An empty result hides both the text and the icon.
                val booked = reservationEntity.bookedLabel(requireContext())
                view.findViewById<TextView>(R.id.spaces2_reservation_delegate_name)
                    .setTextOrGone(booked)
                if (booked.isNullOrEmpty()) {
                    view.findViewById<TextView>(R.id.spaces2_reservation_delegate_name).gone()
                    view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_delegate_icon).gone()
                }
            } else {
                view.findViewById<TextView>(R.id.spaces2_reservation_delegate_name).gone()
                view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_delegate_icon).gone()
            }
            // The description layout and its separator line are both hidden when there is no
            // description.
            view.findViewById<LinearLayout>(R.id.spaces2_reservation_desc_layout)
                .gone(reservationEntity.desc.isNullOrEmpty())
            view.findViewById<View>(R.id.spaces2_reservation_desc_line)
                .gone(reservationEntity.desc.isNullOrEmpty())
            // The WebView is configured even when it will be hidden right after.
            view.findViewById<WebView>(R.id.spaces2_reservation_desc).baseConfig()
            view.findViewById<WebView>(R.id.spaces2_reservation_desc).bg2Transparent()
            view.findViewById<WebView>(R.id.spaces2_reservation_desc).urlOnExternal()
            if (reservationEntity.desc.isNullOrEmpty()) {
                view.findViewById<WebView>(R.id.spaces2_reservation_desc).gone()
            } else {
                // The shared header, with a style that removes link underlines, is put in front of
                // the raw description HTML. It is loaded with no base URL.
                val html =
                    FULL_WEBVIEW_HEADER("a{text-decoration:none;}") + reservationEntity.desc
                view.findViewById<WebView>(R.id.spaces2_reservation_desc)
                    .loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
            }
            val peopleContainer =
                view.findViewById<FlexboxLayout>(R.id.spaces2_reservation_people_container)
            // Each non-null attendee is inflated without attaching and then added explicitly, one
            // chip per name.
            reservationEntity.attendees?.filterNotNull()?.forEach {
                peopleContainer.inflate(R.layout.spaces2_reservation_people_item, false)
                    .run {
                        findViewById<TextView>(R.id.spaces2_reservation_people_item_name).text =
                            it.name
                        peopleContainer.addView(this)
                    }
            }
            // The count uses the same null-filtered list, so it matches the number of chips added.
            view.findViewById<TextView>(R.id.spaces2_reservation_people_count).text =
                (reservationEntity.attendees?.filterNotNull()?.size ?: 0).toString()
            // measured once before hiding, used as the target height of the expand/collapse animation
            var peopleContainerMeasuredHeight = 0f
            // The full height is captured before the first draw and then the container is hidden,
            // so the section starts collapsed while the expand animation still knows its target
            // height.
            peopleContainer.addOnPreDrawListenerOnce {
                peopleContainerMeasuredHeight = peopleContainer.measuredHeight.toFloat()
                peopleContainer.gone()
                false
            }
            // This reduces to: the people section is shown only for room or virtual types that
            // have at least one attendee chip.
            if (!isRoomOrVirtual || (isRoomOrVirtual && peopleContainer.childCount <= 0)) {
                view.findViewById<LinearLayout>(R.id.spaces2_reservation_people_layout).gone()
                view.findViewById<View>(R.id.spaces2_reservation_people_line).gone()
                peopleContainer.gone()
            } else {
                // Each tap is based on the current visibility. A visible container rotates the
                // arrow back and collapses, a hidden one rotates the arrow and expands to the
                // captured height.
                view.findViewById<LinearLayout>(R.id.spaces2_reservation_people_layout).onClick {
                    val peopleArrow =
                        view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_people_arrow)
                    if (peopleContainer.visibility == View.VISIBLE) {
                        peopleArrow.rotateAnim(180f, 0f)
                        peopleContainer.animHeightHide(null, peopleContainerMeasuredHeight)
                    } else {
                        peopleArrow.rotateAnim(0f, 180f)
                        peopleContainer.animHeightShow(null, peopleContainerMeasuredHeight)
                    }
                }
            }

            // The features are shown in a two-column grid.
            view.findViewById<RecyclerView>(R.id.spaces2_reservation_features_container).layoutManager =
                GridLayoutManager(
                    view.context,
                    2
                )
            view.findViewById<RecyclerView>(R.id.spaces2_reservation_features_container).adapter =
                FeaturesAdapter()
            // The layout, its separator line and the list are all hidden when the first resource
            // has no feature instances.
            view.findViewById<LinearLayout>(R.id.spaces2_reservation_features_layout)
                .gone(resource?.featureInstances.isNullOrEmpty())
            view.findViewById<View>(R.id.spaces2_reservation_features_line)
                .gone(resource?.featureInstances.isNullOrEmpty())
            view.findViewById<RecyclerView>(R.id.spaces2_reservation_features_container)
                .gone(resource?.featureInstances.isNullOrEmpty())
            // The header shows the feature count, for example 3 for three instances, and 0 when
            // there is no resource.
            view.findViewById<TextView>(R.id.spaces2_reservation_features).text =
                view.string(R.string.spaces2_book_features, (resource?.featureInstances?.size ?: 0).toString())

            // This works the same way as the people height: it is measured once before the first
            // draw and then the list is hidden until the header is tapped.
            var featuresContainerMeasuredHeight = 0
            view.findViewById<RecyclerView>(R.id.spaces2_reservation_features_container).addOnPreDrawListenerOnce {
                featuresContainerMeasuredHeight =
                    view.findViewById<RecyclerView>(R.id.spaces2_reservation_features_container).measuredHeight
                view.findViewById<RecyclerView>(R.id.spaces2_reservation_features_container).gone()
                false
            }
            // The animator from the previous tap is passed into the next animation call and
            // replaced with the one that call returns, so all taps share one reference.
            var featuresAnimator: ValueAnimator? = null
            view.findViewById<LinearLayout>(R.id.spaces2_reservation_features_layout).onClick {
                val featuresArrow =
                    view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_features_arrow)
                val featuresContainer =
                    view.findViewById<RecyclerView>(R.id.spaces2_reservation_features_container)
                if (featuresContainer.visibility == View.VISIBLE) {
                    featuresArrow.rotateAnim(180f, 0f)
                    featuresAnimator =
                        featuresContainer.animHeightHide(
                            featuresAnimator,
                            featuresContainerMeasuredHeight.toFloat()
                        )
                } else {
                    featuresArrow.rotateAnim(0f, 180f)
                    featuresAnimator =
                        featuresContainer.animHeightShow(
                            featuresAnimator,
                            featuresContainerMeasuredHeight.toFloat()
                        )
                }
            }
            (view.findViewById<RecyclerView>(R.id.spaces2_reservation_features_container).adapter as FeaturesAdapter)
                .setData(resource?.featureInstances ?: arrayListOf())

            // A link is added only when there is a resource and the entry has both a label and a
            // link. The container is made visible only when the first link is added, so it stays
            // in its layout state if none qualify.
            currentTypes?.externalLinkButtons?.filterNotNull()?.let { list ->
                list.forEach { bean ->
                    if (resource != null && !bean.label.isNullOrEmpty() && !bean.link.isNullOrEmpty()) {
                        // Each link is a bold, centered TextView built in code with 6dp padding on
                        // every side, and a tap routes its URL through SimpleRouter.
                        val link = TextView(view.context)
                        link.setTextColor(view.color(R.color.spaces2_font_normal))
                        val padding = view.context.dimen(R.dimen.dp_6)
                        link.setPadding(padding, padding, padding, padding)
                        link.gravity = Gravity.CENTER
                        link.text = bean.label
                        link.setTypeface(null, Typeface.BOLD)
                        link.onClick {
                            SimpleRouter.analysisUrl(
                                basicActivity,
                                bean.link
                            )
                        }
                        // A full-width row with its natural height.
                        link.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        view.findViewById<LinearLayout>(R.id.spaces2_reservation_external_links).visible()
                        view.findViewById<LinearLayout>(R.id.spaces2_reservation_external_links)
                            .addView(link)
                    }
                }
            }
        }

        // These overrides are outside the coroutine, so they are applied even when a missing
        // argument pops the screen.
        getLabelsAndTexts()?.checkInText?.let {
            view.findViewById<CButton>(R.id.spaces2_reservation_checkin).text = it
        }
        getLabelsAndTexts()?.checkedInText?.let {
            view.findViewById<TextView>(R.id.spaces2_reservation_checkedin_anim_text).text = it
            view.findViewById<TextView>(R.id.spaces2_reservation_checkedin).text = it
        }
    }

    /**
     * This binds the date range, the time text and the check-in widgets from the given entity. It
     * is called once while binding, and again with the updated entity after each successful
     * check-in.
     */
    private fun updateDateTimeCheckIn(
        view: View,
        startDateTime: ZonedDateTime?,
        endDateTime: ZonedDateTime?,
        reservationEntity: ReservationEntity?
    ) {
        // The date range moves an end at exactly midnight back one day, so a booking from Monday
        // 09:00 to Tuesday 00:00 is shown as Monday only.
        if (startDateTime == null || endDateTime == null) return
        // an end at midnight belongs to the previous day
        view.findViewById<TextView>(R.id.spaces2_reservation_date).text =
            Spaces2Helper.dateShowFormat2(
                startDateTime,
                if (endDateTime.milliOfDay() == 0L) endDateTime.minusDays(1) else endDateTime
            )
        // Both ends are formatted with the shared time pattern. When both fall at midnight, the
        // all-day string replaces the range.
        val startTime = startDateTime.format(Spaces2Helper.timeShowFormat())
        val endTime = endDateTime.format(Spaces2Helper.timeShowFormat())
        val time = if (startDateTime.milliOfDay() == 0L && endDateTime.milliOfDay() == 0L) {
            view.string(R.string.spaces2_reservation_all_day)
        } else {
            StringBuilder().apply {
                append(startTime)
                append(" - ")
                append(endTime)
            }.toString()
        }
        // Every check-in widget is hidden first, so a second run after check-in starts from a
        // known state before the branches below show what applies.
        view.findViewById<FrameLayout>(R.id.spaces2_reservation_checkin_layout).gone()
        view.findViewById<CButton>(R.id.spaces2_reservation_checkin).gone()
        view.findViewById<LinearLayout>(R.id.spaces2_reservation_checkedin_anim).gone()
        view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_checkedin_icon).gone()
        view.findViewById<TextView>(R.id.spaces2_reservation_checkedin).gone()
        view.findViewById<TextView>(R.id.spaces2_reservation_time_to_checkin).gone()
        // When check-in is enabled and already done, the checked-in icon and text are shown. When
        // it is not done, the button appears only once the current meeting-zone time is strictly
        // after the start plus the window minutes. For example, a 10:00 start with a window of 15
        // shows it after 10:15, and a null window counts as 0.
        if (reservationEntity?.checkIn?.enableCheckIn == true) {
            if (reservationEntity?.checkIn?.isCheckedIn == true) {
                view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_checkedin_icon).visible()
                view.findViewById<TextView>(R.id.spaces2_reservation_checkedin).visible()
            } else {
                val current = getZoneDateTimeNow(GlobalHelper.meeting)
                val checkInTime = startDateTime.plusMinutes(
                    reservationEntity?.checkIn?.checkInWindowsTime ?: 0
                )
                if (current.isAfter(checkInTime)) {
                    view.findViewById<FrameLayout>(R.id.spaces2_reservation_checkin_layout).visible()
                    view.findViewById<CButton>(R.id.spaces2_reservation_checkin).visible()
                    view.findViewById<TextView>(R.id.spaces2_reservation_time_to_checkin).visible()
                    // The time-to-check-in label is hidden only when the config sets the flag
                    // explicitly to false. A missing config leaves it shown.
                    if (getLabelsAndTexts()?.showTimeToCheckInLabel == false)
                        view.findViewById<TextView>(R.id.spaces2_reservation_time_to_checkin).gone()
                }
            }
        }
        view.findViewById<TextView>(R.id.spaces2_reservation_time).text = time
        // The handler is attached only when both the reservation id and the type are present. Its
        // callback runs this method again with the updated entity, which also attaches the handler
        // again.
        if (!reservationEntity?.reservationId.isNullOrEmpty() && !reservationEntity?.type.isNullOrEmpty())
            view.findViewById<FrameLayout>(R.id.spaces2_reservation_checkin_layout)
                .onClick {
                    checkIn(reservationEntity) { updated ->
                        updateDateTimeCheckIn(view, startDateTime, endDateTime, updated)
                    }
                }
    }

    companion object {
        /**
         * This puts the entity under the "reservation" key that onViewCreated reads. Without that
         * argument the screen pops itself.
         */
        fun instance(reservationEntity: ReservationEntity): ReservationFragment {
            val fragment = ReservationFragment()
            fragment.arguments = Bundle().apply {
                putParcelable("reservation", reservationEntity)
            }
            return fragment
        }
    }
}

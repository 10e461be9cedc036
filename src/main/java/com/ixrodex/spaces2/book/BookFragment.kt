/*
 * A booking screen that reads a resource, meeting id and booking flags from its arguments and
 * fills in the date, time, image, name, features and link rows. It then sends the reservation on
 * submit. Use instance() to create it: onViewCreated reads the same bundle keys, and it pops the
 * screen when the resource, the meeting id or either time is missing. On submit, control goes from
 * BookSubmitClick to submitBook, then through checkAvailable to a create or update call, whose
 * result goes to SubmitBookResponseAction or SubmitBookErrorAction. The fields isAuthing and
 * isSubmitting are shared between these callbacks, onlineMeetingAuthorize and onSupportVisible.
 */
package com.ixrodex.spaces2.book

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.api.entity.observeMain
import com.ixrodex.api.entity.showLoading
import com.ixrodex.api.entity.showUnauthorized
import com.ixrodex.api.entity.subscribeIO
import com.ixrodex.main.source.meetings.entities.getZoneId
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.DelegateUserEntity
import com.ixrodex.spaces2.sources.entities.InviteAttendeeEntity
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.spaces2.sources.entities.Spaces2TypesMapping
import com.ixrodex.spaces2.sources.entities.StandardBookingDuration
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.ixrodex.spaces2.sources.entities.decorator.endDateTime
import com.ixrodex.spaces2.sources.entities.decorator.startDateTime
import com.ixrodex.utils.AppTime
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.ext.setTextOrGone
import com.ixrodex.utils.ext.underline
import com.ixrodex.widget.CButton
import com.ixrodex.widget.ImageLoader
import com.ixrodex.widget.keyboard.KeyboardStickyFixes
import com.google.gson.JsonObject
import com.melvetix.common.DeviceUtils
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.base.IReceiveTitleListener
import com.melvetix.common.ext.ZoneIds
import com.melvetix.common.ext.addOnPreDrawListenerOnce
import com.melvetix.common.ext.full
import com.melvetix.common.ext.fullMilliOfDay
import com.melvetix.common.ext.getLocationOnScreen as locationRect // the SDK jar shows View's hidden getLocationOnScreen(): IntArray
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.gravity
import com.melvetix.common.ext.height
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.invisible
import com.melvetix.common.ext.isNullOrZone
import com.melvetix.common.ext.milliOfDay
import com.melvetix.common.ext.min
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.setDimAmount
import com.melvetix.common.ext.string
import com.melvetix.common.ext.toast
import com.melvetix.common.ext.transparentBackground
import com.melvetix.common.ext.visible
import com.melvetix.common.ext.width
import com.melvetix.ext.closeKeyBoard
import com.melvetix.ext.isBetween
import com.melvetix.widget.SVGImageColorView
import com.melvetix.widget.dialog.CXDialog
import com.melvetix.widget.title.TitleBar
import io.reactivex.Single
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import retrofit2.adapter.rxjava2.toApiEntity
import java.time.ZonedDateTime
import kotlin.jvm.internal.Ref

/**
 * Fragment holding both the view setup and the submit flow; the helper action classes receive this
 * instance and call back into its public methods.
 */
class BookFragment : BasicFragment() {

    /**
     * Its id is sent as the delegate id on both create and update; when null, an empty string is
     * sent instead.
     */
    var delegateEntity: DelegateUserEntity? = null
    /**
     * Passed unchanged to createReservation, updateReservation and onlineMeetingAuthorize.
     */
    var onlineMeeting: String? = null
    val selectedAttendees = arrayListOf<InviteAttendeeEntity>()

    /**
     * Read from the arguments. When enabled, it decides currentDateTime, is flagged to
     * createReservation and adds the all-day name to the time label unless isMidnight is set.
     */
    private var standardBookingDuration: StandardBookingDuration? = null
    /**
     * True only when the standard duration is enabled and the current time in the meeting zone
     * falls within the booking; sent with createReservation.
     */
    private var currentDateTimePass = false
    private var currentDateTime: ZonedDateTime? = null
    /**
     * Set by onlineMeetingAuthorize and cleared by its first callback or by any submit click. If
     * it is still true when the screen becomes visible again, onSupportVisible clicks submit
     * again.
     */
    var isAuthing = false
    /**
     * Guards submitBook so that a second request is dropped while one is in flight; doFinally
     * resets it.
     */
    private var isSubmitting = false
    private var isMidnight = false

    companion object {
        /**
         * Packs all values under the keys that onViewCreated reads back. The meetingId default
         * falls back to an empty string when there is no global meeting, and onViewCreated rejects
         * that with a toast and a pop.
         */
        fun instance(
            resource: ResourceBookDecorator,
            meetingId: String = GlobalHelper.meeting?.id ?: "",
            is2ReservationsPage: Boolean = true,
            standardBookingDuration: StandardBookingDuration? = null,
            isSingleDay: Boolean = true,
            isMidnight: Boolean = false
        ): BookFragment {
            val bundle = Bundle()
            bundle.putParcelable("ResourceBookDecorator", resource)
            bundle.putString("meetingId", meetingId)
            bundle.putBoolean("is2ReservationsPage", is2ReservationsPage)
            bundle.putBoolean("isSingleDay", isSingleDay)
            bundle.putBoolean("isMidnight", isMidnight)
            bundle.putParcelable("standardBookingDuration", standardBookingDuration)
            val fragment = BookFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(
            R.layout.spaces2_book_fragment,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity
        // Hosts that take title events hide the fragment's own bar. The local flag lets
        // onInVisible run only after a matching onVisible, so a hide before any show does nothing.
        if (activity is IReceiveTitleListener) {
            view.findViewById<TitleBar>(R.id.book_fragment_title_bar).gone()
            var titleBarVisible: Boolean? = null
            runOnVisibleForever(fun() {
                activity.onVisible()
                titleBarVisible = true
            })
            runOnInVisibleForever(fun() {
                if (titleBarVisible == true) {
                    activity.onInVisible()
                }
                titleBarVisible = null
            })
        } else {
            view.findViewById<TitleBar>(R.id.book_fragment_title_bar).visible()
        }
        view.findViewById<TitleBar>(R.id.book_fragment_title_bar).setIncludeKeyboardIssuesFixed(false)

        // Keyboard
        if (view.isLaidOut && !view.isLayoutRequested) {
            val keyboardStickyFixes = KeyboardStickyFixes(
                view,
                view.findViewById<LinearLayout>(R.id.spaces2_book_update_layout)
            )
            var keyboardOpenListenerForever: KeyboardStickyFixes.IKeyboardListener? = null
            // The keyboard listener is added each time the screen becomes visible and removed when
            // it is hidden; a hide before any show has nothing to remove.
            runOnVisibleForever(fun() {
                keyboardOpenListenerForever =
                    KeyboardStickyFixes.IKeyboardListener { isKeyboardOpen: Boolean, keyboardHeight: Int ->
                        if (!isKeyboardOpen) {
                            view.findViewById<LinearLayout>(R.id.spaces2_book_author_layout).gone()
                        }
                    }
                keyboardStickyFixes.addKeyboardListener(keyboardOpenListenerForever!!)
            })
            runOnInVisibleForever(fun() {
                keyboardOpenListenerForever?.let { keyboardStickyFixes.removeKeyboardListener(it) }
            })


        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first so that later layout passes do not build
                    // extra helpers and stack more visibility callbacks.
                    view.removeOnLayoutChangeListener(this)
                    val keyboardStickyFixes = KeyboardStickyFixes(
                        view,
                        view.findViewById<LinearLayout>(R.id.spaces2_book_update_layout)
                    )
                    var keyboardOpenListenerForever: KeyboardStickyFixes.IKeyboardListener? = null
                    runOnVisibleForever(fun() {
                        keyboardOpenListenerForever =
                            KeyboardStickyFixes.IKeyboardListener { isKeyboardOpen: Boolean, keyboardHeight: Int ->
                                if (!isKeyboardOpen) {
                                    view.findViewById<LinearLayout>(R.id.spaces2_book_author_layout)
                                        .gone()
                                }
                            }
                        keyboardStickyFixes.addKeyboardListener(keyboardOpenListenerForever!!)
                    })
                    runOnInVisibleForever(fun() {
                        keyboardOpenListenerForever?.let { keyboardStickyFixes.removeKeyboardListener(it) }
                    })
                }
            })

        }

        // Early returns from here on leave the rest of the screen unfilled, although the title and
        // keyboard hooks above are already registered.
        val resource = arguments?.get("ResourceBookDecorator") as? ResourceBookDecorator
        if (resource == null) {
            pop()
            return
        }
        val meetingId = arguments?.getString("meetingId")
        if (meetingId.isNullOrEmpty()) {
            view.toast("Meeting Id can not be null or empty!")
            pop()
            return
        }
        // Defaults to true when the key is absent.
        val is2ReservationsPage = arguments?.getBoolean("is2ReservationsPage", true) ?: true
        // Resources that are neither rooms nor virtual lose the title, description and teams rows
        // with their divider lines; the teams container is also emptied.
        if (!resource.isRoomOrVirtual()) {
            view.findViewById<LinearLayout>(R.id.spaces2_book_title_layout).gone()
            view.findViewById<LinearLayout>(R.id.spaces2_book_desc_layout).gone()
            view.findViewById<LinearLayout>(R.id.spaces2_book_teams_layout).gone()
            view.findViewById<LinearLayout>(R.id.spaces2_book_teams_layout).removeAllViews()
            view.findViewById<View>(R.id.spaces2_book_desc_line).gone()
            view.findViewById<View>(R.id.spaces2_book_title_line).gone()
            view.findViewById<View>(R.id.spaces2_book_teams_line).gone()
        }

        this.isMidnight = arguments?.getBoolean("isMidnight", false) ?: false
        this.standardBookingDuration = arguments?.get("standardBookingDuration") as? StandardBookingDuration

        var date: ZonedDateTime? = null
        val startTime: ZonedDateTime? = resource.startDateTime
        if (startTime == null) {
            popWithToast("Start Time can not be empty!")
            return
        }
        val endTime: ZonedDateTime? = resource.endDateTime
        if (endTime == null) {
            popWithToast("End Time can not be empty!")
            return
        }

        // Example: with the standard duration enabled, a 09:00–17:00 booking and a current time of
        // 10:30 in the meeting zone, the pass flag becomes true and the date comes from
        // getDecrementDateTime(). At 18:00 the flag is false and the date is the start, 09:00.
        // When the standard duration is disabled, the date is null.
        date = if (standardBookingDuration != null && standardBookingDuration?.enable == true) {
            val now = ZonedDateTime.now(GlobalHelper.meeting.getZoneId())
            if (now.isBetween(startTime, endTime)) {
                currentDateTimePass = true
                Spaces2Helper.getDecrementDateTime()
            } else {
                currentDateTimePass = false
                startTime
            }
        } else {
            null
        }

        currentDateTime = date

        // The private overload splits each time into a date part and a milliseconds-of-day part.
        updateTimeLabel(startTime, endTime, view)

        // Only rooms and virtual resources show the controls for changing the date and time.
        view.findViewById<TextView>(R.id.spaces2_book_change_date).visible(resource.isRoomOrVirtual())
        view.findViewById<SVGImageColorView>(R.id.spaces2_book_change_date_icon)
            .visible(resource.isRoomOrVirtual())
        view.findViewById<TextView>(R.id.spaces2_book_change_time).visible(resource.isRoomOrVirtual())
        view.findViewById<SVGImageColorView>(R.id.spaces2_book_change_time_icon)
            .visible(resource.isRoomOrVirtual())
        // Without an image URL, virtual resources show a bundled drawable. Other resources hide
        // the image with invisible, which keeps its space in the layout.
        if (resource.image.isNullOrEmpty()) {
            if (resource.isVirtual() == true) {
                view.findViewById<ImageLoader>(R.id.spaces2_book_image)
                    .load(R.drawable.spaces2_virtual_meeting)
            } else {
                view.findViewById<ImageLoader>(R.id.spaces2_book_image).invisible()
            }
        } else {
            view.findViewById<ImageLoader>(R.id.spaces2_book_image).load(resource.image)
        }

        // For virtual meetings, the decorator's own name is overwritten with the localized label,
        // so the decorator passed to submit carries that name. The type row is hidden and the name
        // row shows typeName.
        if (resource.type.equals(Spaces2TypesMapping.VIRTUAL_MEETINGS.type, true)) {
            resource.name = view.string(R.string.Virtual_Meeting)
            view.findViewById<TextView>(R.id.spaces2_book_resource_type).gone()
            view.findViewById<TextView>(R.id.spaces2_book_resource_name)
                .setTextOrGone(resource.typeName)
        } else {
            view.findViewById<TextView>(R.id.spaces2_book_resource_name).setTextOrGone(resource.name)
            view.findViewById<TextView>(R.id.spaces2_book_resource_type)
                .setTextOrGone(resource.typeName)
        }

        // Both the link label and its icon are hidden when avInstructionLink is null or empty. The
        // label opens the link through SimpleRouter, and the icon has its own click handler.
        view.findViewById<TextView>(R.id.spaces2_book_link_label).underline()
        view.findViewById<TextView>(R.id.spaces2_book_link_label)
            .gone(resource.avInstructionLink.isNullOrEmpty())
        view.findViewById<SVGImageColorView>(R.id.spaces2_book_link_icon)
            .gone(resource.avInstructionLink.isNullOrEmpty())
        view.findViewById<TextView>(R.id.spaces2_book_link_label).onClick {
            SimpleRouter.analysisUrl(basicActivity, resource.avInstructionLink)
        }
        view.findViewById<SVGImageColorView>(R.id.spaces2_book_link_icon).onClick(LinkLabelClick(view))


        // Example: 3 features show a count of 3 and keep the row, list and line visible. With a
        // null or empty list, all three are hidden, so the "null" or "0" count text is never seen.
        val featureInstances: List<String>? = resource.featureInstances
        view.findViewById<TextView>(R.id.spaces2_book_features).text = view.string(
            R.string.spaces2_book_features,
            featureInstances?.size.toString()
        )
        view.findViewById<LinearLayout>(R.id.spaces2_book_features_layout)
            .gone(featureInstances?.size.isNullOrZone())
        view.findViewById<RecyclerView>(R.id.spaces2_book_features_container)
            .gone(featureInstances?.size.isNullOrZone())
        view.findViewById<View>(R.id.spaces2_book_features_line)
            .gone(featureInstances?.size.isNullOrZone())

        // Features are laid out in two columns.
        val layoutManager = GridLayoutManager(view.context, 2)
        view.findViewById<RecyclerView>(R.id.spaces2_book_features_container).layoutManager =
            layoutManager
        val featuresAdapter = FeaturesAdapter()
        view.findViewById<RecyclerView>(R.id.spaces2_book_features_container).adapter =
            featuresAdapter
        // Full height of the features list, measured before the first draw
        val featuresHeight = Ref.IntRef()
        // The height is taken once, before the first draw, into the shared IntRef that the toggle
        // click later reads.
        view.findViewById<RecyclerView>(R.id.spaces2_book_features_container).addOnPreDrawListenerOnce {
            MeasureFeaturesContainer(featuresHeight, view)()
        }
        view.findViewById<LinearLayout>(R.id.spaces2_book_features_layout)
            .onClick(FeaturesToggleClick(Ref.ObjectRef(), view, featuresHeight))

        // A null feature list is replaced by an empty one so the adapter always gets a list.
        featuresAdapter.setData(featureInstances ?: arrayListOf())

        // The teams row is shown only for rooms or virtual resources, and only when the server's
        // types include one named like the virtual meetings type, ignoring case. Capacity and
        // booking fields are refreshed after the types arrive.
        lifecycleScope.launch {
            val types: List<Spaces2TypesEntity>? = Spaces2Api.getTypes().toApiEntity()
            val hasVirtualMeetings = types?.any {
                it.name.equals(Spaces2TypesMapping.VIRTUAL_MEETINGS.type, true)
            } == true
            if (resource.isRoomOrVirtual()) {
                view.findViewById<LinearLayout>(R.id.spaces2_book_teams_layout).visible(hasVirtualMeetings)
                view.findViewById<View>(R.id.spaces2_book_teams_line).visible(hasVirtualMeetings)
            }
            updateCapacityVisibility(view, resource)
            reloadBookingFields(view, resource)
        }

        // Date changes get the original start and end times plus this fragment; time changes are
        // handled by DateLayoutClicker.
        view.findViewById<LinearLayout>(R.id.spaces2_book_date_layout)
            .onClick(RoomBookingSetup(resource, this, startTime, endTime, view))

        view.findViewById<LinearLayout>(R.id.spaces2_book_time_layout).onClick(DateLayoutClicker(view))

        // Example: for a non-virtual resource with typeName "desk" and a server type named "Desk",
        // the label shows "Desk". With no match, it falls back to typeName.
        lifecycleScope.launch(Dispatchers.Main) {
            loadTypes { types ->
                if (!resource.type.equals(Spaces2TypesMapping.VIRTUAL_MEETINGS.type, true)) {
                    val type = types.firstOrNull { it.name.equals(resource.typeName, true) }
                    view.findViewById<TextView>(R.id.spaces2_book_resource_type)
                        .setTextOrGone(type?.name ?: resource.typeName)
                }
            }
        }
        // The soft keyboard is hidden before popping so that it does not stay open over the
        // previous screen.
        view.findViewById<CButton>(R.id.spaces2_book_cancel).onClick {
            hideSoftInput()
            pop()
        }

        // Clearing isAuthing here also means a replay from onSupportVisible happens only once per
        // return to the screen.
        view.findViewById<CButton>(R.id.spaces2_book_submit).onClick {
            isAuthing = false
            BookSubmitClick(resource, this, view, meetingId, is2ReservationsPage)(it)
        }

    }

    /**
     * Shows a message dialog with only an OK action.
     */
    fun tipsDialog(message: String) {
        CXDialog(basicActivity).message(message)
            .onOK()
            .show()
    }

    /**
     * A token made from the current time pairs showLoading with closeLoading. A null types
     * response reaches the callback as an empty list.
     */
    suspend fun loadTypes(method: (items: List<Spaces2TypesEntity>) -> Unit) {
        val loadToken = System.currentTimeMillis().toString()
        showLoading(loadToken)
        method(Spaces2Api.getTypes().toApiEntity().orEmpty())
        closeLoading(loadToken)
    }

    /**
     * Passes the min() of each date and the milliseconds-of-day of each time to the public
     * overload.
     */
    private fun updateTimeLabel(
        startTime: ZonedDateTime,
        endTime: ZonedDateTime,
        view: View
    ) {
        updateTimeLabel(
            startTime.min(),
            endTime.min(),
            startTime.milliOfDay(),
            endTime.milliOfDay(),
            view
        )
    }

    /**
     * An end of 0 milliseconds is treated as midnight ending the previous day. Example: a start on
     * Monday at 09:00 and an end on Tuesday at 00:00 show Monday as both dates, with
     * fullMilliOfDay as the end time.
     */
    fun updateTimeLabel(
        startDate: ZonedDateTime,
        endDate: ZonedDateTime,
        startTime: Long,
        endTime: Long,
        view: View
    ) {
        var endDate = endDate
        var endTime = endTime
        if (endTime == 0L) {
            endTime = endDate.fullMilliOfDay()
            endDate = endDate.minusDays(1)
        }
        view.findViewById<TextView>(R.id.spaces2_book_date).text =
            Spaces2Helper.dateShowFormat2(startDate, endDate)

        // The times are offsets within a day, not instants, so they are formatted in UTC to keep
        // the clock value. For example, 34,200,000 ms becomes 09:30, whereas a local zone would
        // shift it.
        val startTimeStr = AppTime.format(startTime, Spaces2Helper.timeShowFormat(), ZoneIds.UTC)
        val endTimeStr = AppTime.format(endTime, Spaces2Helper.timeShowFormat(), ZoneIds.UTC)
        // Example: "09:00 - 17:00" is followed by the all-day booking name only when the standard
        // duration is enabled and isMidnight is false.
        view.findViewById<TextView>(R.id.spaces2_book_time).text =
            "$startTimeStr - $endTimeStr${
                if (standardBookingDuration?.enable == true && !isMidnight) " ${
                    getString(
                        R.string.spaces2_all_day_booking_name,
                        standardBookingDuration?.name
                    )
                }" else ""
            }"
    }

    /**
     * Runs the availability check first. Only when it passes is the create or update request built
     * and subscribed, unless another submission is still in flight.
     */
    fun submitBook(
        decorator: ResourceBookDecorator,
        isUpdate: Boolean,
        view: View,
        isProceed: Boolean = false,
        meetingId: String,
        is2ReservationsPage: Boolean
    ) {
        checkAvailable(isUpdate, meetingId, decorator) {
            basicActivity.closeKeyBoard()
            // The message is read before the request so that the error action receives a ready
            // string.
            val networkMessage = requireActivity().string(R.string.network_connectivity_issues)
            val single = if (isUpdate) {
                Spaces2Api.reservationsApi.updateReservation(
                    decorator, delegateEntity?.id ?: "", meetingId, onlineMeeting
                )
            } else {
                // Only creation sends the standard-duration flag, currentDateTime and
                // currentDateTimePass; updates leave them out.
                Spaces2Api.reservationsApi.createReservation(
                    decorator, delegateEntity?.id ?: "", meetingId, onlineMeeting,
                    standardBookingDuration?.enable == true,
                    currentDateTime, currentDateTimePass
                )
            }
            if (isSubmitting) {
                return@checkAvailable
            }
            isSubmitting = true

            // doFinally clears the guard after success, error or disposal, which allows the next
            // submit.
            single.subscribeIO().observeMain().showLoading(this).doFinally {
                isSubmitting = false
            }.subscribe(
                SubmitBookResponseAction(this, view, decorator, isProceed, is2ReservationsPage, meetingId)::invoke,
                SubmitBookErrorAction(this, networkMessage)::invoke
            )
        }
    }


    /**
     * A new booking is checked through the resource's availability call. An update is checked by
     * its start and end, sent as UTC strings. If the check throws, a connectivity message is shown
     * and the callback never runs.
     */
    private fun checkAvailable(
        isUpdate: Boolean,
        meetingId: String,
        resource: ResourceBookDecorator,
        method: () -> Unit
    ) {
        if (!isUpdate) {
            // New bookings use the four-argument checkAvailable, which receives this fragment.
            lifecycleScope.launch { checkAvailable(resource, meetingId, method, this@BookFragment) }
            return
        }
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                // The first argument tells whether the resource has any ids. Times are converted
                // to the same instant in UTC before being turned into strings.
                val isAvailable = Spaces2Api.checkAvailable(
                    !resource.ids.isNullOrEmpty(),
                    meetingId,
                    resource.startDateTime?.withZoneSameInstant(ZoneIds.UTC).toString(),
                    resource.endDateTime?.withZoneSameInstant(ZoneIds.UTC).toString()
                )
                if (isAvailable) {
                    method()
                } else {
                    tipsDialog("This space is not available!")
                }
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                tipsDialog(getString(R.string.network_connectivity_issues))
            }
        }
    }

    fun successDialog(
        context: Context,
        view: View,
        decorator: ResourceBookDecorator,
        isProceed: Boolean,
        is2ReservationsPage: Boolean
    ) {
        // Runs in the fragment's lifecycleScope, so the dialog work is cancelled with the
        // fragment.
        lifecycleScope.launch { showSuccessDialog(context, decorator, isProceed, view, is2ReservationsPage) }
    }


    /**
     * This builds a bottom sheet that cannot be cancelled by back or outside touch. Proceed is
     * offered only when booked has at least one entry. Proceed deletes the booked reservations
     * and resubmits with isProceed set, which adds a line to the success sheet.
     */
    fun stopDialog(
        context: Context,
        view: View,
        message: String,
        decorator: ResourceBookDecorator,
        booked: JSONArray?,
        meetingId: String,
        is2ReservationsPage: Boolean
    ): Dialog {
        val dialog = Dialog(context, com.melvetix.R.style.inf_dialog_bottom)

        // Back and outside touches cannot dismiss the sheet; only the back button inside it can.
        dialog.setCancelable(false)

        // The decor root is given as the parent only for layout parameters; the view is attached
        // later through setContentView.
        var contentView =
            context.inflate(R.layout.spaces2_book_stop_popup, dialog.window?.decorView?.rootView as FrameLayout?, false)
        contentView.findViewById<TextView>(R.id.spaces2_book_stop_desc).text = message

        contentView.findViewById<CButton>(R.id.spaces2_book_stop_back).onClick{
            dialog.cancel()
        }

        // With booked entries, the back button reads "No, Go Back" next to Proceed. Otherwise
        // Proceed is hidden and the button reads "Go Back".
        if (booked != null && booked.length() != 0) {
            contentView.findViewById<CButton>(R.id.spaces2_book_stop_proceed).visible()
            contentView.findViewById<CButton>(R.id.spaces2_book_stop_back).setText(R.string.No_Go_Back)
        } else {
            contentView.findViewById<CButton>(R.id.spaces2_book_stop_proceed).gone()
            contentView.findViewById<CButton>(R.id.spaces2_book_stop_back).setText(R.string.Go_Back)
        }


        contentView.findViewById<CButton>(R.id.spaces2_book_stop_proceed)
            .onClick(StopDialogClickAction(booked, decorator, this, dialog, view, meetingId, is2ReservationsPage))
        // The sheet height is set so that its top edge sits at the bottom of the image area.
        // Example: a screen of 2000 px, a status bar of 80 px and an image bottom of 600 px give
        // 1480 px.
        val bookingImgBottom =
            view.findViewById<ConstraintLayout>(R.id.spaces2_book_image_layout).locationRect().bottom
        val screenHeight = DeviceUtils.getScreenHeight()
        val statusBarHeight = DeviceUtils.getStatusBarHeight()
        val bookMargin = screenHeight + statusBarHeight - bookingImgBottom


        // A zero dim amount leaves the image area above the sheet undimmed.
        dialog.width(dialog.full).height(bookMargin).gravity(Gravity.BOTTOM).transparentBackground()
            .setDimAmount(0f)
            .setContentView(contentView)
        return dialog
    }


    /**
     * Marks authorization as in progress before returning the wrapped request. The first callback
     * clears the mark, and the second retries with a fresh authorize call.
     */
    fun onlineMeetingAuthorize(): Single<ApiResponse<JsonObject>> {
        isAuthing = true
        return Spaces2Api.reservationsApi.onlineMeetingAuthorize(onlineMeeting)
            .showUnauthorized(
                basicActivity,
                {
                    isAuthing = false
                },
                {
                    onlineMeetingAuthorize()
                }
            )
    }


    /**
     * Shows the message before leaving, so the text is raised while the fragment is still
     * attached.
     */
    private fun popWithToast(s: String) {
        toast(s)
        pop()
    }

    /**
     * Returning to the screen while authorization is still marked replays the submit click. The
     * click resets the flag, so the replay runs only once.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (isAuthing) {
            view?.findViewById<CButton>(R.id.spaces2_book_submit)?.performClick()
        }
    }
}

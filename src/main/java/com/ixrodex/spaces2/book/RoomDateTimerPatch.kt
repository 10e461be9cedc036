/*
 * Sets up a booking date-and-time sheet for a fixed resource and attendee list, then keeps its
 * free/busy dots and confirm button in step with the picker's selection. patch fills the static
 * parts, builds one chip per attendee through generateSelectedAttendee, and registers picker
 * callbacks. It then runs checkAvailable once in attendee-only mode. Each later date change runs
 * the full check, which also queries the resource status and decides whether confirm is enabled.
 * attendeesViews links each attendee to its chip, so checkAvailable can redraw dots in place
 * without rebuilding the list.
 */
package com.ixrodex.spaces2.book

import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.entities.InviteAttendeeEntity
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.spaces2.sources.entities.maxBookableLength
import com.ixrodex.spaces2.widget.datetimer.DateTimerView
import com.ixrodex.utils.AppTime
import com.ixrodex.utils.ext.load
import com.ixrodex.widget.CButton
import com.google.android.flexbox.FlexboxLayout
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.ZoneIds
import com.melvetix.common.ext.format
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.toArrayList
import com.melvetix.common.ext.visible
import com.melvetix.widget.SVGImageColorView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.adapter.rxjava2.toApiEntity
import retrofit2.adapter.rxjava2.toEntity

class RoomDateTimerPatch(
    val fragment: BasicFragment,
    val resource: ResourceEntity?,
    val attendees: List<InviteAttendeeEntity>
) {

    /**
     * Filled by generateSelectedAttendee and read by checkAvailable. Keys use the attendee's
     * equals/hashCode, so attendees that compare equal share one entry, and only the last chip
     * built for them gets updated.
     */
    private val attendeesViews = hashMapOf<InviteAttendeeEntity, View>()

    /**
     * Meant to run once per view, because the attendee container is never cleared and a second
     * call would add a second set of chips.
     */
    fun patch(view: View, picker: DateTimerView, spaces2Type: Spaces2TypesEntity?, isBusy: Boolean = false) {
        spaces2Type?.let {
            view.findViewById<SVGImageColorView>(R.id.spaces2_timer_date_resource_image)
                .load(AppConfig.getImageUrl(it.icon))
        }
        // The resource row is hidden when either the resource id or the resource type is null or
        // empty.
        view.findViewById<ConstraintLayout>(R.id.spaces2_timer_date_resource).gone(resource?.resourceId.isNullOrEmpty() || resource?.type.isNullOrEmpty())
        view.findViewById<SVGImageColorView>(R.id.spaces2_timer_date_resource_remove).gone()
        view.findViewById<TextView>(R.id.spaces2_timer_date_resource_name).text = resource?.name
        view.findViewById<FlexboxLayout>(R.id.spaces2_timer_date_attendees).visible()
        view.findViewById<CButton>(R.id.spaces2_timer_date_cancel).visible()

        // When the type allows only one bookable unit, the multi-selection radio group is hidden.
        val single = spaces2Type.maxBookableLength() == 1
        view.findViewById<RadioGroup>(R.id.spaces2_timer_date_picker_multi).gone(single)

        view.findViewById<CButton>(R.id.spaces2_timer_date_confirm).setText(
            R.string.spaces2_picker_change
        )

        generateSelectedAttendee(view, attendees.toArrayList())

        picker.onDatesChanged {
            // Any null selection ends the callback silently, so no check runs until start and end
            // dates and times are all set. Times are formatted in UTC as HH:mm:ss.
            val startDate = picker.selStartDate?.format("yyyy-MM-dd") ?: return@onDatesChanged
            val endDate = picker.selEndDate?.format("yyyy-MM-dd") ?: return@onDatesChanged

            val startTime = AppTime.format(picker.selStartTime ?: return@onDatesChanged, "HH:mm:ss", ZoneIds.UTC)
            val endTime = AppTime.format(picker.selEndTime ?: return@onDatesChanged, "HH:mm:ss", ZoneIds.UTC)
            checkAvailable(view, startDate, endDate, startTime, endTime)
        }
        picker.onTimeChanged {
            picker.invalidate()
        }

        // Confirm starts disabled, and only a full (non attendee-only) check enables it again.
        // After the first pass, the user must change the dates before confirming. isBusy sets the
        // resource dot until a status query replaces it.
        view.findViewById<CButton>(R.id.spaces2_timer_date_confirm).alpha = 0.5f
        view.findViewById<CButton>(R.id.spaces2_timer_date_confirm).isEnabled = false
        view.findViewById<ImageView>(R.id.spaces2_timer_date_resource_available)
            .setImageResource(if (isBusy) R.drawable.spaces2_dot_busy else R.drawable.spaces2_dot_available)

        // If the picker has no complete selection yet, the initial check is skipped, but the
        // callbacks above stay registered.
        val startDate = picker.selStartDate?.format("yyyy-MM-dd") ?: return
        val endDate = picker.selEndDate?.format("yyyy-MM-dd") ?: return

        val startTime = AppTime.format(picker.selStartTime ?: return, "HH:mm:ss", ZoneIds.UTC)
        val endTime = AppTime.format(picker.selEndTime ?: return, "HH:mm:ss", ZoneIds.UTC)
        // Initial selection: only refresh the attendees' availability
        checkAvailable(view, startDate, endDate, startTime, endTime, true)
    }

    private fun checkAvailable(
        contentView: View,
        startDate: String,
        endDate: String,
        startTime: String,
        endTime: String,
        onlyAttendee: Boolean = false
    ) {
        // Runs on the main thread, so the view updates after each API call happen directly. The
        // loading popup covers the whole check.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.basicActivity.popupLoading()

            if (attendees.isNotEmpty()) {
                val attendeeIds = arrayListOf<String>()
                // Attendees without a uId are not sent. In the loop below their busy value becomes
                // null and their dot shows as disabled.
                attendees.forEach { it.uId?.let { uId -> attendeeIds.add(uId) } }

                val freeBusys = Spaces2Api.getAttendeeFreeBusy(
                    attendeeIds,
                    startDate,
                    startTime,
                    endDate,
                    endTime
                ).toApiEntity()

                // Walks the chip map rather than the list, so each update has its view at hand.
                attendeesViews.forEach { (attendee, view) ->
                    attendee.busy = freeBusys?.firstOrNull { it.id == attendee.uId }?.busy

                    updateSelectedAttendeeFreeBusy(view, attendee)
                }
            }

            // Attendee-only mode returns before any resource query and leaves confirm as patch set
            // it.
            if (onlyAttendee) {
                fragment.basicActivity.dismissLoading()
                return@launch
            }

            val resourceId = resource?.resourceId
            // With no resource to check, confirm is enabled right away.
            if (resourceId.isNullOrEmpty()) {
                contentView.findViewById<CButton>(R.id.spaces2_timer_date_confirm).alpha = 1f
                contentView.findViewById<CButton>(R.id.spaces2_timer_date_confirm).isEnabled = true
                fragment.basicActivity.dismissLoading()
                return@launch
            }

            val type = resource?.type ?: ""
            val statusBase = Spaces2Api.queryResourcesStatus(
                type,
                arrayListOf(resourceId),
                startDate,
                startTime,
                endDate,
                endTime
            )
            // Only one id was sent, so only the first status is read. A null result hides the dot
            // below.
            val status = statusBase.toEntity()?.firstOrNull()

            contentView.findViewById<ImageView>(R.id.spaces2_timer_date_resource_available).visible(status != null)
            contentView.findViewById<ImageView>(R.id.spaces2_timer_date_resource_available)
                .setImageResource(
                    when (status?.busy) {
                        true -> R.drawable.spaces2_dot_busy
                        false -> R.drawable.spaces2_dot_available
                        else -> R.drawable.spaces2_dot_disable
                    }
                )
            // Confirm is blocked only on a definite busy result. For example, busy true gives
            // alpha 0.5 and disabled, while busy false or no status at all gives alpha 1 and
            // enabled.
            contentView.findViewById<CButton>(R.id.spaces2_timer_date_confirm).alpha =
                if (status?.busy == true) 0.5f else 1f
            contentView.findViewById<CButton>(R.id.spaces2_timer_date_confirm).isEnabled =
                status?.busy != true
            fragment.basicActivity.dismissLoading()
        }
    }

    /**
     * Chips are inflated without attaching, then added one by one in list order. Their initial
     * dots come from each attendee's current busy value.
     */
    private fun generateSelectedAttendee(contentView: View, attendees: ArrayList<InviteAttendeeEntity>) {
        val attendeesContainer = contentView.findViewById<FlexboxLayout>(R.id.spaces2_timer_date_attendees)

        attendees.forEach {
            val item = attendeesContainer.inflate(R.layout.spaces2_book_people_item, false)
            item.findViewById<TextView>(R.id.spaces2_book_people_popup_item_name).text = it.name
            item.findViewById<SVGImageColorView>(R.id.spaces2_book_people_popup_item_remove).gone()
            item.findViewById<ImageView>(R.id.spaces2_book_people_popup_selected_available)
                .setImageResource(
                    when (it.busy) {
                        true -> R.drawable.spaces2_dot_busy
                        false -> R.drawable.spaces2_dot_available
                        else -> R.drawable.spaces2_dot_disable
                    }
                )
            attendeesContainer.addView(item)
            // The chip is stored as its own tag under the layout id as key.
            item.setTag(R.layout.spaces2_book_people_item, item)
            attendeesViews[it] = item
        }
    }

    /**
     * Uses the same busy-to-drawable mapping as generateSelectedAttendee: true is busy, false is
     * available, and null is disabled.
     */
    private fun updateSelectedAttendeeFreeBusy(item: View, attendee: InviteAttendeeEntity) {
        item.findViewById<ImageView>(R.id.spaces2_book_people_popup_selected_available)
            .setImageResource(
                when (attendee.busy) {
                    true -> R.drawable.spaces2_dot_busy
                    false -> R.drawable.spaces2_dot_available
                    else -> R.drawable.spaces2_dot_disable
                }
            )
    }

}

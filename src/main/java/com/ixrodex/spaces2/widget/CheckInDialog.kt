/*
 * Builds the body of a reservation check-in dialog and installs it in a Dialog supplied by the
 * caller. popup inflates one layout and checks whether the reservation is checked in. Otherwise it
 * places the current time against the reservation start plus configured reminder and auto-release
 * offsets, which selects one state: too early, expired, or one of three reminder windows. For that
 * state it fills the header, status texts and buttons. Reminder windows hand off to
 * Spaces2CheckInDialog.firstCheckInPopup or to the private secondThirdDialog. The confirm handler
 * and the V2 time highlight are added after the state is chosen, and the finished view is set on
 * the dialog last.
 */
package com.ixrodex.spaces2.widget

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixrodex.CheckInDialogStyle
import com.ixrodex.R
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.reservation.entities.resourceName
import com.ixrodex.spaces2.reservation.entities.startDateTime
import com.ixrodex.spaces2.reservation.list.LabelsAndTexts
import com.ixrodex.widget.CButton
import com.melvetix.common.Common
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.color
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.isNullOrZone
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.string
import com.melvetix.common.ext.toEpochMilli
import com.melvetix.common.ext.toast
import com.melvetix.common.ext.drawable

object CheckInDialog {

    /**
     * Fills dialog with the check-in view for entity and may set entity.error. checkedIn is not
     * called here; it is only passed on to Spaces2CheckInDialog.checkIn when confirm is pressed.
     */
    fun popup(activity: BasicActivity, style: CheckInDialogStyle, labelsAndTexts: LabelsAndTexts?, dialog: Dialog, entity: ReservationEntity, checkedIn: () -> Unit = {}) {
        val view: View = activity.inflate(R.layout.spaces_checkin_dialog)

        // The V1 header shows the resource name when it is non-empty and the expired header
        // otherwise. V2 keeps the layout's header unless a later branch changes it.
        if (style.isV1()) {
            val textView = view.findViewById<TextView>(R.id.spaces_checkin_room_name)
            val resourceName: String? = entity.resourceName
            textView.text =
                if (!resourceName.isNullOrEmpty()) view.string(
                    R.string.spaces_checkin_popup_header,
                    resourceName
                ) else view.string(
                    R.string.spaces_checkin_popup_header_expired
                )
        }

        // Custom button captions apply only when labelsAndTexts and the field are non-null;
        // otherwise the layout's texts stay.
        labelsAndTexts?.reservationNotificationPopupConfirmButtonText?.let {
            view.findViewById<CButton>(R.id.spaces_checkin_confirm).text = it
        }

        labelsAndTexts?.reservationNotificationPopupCancelButtonText?.let {
            view.findViewById<CButton>(R.id.spaces_checkin_cancel).text = it
        }
        // This default dismiss action is registered before the state branches, which register
        // their own cancel actions afterwards.
        view.findViewById<CButton>(R.id.spaces_checkin_cancel).onClick {
            dialog.dismiss()
        }
        // The ?. skips this when the inflated layout has no button_dismiss_dialog view.
        view.findViewById<View>(R.id.button_dismiss_dialog)?.setOnClickListener {
            dialog.dismiss()
        }
        
        // One timestamp is read once so that every window comparison below uses the same instant.
        val now = System.currentTimeMillis()

        val checkIn = entity.checkIn
        // Missing or non-numeric minute values fall back to 0, 5, 10 and 15. With these defaults
        // the first reminder is at the start, the next two are 5 and 10 minutes after it, and
        // release is at 15.
        val minutesBeforeFirstReminder = checkIn?.deskCheckInFirstReminderMinutes?.toIntOrNull() ?: 0
        val minutesBeforeSecondReminder = checkIn?.deskCheckInSecondReminderMinutes?.toIntOrNull() ?: 5
        val minutesBeforeThirdReminder = checkIn?.deskCheckInThirdReminderMinutes?.toIntOrNull() ?: 10
        val autoReleaseTime = checkIn?.deskReservationAutoReleaseMinutes?.toIntOrNull() ?: 15

        // A missing start time becomes 0L, so every reminder time becomes a small offset from the
        // epoch.
        val startDateEpochMilli = entity.startDateTime?.toEpochMilli() ?: 0L

        // The error flag sends the dialog to the expired branch below, unless the reservation is
        // already checked in, because with a zero start now is never before firstReminder.
        if (startDateEpochMilli.isNullOrZone()) {
            entity.error = true
        }

        // Offsets are minutes converted to milliseconds. Example: start T and a second reminder of
        // 5 gives T + 300000.
        val firstReminder = startDateEpochMilli + minutesBeforeFirstReminder * 60 * 1000
        val secondReminder = startDateEpochMilli + minutesBeforeSecondReminder * 60 * 1000
        val thirdReminder = startDateEpochMilli + minutesBeforeThirdReminder * 60 * 1000
        val endTime = startDateEpochMilli + autoReleaseTime * 60 * 1000

        // Here we check if the auto-release is enabled for this reservation, this is part of time bound
        // as the system wait for endTime if this is enabled, instead of moving it expire for check-in only
        val isAutoReleaseEnabled = checkIn?.enableDeskAutoRelease == "true"

        // if the reservation is already checked in
        if (checkIn?.isCheckedIn == true) {
            val textView = view.findViewById<TextView>(R.id.spaces_checkin_room_name)
            textView.setBackgroundColor(view.color(R.color.spaces_disable))
            // Only VERSION_1 and VERSION_2 get a status text here; any other style leaves the
            // status views as inflated.
            when (style) {
                CheckInDialogStyle.VERSION_1 -> {
                    view.findViewById<TextView>(R.id.spaces_checkin_status).text =
                        view.string(R.string.spaces_checkin_popup_status_success)
                }

                CheckInDialogStyle.VERSION_2 -> {
                    view.findViewById<TextView>(R.id.spaces_checkin_status_desc).text = view.string(R.string.spaces_checkin_popup_desc_expired)
                }

                else -> {

                }
            }
            if (style.isV1()) {
                view.findViewById<ImageView>(R.id.spaces_checkin_status_color)
                    .setImageDrawable(view.drawable(R.drawable.spaces_dot_disable))
                view.findViewById<TextView>(R.id.spaces_checkin_status_desc).text =
                    view.string(R.string.spaces_checkin_popup_desc_expired)
            }

            // A checked-in reservation can only be closed: cancel becomes a Close button that
            // dismisses, and confirm is hidden.
            view.findViewById<CButton>(R.id.spaces_checkin_cancel).setReversal(false)
            view.findViewById<CButton>(R.id.spaces_checkin_cancel).text = view.string(R.string.Close)
            view.findViewById<CButton>(R.id.spaces_checkin_cancel).onClick { dialog.dismiss() }

            val confirmButton = view.findViewById<CButton>(R.id.spaces_checkin_confirm)
            confirmButton.gone()
        } else if (now < firstReminder) {

            // Before the first reminder, check-in is not offered yet, so confirm is hidden and
            // cancel only closes.
            val textView = view.findViewById<TextView>(R.id.spaces_checkin_room_name)
            textView.setBackgroundColor(view.color(R.color.main_title_background))

            if (style.isV1()) {
                view.findViewById<TextView>(R.id.spaces_checkin_status).text =
                    view.string(R.string.spaces_checkin_popup_status_later)
                view.findViewById<CButton>(R.id.spaces_checkin_cancel).setReversal(false)
                view.findViewById<ImageView>(R.id.spaces_checkin_status_color)
                    .setImageDrawable(view.drawable(R.drawable.spaces_dot_disable))
            }

            val confirmButton = view.findViewById<CButton>(R.id.spaces_checkin_confirm)
            confirmButton.gone()
            view.findViewById<CButton>(R.id.spaces_checkin_cancel).text = view.string(R.string.Close)
            view.findViewById<CButton>(R.id.spaces_checkin_cancel).onClick {
                dialog.dismiss()
            }
            view.findViewById<TextView>(R.id.spaces_checkin_status_desc).text =
                view.string(R.string.spaces_checkin_popup_desc_later)

        } else if ((now > endTime && isAutoReleaseEnabled) || entity.error) {
            // This header overwrite applies to both styles and replaces any resource name set
            // above.
            view.findViewById<TextView>(R.id.spaces_checkin_room_name)
                .text = view.string(R.string.spaces_checkin_popup_header_expired)

            view.findViewById<TextView>(R.id.spaces_checkin_room_name)
                .setBackgroundColor(view.color(R.color.spaces_disable))

            if (style.isV1()) {
                view.findViewById<TextView>(R.id.spaces_checkin_status).text =
                    view.string(R.string.spaces_checkin_popup_status_expired)

                view.findViewById<ImageView>(R.id.spaces_checkin_status_color)
                    .setImageDrawable(view.drawable(R.drawable.spaces_dot_disable))

                view.findViewById<TextView>(R.id.spaces_checkin_status_desc)
                    .text = view.string(R.string.spaces_checkin_popup_desc_expired)
            }
            if (style.isV2()) {
                view.findViewById<TextView>(R.id.spaces_checkin_status_desc)
                    .text = view.string(R.string.spaces_checkin_popup_desc_expired)
            }

            // Like the other closed states, the expired state offers only a dismissing Close
            // button.
            view.findViewById<CButton>(R.id.spaces_checkin_cancel).setReversal(false)
            view.findViewById<CButton>(R.id.spaces_checkin_cancel).text = view.string(R.string.Close)
            view.findViewById<CButton>(R.id.spaces_checkin_cancel).onClick { dialog.dismiss() }

            val confirmButton = view.findViewById<CButton>(R.id.spaces_checkin_confirm)
            confirmButton.gone()

        } else if (firstReminder <= now && now <= secondReminder) {

            // Branches are tested in order with inclusive bounds, so a time equal to
            // secondReminder lands in this first window, not the second.
            Spaces2CheckInDialog.run { view.firstCheckInPopup(entity, activity, labelsAndTexts, dialog) }

        } else if (secondReminder <= now && now <= thirdReminder) {

            // with labels and texts the first check-in popup is shown instead of the reminder text
            if (labelsAndTexts != null) {

                Spaces2CheckInDialog.run { view.firstCheckInPopup(entity, activity, labelsAndTexts, dialog) }
            } else {

                // The remaining minutes come from whole elapsed minutes. Example: 7 min 30 s after
                // start is 450000 ms, giving 7; with release at 15 this passes 8.
                secondThirdDialog(
                    view,
                    style,
                    isAutoReleaseEnabled,
                    autoReleaseTime - ((now - startDateEpochMilli) / 1000 / 60),
                    entity,
                    activity,
                    dialog,
                    R.string.spaces_checkin_popup_desc_2nd,
                    R.string.spaces_checkin_popup_desc_2nd_bold,
                    R.string.spaces_checkin_popup_desc_2nd_autorelease,
                    R.string.spaces_checkin_popup_desc_2nd_autorelease_bold,
                )
            }

        } else if ((thirdReminder <= now && now <= endTime) || !isAutoReleaseEnabled) {

            // with labels and texts the first check-in popup is shown instead of the reminder text
            if (labelsAndTexts != null) {
                Spaces2CheckInDialog.run { view.firstCheckInPopup(entity, activity, labelsAndTexts, dialog) }

            } else {

                // This branch also catches every remaining time when auto-release is off, since
                // only the auto-release case can expire above.
                secondThirdDialog(
                    view,
                    style,
                    isAutoReleaseEnabled,
                    autoReleaseTime - ((now - startDateEpochMilli) / 1000 / 60),
                    entity,
                    activity,
                    dialog,
                    R.string.spaces_checkin_popup_desc_3rd,
                    R.string.spaces_checkin_popup_desc_3rd_bold,
                    R.string.spaces_checkin_popup_desc_3rd_autorelease,
                    R.string.spaces_checkin_popup_desc_3rd_autorelease_bold,
                )
            }
        } else {

            // Reached only when none of the windows above match the computed times.
            Spaces2CheckInDialog.run { view.firstCheckInPopup(entity, activity, labelsAndTexts, dialog) }
        }

        // This is registered after the branch so confirm triggers check-in in every state,
        // including those that hid the button.
        view.findViewById<CButton>(R.id.spaces_checkin_confirm).onClick {
            Spaces2CheckInDialog.checkIn(activity,view, entity, labelsAndTexts, dialog, checkedIn)
        }
        
        // For V2 the time found in the description text is highlighted. Any exception is
        // swallowed, and in debug builds its message is posted as a toast on the main looper.
        val isNewVersion = style.isV2()
        if (isNewVersion) {
            try {
                val time = Spaces2CheckInDialog.extractTime(view.findViewById<TextView>(R.id.spaces_checkin_status_desc).text.toString())
                time?.let {
                    Spaces2CheckInDialog.highlightTimeInTextView(activity.baseContext, view.findViewById(R.id.spaces_checkin_status_desc), it)
                }
            } catch (ex: Exception) {

                val msg = ex.message
                if (Common.mCommonConfiguration.isDebug) {
                    Handler(Looper.getMainLooper()).post { Common.application.toast(msg.toString()) }
                }
            }
        }
        
        // The content view is set only after all texts and handlers are in place.
        dialog.setContentView(view)
    }

    /**
     * Fills the second or third reminder state. It writes a description from either the
     * auto-release or the plain resource pair, bolds the inserted piece, and makes cancel cancel
     * the desk.
     */
    private fun secondThirdDialog(
        view: View,
        style: CheckInDialogStyle,
        isAutoRelease: Boolean,
        duration: Long,
        entity: ReservationEntity,
        activity: BasicActivity,
        dialog: Dialog,
        textId: Int,
        boldTextId: Int,
        autoReleaseTextId: Int,
        autoReleaseBoldTextId: Int
    ) {
        if (style.isV1()) {
            view.findViewById<TextView>(R.id.spaces_checkin_status)
                .text = view.string(R.string.spaces_checkin_popup_status_checkin)
            // In V1, setReversal on cancel is true only in this reminder state; the closed states
            // above set it to false.
            view.findViewById<CButton>(R.id.spaces_checkin_cancel).setReversal(true)
        }
        val ssb = SpannableStringBuilder()
        // With auto-release, duration (remaining minutes) is formatted into its bold template, and
        // that text is put into the sentence and bolded. Without it, the bold text is a fixed
        // resource string.
        if (isAutoRelease) {
            val durationString = view.string(autoReleaseBoldTextId, duration.toString())
            ssb.append(
                view.string(
                    autoReleaseTextId,
                    entity.resourceName ?: "-", durationString
                )
            )
            Spaces2CheckInDialog.run { ssb.boldStyle(view.context, durationString) }
        } else {
            val deskName = view.string(boldTextId)
            // A null resource name is shown as "-".
            ssb.append(view.string(textId, entity.resourceName ?: "-", deskName))
            Spaces2CheckInDialog.run { ssb.boldStyle(view.context, deskName) }
        }
        view.findViewById<TextView>(R.id.spaces_checkin_status_desc).text = ssb

        // In reminder states, cancel cancels the desk through Spaces2CheckInDialog.cancelDesk.
        // This is registered after the dismiss action set earlier in popup.
        view.findViewById<CButton>(R.id.spaces_checkin_cancel).onClick { Spaces2CheckInDialog.cancelDesk(view, activity, entity, dialog) }
    }
}

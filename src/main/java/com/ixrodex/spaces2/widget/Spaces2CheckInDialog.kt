/*
 * Shows a check-in popup for one reservation and drives its buttons through check-in and cancel
 * requests. The public entry fetches the reservation, replaces a missing result with an error
 * entity, marks the entity as an error when its id or type is blank, and hands a bare, styled
 * AlertDialog to CheckInDialog.popup. The view helpers then write the start time (bold and colored
 * by AppConfig.checkInDialogStyle) into that dialog's layout, and rewrite the same views once a
 * request succeeds. The check-in request shows and closes a loading dialog held in this object's
 * one shared field.
 */
package com.ixrodex.spaces2.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.ixrodex.AppConfig
import com.ixrodex.CheckInDialogStyle
import com.ixrodex.R
import com.ixrodex.api.entity.observeMain
import com.ixrodex.api.entity.subscribeIO
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.reservation.entities.resourceName
import com.ixrodex.spaces2.reservation.entities.startDateTime
import com.ixrodex.spaces2.reservation.list.LabelsAndTexts
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.widget.CButton
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.color
import com.melvetix.common.ext.drawable
import com.melvetix.common.ext.format
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.setDimAmount
import com.melvetix.common.ext.string
import com.melvetix.common.ext.transparentBackground
import com.melvetix.common.ext.width
import com.melvetix.common.safeShow
import com.melvetix.ext.showSnackbar
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import retrofit2.adapter.rxjava2.toApiEntity

object Spaces2CheckInDialog {
    /**
     * Shared by every caller because the holder is an object. showBookingLoading dismisses the
     * previous instance before replacing it, and closeBookingLoading dismisses it but keeps the
     * reference.
     */
    private var mBookingLoading: Dialog? = null


    /**
     * Runs in the activity's lifecycleScope, so the coroutine is cancelled with the activity.
     * showLoading and closeLoading use the same tag to bracket the fetch.
     */
    fun popup(
        activity: BasicActivity,
        reservationId: String?,
        type: String?,
        meetingId: String?,
        labelsAndTexts: LabelsAndTexts?,
        checkedIn: () -> Unit = {}
    ) {
        activity.lifecycleScope.launch {
            activity.showLoading("Spaces2-AutoCheckInDialog")
            var entity: ReservationEntity? =
                Spaces2Api.reservationsApi.getReservation(reservationId, type, meetingId).toApiEntity()

            activity.closeLoading("Spaces2-AutoCheckInDialog")

            // Substituting an error entity means a popup is still shown, in its error state, when
            // the fetch yields nothing or an entity without a reservationId.
            if (entity == null || entity.reservationId == null) {
                entity = ReservationEntity(error = true)
            }

            popup(activity, entity, labelsAndTexts, checkedIn)
        }
    }

    /**
     * Sets error when reservationId is null or empty, or when an id is present but type is null or
     * empty. Entities that already carry error = true keep it.
     */
    private fun popup(
        activity: BasicActivity,
        reservation: ReservationEntity,
        labelsAndTexts: LabelsAndTexts?,
        checkedIn: () -> Unit = {}
    ) {
        if (reservation.reservationId.isNullOrEmpty()) {
            reservation.error = true
        } else {
            if (reservation.type.isNullOrEmpty()) {
                reservation.error = true
            }
        }

        // show() returns the dialog, so the window extensions are chained on the visible dialog.
        // The builder sets no content here, and CheckInDialog.popup receives the dialog to fill.
        val dialog = AlertDialog.Builder(activity)
            .show()
            .transparentBackground()
            .width(0.8f)
            .setDimAmount(0.256f)


        CheckInDialog.popup(
            activity,
            AppConfig.checkInDialogStyle,
            labelsAndTexts,
            dialog,
            reservation,
            checkedIn
        )
    }

    /**
     * Fills the first-stage description and wires the cancel button on a view inflated into the
     * dialog. For V1, the status text is set before the time check, so it stays even if the method
     * returns early.
     */
    fun View.firstCheckInPopup(
        entity: ReservationEntity,
        activity: BasicActivity,
        labelsAndTexts: LabelsAndTexts?,
        dialog: Dialog
    ) {

        if (AppConfig.checkInDialogStyle.isV1()) {
            findViewById<TextView>(R.id.spaces_checkin_status).text =
                string(R.string.spaces_checkin_popup_status_checkin)
        }

        // A null startDateTime returns here, which leaves the description and the cancel button
        // unset. For example, a 14:05 start formats as "02:05 PM".
        val time = entity.startDateTime?.format("hh:mm a") ?: return
        val roomName = entity.resourceName
        // Uses the labels' formatted message when labelsAndTexts and its result are both non-null,
        // and otherwise uses the string resource. A null room name becomes "-" in both.
        val defaultDescMsg =
            labelsAndTexts?.getFormattedReservationNotificationPopupDefaultMsg(roomName ?: "-", time)
                ?: string(R.string.spaces_checkin_popup_desc_1st, roomName ?: "-", time)

        findViewById<TextView>(R.id.spaces_checkin_status_desc).text =
            SpannableString(defaultDescMsg).apply {
                // indexOf returns -1 when the formatted message does not contain the time, for
                // example when a custom label template leaves it out, and setSpan rejects a
                // negative start. In that case the message is shown without styling. Only its first
                // occurrence is styled.
                val startIndex = indexOf(time)
                if (startIndex < 0) return@apply
                val endIndex = startIndex + time.length

                setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                // The when is used as a value with no else branch, so it must cover every
                // CheckInDialogStyle value, and these two are the only ones.
                val colorRes = when (AppConfig.checkInDialogStyle) {
                    CheckInDialogStyle.VERSION_1 -> R.color.spaces_auto_checkin_desc_bold
                    CheckInDialogStyle.VERSION_2 -> R.color.spaces2_theme_1st
                }
                setSpan(
                    ForegroundColorSpan(this@firstCheckInPopup.color(colorRes)),
                    startIndex, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

        // Cancelling passes this same view to cancelDesk, so a successful delete rewrites this
        // layout in place.
        findViewById<CButton>(R.id.spaces_checkin_cancel).apply {
            if (AppConfig.checkInDialogStyle.isV1()) {
                setReversal(true)
            }
            onClick {
                cancelDesk(this@firstCheckInPopup, activity, entity, dialog)
            }
        }
    }

    /**
     * Bolds and colors the first occurrence of boldText, using the same style-dependent color as
     * firstCheckInPopup. For example, in "Your booking at 09:30 AM" with boldText "09:30 AM", the
     * spans cover 16 to 24.
     */
    fun SpannableStringBuilder.boldStyle(
        context: Context,
        boldText: String
    ) {
        val startIndex = indexOf(boldText)
        val endIndex = startIndex + boldText.length

        setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val colorRes = when (AppConfig.checkInDialogStyle) {
            CheckInDialogStyle.VERSION_1 -> R.color.spaces_auto_checkin_desc_bold
            CheckInDialogStyle.VERSION_2 -> R.color.spaces2_theme_1st
        }
        setSpan(
            ForegroundColorSpan(context.color(colorRes)),
            startIndex, endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Both !! operators throw when reservationId or type is null, so this must only be called for
     * an entity that has both. The loading dialog appears on subscribe, and doFinally closes it
     * after success, error or disposal. AutoDispose ties the request to the activity's lifecycle.
     */
    fun checkIn(
        activity: BasicActivity,
        view: View,
        entity: ReservationEntity,
        labelsAndTexts: LabelsAndTexts?,
        dialog: Dialog,
        checkedIn: () -> Unit
    ) {
        Spaces2Api.reservationsApi.checkIn(entity.reservationId!!, entity.type!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showBookingLoading(activity) }
            .doFinally { closeBookingLoading() }
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity.lifecycle)))
            .subscribe({
                // Only a "result" member equal to the string "200" counts as success. A missing
                // result or any other value shows the response's "error" text, or the default
                // failure string if that is absent.
                when (it?.get("result")?.asString) {
                    "200" -> {
                        if (AppConfig.checkInDialogStyle.isV1()) {
                            view.findViewById<TextView>(R.id.spaces_checkin_status).text =
                                view.string(R.string.spaces_checkin_popup_status_success)
                        }

                        // The confirm button is hidden and cancel becomes an OK button, so
                        // checkedIn runs only when the user taps OK, not when the response
                        // arrives.
                        view.findViewById<CButton>(R.id.spaces_checkin_confirm).gone()
                        view.findViewById<CButton>(R.id.spaces_checkin_cancel).apply {
                            setReversal(false)
                            text = view.string(R.string.OK)
                            onClick {
                                dialog.dismiss()
                                checkedIn()
                            }
                        }

                        view.findViewById<TextView>(R.id.spaces_checkin_status_desc).text =
                            view.string(R.string.spaces_checkin_popup_desc_success)

                        // A configured confirmation message replaces the default success text set
                        // just above.
                        labelsAndTexts?.reservationConfirmationMsg?.let { msg ->
                            view.findViewById<TextView>(R.id.spaces_checkin_status_desc).text = msg
                        }
                    }
                    else -> {
                        view.showSnackbar(
                            it?.get("error")?.asString ?: view.string(R.string.spaces_checkin_popup_failure)
                        )
                    }
                }
            }, {
                // Failures are logged and reported to the user. doFinally still closes the loading dialog.
                it.printStackTrace()
                view.showSnackbar(view.string(R.string.spaces_checkin_popup_failure))
            })
    }

    /**
     * Passes type before reservationId. It uses the activity's own popupLoading and dismissLoading
     * rather than mBookingLoading. On failure it only prints the stack trace, so the dialog stays
     * unchanged and the user sees no message.
     */
    fun cancelDesk(
        view: View,
        activity: BasicActivity,
        resource: ReservationEntity,
        dialog: Dialog
    ) {
        Spaces2Api.reservationsApi.deleteReservation(resource.type, resource.reservationId).subscribeIO()
            .observeMain()
            .doOnSubscribe { activity.popupLoading() }
            .doFinally { activity.dismissLoading() }
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity.lifecycle)))
            .subscribe({
                // The room name background is switched to the disabled color to show the
                // reservation is gone.
                view.findViewById<TextView>(R.id.spaces_checkin_room_name).setBackgroundColor(
                    view.color(R.color.spaces_disable)
                )
                if (AppConfig.checkInDialogStyle.isV1()) {
                    view.findViewById<TextView>(R.id.spaces_checkin_status).text = view.string(R.string.Cancelled)
                    view.findViewById<ImageView>(R.id.spaces_checkin_status_color).setImageDrawable(
                        view.drawable(
                            R.drawable.spaces_dot_disable
                        )
                    )
                }

                view.findViewById<TextView>(R.id.spaces_checkin_status_desc).text =
                    view.string(R.string.spaces_checkin_popup_desc_cancel)
                // After a cancel, the button only dismisses the dialog and never calls a check-in
                // callback. The confirm button is hidden below, so the user can only close.
                view.findViewById<CButton>(R.id.spaces_checkin_cancel).text = view.string(R.string.Close)
                view.findViewById<CButton>(R.id.spaces_checkin_cancel).setReversal(false)
                view.findViewById<CButton>(R.id.spaces_checkin_cancel).onClick {
                    dialog.dismiss()
                }
                view.findViewById<CButton>(R.id.spaces_checkin_confirm).gone()
            }, {
                it.printStackTrace()
            })
    }

    /**
     * safeShow may return null, which is why each later call is null-safe. Making the dialog
     * non-cancelable keeps the user from dismissing it while the request runs.
     */
    private fun showBookingLoading(activity: BasicActivity) {
        mBookingLoading?.dismiss()
        mBookingLoading =
            AlertDialog.Builder(activity).safeShow(activity)?.transparentBackground()
        mBookingLoading?.setCancelable(false)
        val contentView =
            activity.inflate(R.layout.inf_common_view_loading, null, false)
        mBookingLoading?.setContentView(contentView)
    }

    private fun closeBookingLoading() {
        mBookingLoading?.dismiss()
    }

    /**
     * Matches one or two hour digits, a colon, two minute digits, optional seconds and an optional
     * AM/PM marker with optional dots, between word boundaries. For example, "Starts 09:30 PM
     * today" gives "09:30 PM" and "10:15:00" matches whole. Only the first match is returned, null
     * when there is none, and the pattern is compiled on every call.
     */
    fun extractTime(text: String): String? {
        val timePattern = Pattern.compile(
            "\\b\\d{1,2}:\\d{2}(?::\\d{2})?\\s*(?:[AaPp]\\.?[Mm]\\.?)?\\b"
        )
        val matcher = timePattern.matcher(text)
        return if (matcher.find()) {
            matcher.group()
        } else {
            null
        }
    }

    /**
     * Copies the current text into a SpannableStringBuilder, so existing spans are kept. Only the
     * first occurrence of timeString gets the theme color and bold, and the color is
     * spaces2_theme_1st whatever the dialog style. If the string is not found, the text is left
     * untouched.
     */
    fun highlightTimeInTextView(context: Context, textView: TextView, timeString: String) {
        val fullText = textView.text
        val timeStartIndex = fullText.indexOf(timeString)

        val color = ContextCompat.getColor(context, R.color.spaces2_theme_1st)

        if (timeStartIndex != -1) {
            val styledText = SpannableStringBuilder(textView.text)

            styledText.setSpan(
                ForegroundColorSpan(color),
                timeStartIndex,
                timeStartIndex + timeString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            styledText.setSpan(
                StyleSpan(Typeface.BOLD),
                timeStartIndex,
                timeStartIndex + timeString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // 將新的帶有顏色變更的內容重新放回資源container
            textView.text = styledText
        }
    }

}

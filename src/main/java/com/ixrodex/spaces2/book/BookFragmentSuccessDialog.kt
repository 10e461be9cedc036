/*
 * Shows the confirmation dialog that appears after a space is booked in BookFragment, then leaves
 * the screen either after a fixed delay or when the user taps Done. The entry function fetches the
 * space types, fills in the text, plays a sound, lists invitees and adds link buttons. It sizes
 * the dialog to fill the area below the fragment's image layout. Dismissing the dialog releases
 * the sound player. Two visibility callbacks share one flag, so the dialog hides and comes back as
 * the fragment becomes invisible and visible again.
 */
package com.ixrodex.spaces2.book

import android.app.Dialog
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixrodex.R
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.ixrodex.widget.CButton
import com.google.android.flexbox.FlexboxLayout
import com.melvetix.common.DeviceUtils
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.string
import com.melvetix.common.ext.quantityString
import com.melvetix.common.ext.color
import com.melvetix.common.ext.visible
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.locationOnScreen as locationRect // the SDK jar shows View's hidden getLocationOnScreen(): IntArray
import com.melvetix.common.ext.width
import com.melvetix.common.ext.height
import com.melvetix.common.ext.gravity
import com.melvetix.common.ext.transparentBackground
import com.melvetix.common.ext.setDimAmount
import com.melvetix.common.ext.full
import com.melvetix.widget.SVGImageColorView
import com.melvetix.widget.dsl.dimen

import retrofit2.adapter.rxjava2.toApiEntity
import kotlin.jvm.internal.Ref

/**
 * Suspends while it waits for the types request, so it must be called from a coroutine, and
 * everything after that request runs only once it returns.
 */
internal suspend fun BookFragment.showSuccessDialog(
    context: Context, decorator: ResourceBookDecorator, isProceed: Boolean,
    hostView: View, is2ReservationsPage: Boolean
) {
    val types: List<Spaces2TypesEntity>? = Spaces2Api.getTypes().toApiEntity()
    // Both types and entity may be null, and each later use falls back when they are.
    val entity: Spaces2TypesEntity? = types?.firstOrNull { it.type == decorator.type }

    val externalLinkButtons = entity?.externalLinkButtons?.filterNotNull()

    val dialog = Dialog(context, com.melvetix.R.style.inf_dialog_bottom)
    dialog.setCancelable(false)
    val dialogView = dialog.window?.decorView?.rootView as FrameLayout?
    val view = context.inflate(R.layout.spaces2_book_success_dialog, dialogView, false)

    // The type name is the entity's name when that is non-empty, otherwise the decorator's
    // typeName, otherwise "Spaces", so an empty entity name with typeName "Desk" gives "Desk".
    val typeName = entity?.name.takeIf { !it.isNullOrEmpty() } ?: decorator.typeName ?: "Spaces"
    var key = view.string(R.string.spaces2_book_success_desc, typeName)
    if (isProceed) {
        key += "\n" + view.string(R.string.spaces2_book_success_proceed_desc)
    }
    view.findViewById<TextView>(R.id.spaces2_book_success_desc).text = key

    // One stream is enough because the pool only plays the single success sample.
    val builder = SoundPool.Builder()
    builder.setMaxStreams(1) //可传入同时播放数量
    val attributes = AudioAttributes.Builder()
        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)    //内容属性
        .setUsage(AudioAttributes.USAGE_MEDIA)    //使用情景,这里为多媒体
        .build()
    builder.setAudioAttributes(attributes)
    val soundPool: SoundPool = builder.build() //用于播放音频的类
    val audioMgr = requireActivity().getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    // The listener is attached only when the ringer mode is normal, so in silent or vibrate mode
    // the sample still loads but never plays.
    if (audioMgr?.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
        // The listener is set before load() is called, and it plays the sample only when status is
        // 0 (a successful load), at full volume, once, at normal speed.
        soundPool.setOnLoadCompleteListener { sp: SoundPool, sampleId: Int, status: Int ->
            if (status == 0) {
                sp.play(sampleId, 1f, 1f, 1, 0, 1f)
            }
        }
    }
    // The pool is released on dismiss whichever way the dialog closes: the delayed close or the
    // Done button.
    dialog.setOnDismissListener { soundPool.release() }
    soundPool.load(context, R.raw.spaces2_success_sound, 1)

    val attendees = decorator.attendees
    if (!attendees.isNullOrEmpty()) {
        val num = attendees.count()
        val message: CharSequence = view.quantityString(R.plurals.spaces2_book_success_invites, num)
        val spannable = SpannableString.valueOf(message) as Spannable
        // The theme colour is applied to the first place the count's digits appear in the plural
        // text, so if the text reads "You invited 12 people", index is 11 and lastIndex is 13.
        val index = message.indexOf(num.toString())
        val lastIndex = index + num.toString().length
        spannable.setSpan(
            ForegroundColorSpan(view.color(R.color.spaces2_theme_1st)),
            index,
            lastIndex,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        view.findViewById<TextView>(R.id.spaces2_book_success_invalid_desc1).text = spannable
        view.findViewById<TextView>(R.id.spaces2_book_success_invalid_desc2).text = spannable

        // When there are no link buttons, the invitees are shown as chips with the second
        // description. Otherwise only the first description is shown, which leaves room for the
        // buttons.
        if (externalLinkButtons.isNullOrEmpty()) {
            val flexboxView = view.findViewById<FlexboxLayout>(R.id.spaces2_book_success_attendees)
            flexboxView.visible()
            view.findViewById<View>(R.id.spaces2_book_success_attendees_margin_bottom).visible()
            view.findViewById<TextView>(R.id.spaces2_book_success_invalid_desc2).visible()
            // The chips come from the fragment's selectedAttendees, while the count above comes
            // from decorator.attendees.
            for (attendee in selectedAttendees) {
                val item = flexboxView.inflate(R.layout.spaces2_book_people_item, false)
                item.findViewById<TextView>(R.id.spaces2_book_people_popup_item_name).text = attendee.name
                item.findViewById<SVGImageColorView>(R.id.spaces2_book_people_popup_item_remove).gone()
                item.findViewById<ImageView>(R.id.spaces2_book_people_popup_selected_available).gone()
                flexboxView.addView(item)
            }
        } else {
            view.findViewById<TextView>(R.id.spaces2_book_success_invalid_desc1).visible()
        }
    }

    externalLinkButtons?.forEach {
        // A button is added only when it has both a non-empty label and a non-empty link, so the
        // container stays hidden unless at least one button qualifies.
        if (!it.label.isNullOrEmpty() && !it.link.isNullOrEmpty()) {
            val link = CButton(view.context, null, 0, R.style.spaces2_button).apply {
                setReversal(true)
                text = it.label
                onClick(SuccessLinkClickAction(this@showSuccessDialog, it))
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    bottomMargin = view.context.dimen(R.dimen.dp_12)
                }
            }
            view.findViewById<LinearLayout>(R.id.spaces2_book_success_link_buttons).visible()
            view.findViewById<LinearLayout>(R.id.spaces2_book_success_link_buttons).addView(link)
        }
    }

    // With no link buttons, the dialog closes on its own after 3072 ms. Otherwise it stays open
    // until Done is tapped, and Done is added last so it sits below the link buttons.
    if (externalLinkButtons.isNullOrEmpty()) {
        view.postDelayed({
            dismissAndNavigate(dialog, this, is2ReservationsPage)
        }, 3072L)
    } else {
        val confirmButton = CButton(view.context, null, 0, R.style.spaces2_button).apply {
            setReversal(false)
            setText(R.string.Done)
            onClick(SuccessDoneClickAction(dialog, this@showSuccessDialog, is2ReservationsPage))
        }
        view.findViewById<LinearLayout>(R.id.spaces2_book_success_link_buttons)
            .addView(confirmButton)
    }

    // The height is screen height plus status bar height minus the on-screen bottom of the image
    // layout, so 2000 + 80 - 600 gives 1480. Because of the bottom gravity, the dialog then starts
    // where the image layout ends.
    val bottom = hostView.findViewById<ConstraintLayout>(R.id.spaces2_book_image_layout).locationRect.bottom
    dialog.width(dialog.full)
        .height(
            DeviceUtils.getScreenHeight() + DeviceUtils.getStatusBarHeight() - bottom
        )
        .gravity(Gravity.BOTTOM)
        .transparentBackground()
        .setDimAmount(0f)
        .setContentView(view)
    dialog.show()

    // Hide the dialog while the fragment is invisible and show it again when it returns
    val hidden = Ref.BooleanRef()
    runOnInVisibleForever(AutoDismissAction(dialog, hidden))
    runOnVisibleForever(AutoShowAction(hidden, dialog))
}

/**
 * Dismisses the dialog and then pops the fragment. Only when is2ReservationsPage is set, it then
 * opens the reservations page with position 1 if the fragment has a delegateEntity and 0
 * otherwise.
 */
private fun dismissAndNavigate(
    dialog: Dialog, fragment: BookFragment, is2ReservationsPage: Boolean
) = dialog.dismiss().also {
    fragment.pop {
        if (is2ReservationsPage) {
            SimpleRouter.P_SPACES2_RESERVATIONS.start(fragment.basicActivity, bundle = Bundle().apply {
                putInt(
                    "position", if (fragment.delegateEntity != null) 1 else 0
                )
            })
        }
    }
}

/*
 * Once the space types are loaded, this finds the type whose name matches the decorator's type and
 * shows only the booking form rows that its booking fields ask for: title, description, online
 * meeting toggles, and the attendees or delegate picker. Each field's key picks the row, its
 * label, its icon and its click handler. Online meeting toggles are inflated one per field into a
 * shared layout, and they share the fragment's onlineMeeting value. After the fields, the first
 * "label" filter fills the tips row or hides it.
 */
package com.ixrodex.spaces2.book

import android.app.Dialog
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import com.ixrodex.R
import com.ixrodex.spaces2.map.Spaces2MapFragment
import com.ixrodex.spaces2.sources.entities.BookingFieldsItem
import com.ixrodex.spaces2.sources.entities.Spaces2TypesMapping
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.ixrodex.spaces2.sources.entities.getIcon
import com.ixrodex.utils.ext.load
import com.ixrodex.utils.ext.setTextOrGone
import com.melvetix.common.ext.addTextChangedListener
import com.melvetix.common.ext.forEachChildren
import com.melvetix.common.ext.full
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.gravity
import com.melvetix.common.ext.height
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.keyboardFixes
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.setDimAmount
import com.melvetix.common.ext.string
import com.melvetix.common.ext.transparentBackground
import com.melvetix.common.ext.visible
import com.melvetix.common.ext.width
import kotlinx.android.synthetic.main.spaces2_book_fragment.view.*
import kotlinx.android.synthetic.main.spaces2_book_fragment_online_meeting.view.*

suspend fun BookFragment.reloadBookingFields(view: View, decorator: ResourceBookDecorator) {
    // Clearing first stops toggles from an earlier call from piling up, and the childCount check
    // below relies on this layout starting empty.
    view.spaces2_book_teams_layout.removeAllViews()

    loadTypes {
        // The match ignores case. If no type matches, or loadTypes passes null, both lists stay
        // null, so no field rows are touched and only the tips handling below runs.
        val type = it?.firstOrNull { st -> st.type.equals(decorator.type, true) }
        val bookingFields = type?.bookingFields
        val filters = type?.filters
        // Null items and keys that the when does not list are skipped.
        bookingFields?.forEach { bf ->
            when (bf?.key) {
                "title" -> {
                    view.spaces2_book_title_layout.visible()
                    view.spaces2_book_title_line.visible()
                    view.spaces2_book_meeting_title.addTextChangedListener(view.titleTextWatcher())
                    view.spaces2_book_meeting_title_required.onClick(view.titleRequiredClickListener(this))
                    val titleTv = view.spaces2_book_meeting_title_required
                    val spannable = SpannableStringBuilder()
                    spannable.append(bf.label ?: view.string(R.string.spaces2_book_meeting_title))
                    // For a required field a red " *" is appended; with the label "Title" (length
                    // 5) the span covers 5 to 7, so only the asterisk turns red.
                    if (bf.required == true) {
                        val criticalSp = ForegroundColorSpan(Color.RED)
                        val start = spannable.length
                        spannable.append(" *")
                        spannable.setSpan(criticalSp, start, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    // The builder is copied into an immutable SpannedString before it is assigned.
                    titleTv.text = SpannedString(spannable)
                    // An icon value containing "files/" is loaded as given; otherwise a resource
                    // name is built from getIcon with the "spaces2_ic_" prefix. The rows below
                    // follow the same rule.
                    if (!bf.icon.isNullOrEmpty() && bf.icon!!.contains("files/")) {
                        view.spaces2_book_meeting_title_icon.load(bf.icon)
                    } else {
                        view.spaces2_book_meeting_title_icon.load("spaces2_ic_${bf.getIcon()}")
                    }
                }
                "description" -> {
                    view.spaces2_book_desc_layout.visible()
                    view.spaces2_book_desc_line.visible()
                    view.spaces2_book_meeting_desc.hint = bf.label ?: view.string(R.string.spaces2_book_meeting_desc)
                    if (!bf.icon.isNullOrEmpty() && bf.icon!!.contains("files/")) {
                        view.spaces2_book_desc_icon.load(bf.icon)
                    } else {
                        view.spaces2_book_desc_icon.load("spaces2_ic_${bf.getIcon()}")
                    }
                }
                "isOnlineMeeting" -> {
                    view.spaces2_book_teams_layout.visible()
                    view.spaces2_book_teams_line.visible()
                    val teamsV = view.spaces2_book_teams_layout.inflate(R.layout.spaces2_book_fragment_online_meeting)
                    // The !! holds here because bookingFields was read from this same non-null
                    // type.
                    val roomSupportsVirtualMeeting = Spaces2TypesMapping.isVirtual(type!!.type)
                    teamsV.spaces2_book_online_meeting_label.text = bf.label ?: teamsV.string(R.string.spaces2_book_online_meeting_label)
                    if (!bf.icon.isNullOrEmpty() && bf.icon!!.contains("files/")) {
                        teamsV.spaces2_book_team_icon.load(bf.icon)
                    } else {
                        teamsV.spaces2_book_team_icon.load("spaces2_ic_${bf.getIcon()}")
                    }

                    // The field's type is stored as a tag keyed by the switch's own id, so each
                    // toggle carries the meeting type it stands for.
                    teamsV.spaces2_book_teams.setTag(teamsV.spaces2_book_teams.id, bf.type)
                    // In a virtual room, checking a toggle disables it so it stays on. Unchecking
                    // clears onlineMeeting only while it still holds this toggle's type, so
                    // another toggle's choice survives. After either change every toggle in the
                    // layout is refreshed.
                    teamsV.spaces2_book_teams.setOnCheckedChangeListener { _, isChecked ->
                        if (roomSupportsVirtualMeeting) {
                            teamsV.spaces2_book_teams.isEnabled = !isChecked
                        }
                        if (isChecked) {
                            onlineMeeting = bf.type
                        } else if (onlineMeeting == bf.type) {
                            onlineMeeting = null
                        }
                        view.spaces2_book_teams_layout.forEachChildren(this.teamsChildUpdater(teamsV))
                    }
                    // A virtual room with a single online meeting option gets it switched on by default
                    if (view.spaces2_book_teams_layout.childCount == 0 && roomSupportsVirtualMeeting) {
                        val arrTypes = arrayListOf<BookingFieldsItem?>()
                        // Counts the fields that share this key; with two "isOnlineMeeting" fields
                        // the size is 2 and no default is set.
                        bookingFields.forEach { if (it?.key == bf.key) arrTypes.add(it) }
                        if (arrTypes.size <= 1) {
                            // The check runs from the view's message queue, so it happens after
                            // the addView below, and setting isChecked also fires the listener
                            // above.
                            teamsV.spaces2_book_teams.post {
                                onlineMeeting = bf.type
                                teamsV.spaces2_book_teams.isChecked = true
                            }
                        }
                    }
                    // The view is added only after the childCount test, so the first toggle sees a
                    // count of 0 and later ones do not.
                    view.spaces2_book_teams_layout.addView(teamsV)
                }
                "attendees", "delegateFor" -> {
                    view.spaces2_book_book_for.visible()
                    // These defaults stay for "delegateFor"; the "attendees" branch overwrites
                    // both texts.
                    view.spaces2_book_book_for_label.text = bf.label ?: view.string(R.string.spaces2_book_book_for)
                    view.spaces2_book_book_for_value.text = view.string(R.string.spaces2_book_book_for_myself)
                    if (!bf.icon.isNullOrEmpty() && bf.icon!!.contains("files/")) {
                        view.spaces2_book_book_for_icon.load(bf.icon)
                    } else {
                        view.spaces2_book_book_for_icon.load("spaces2_ic_${bf.getIcon()}")
                    }
                    when (bf.key) {
                        "attendees" -> {
                            view.spaces2_book_book_for_label.text = view.string(R.string.People)
                            // The count is passed as a format argument, e.g. three selected
                            // attendees give "3".
                            view.spaces2_book_book_for_value.text = view.string(R.string.spaces2_book_book_for_added, selectedAttendees.size.toString())
                            view.spaces2_book_book_for.onClick(view.attendeesClickListener(this, decorator))
                        }
                        "delegateFor" -> {
                            view.spaces2_book_book_for.onClick {
                                val delegateView = DelegateView(basicActivity)
                                // When hosted in the map fragment, the delegate list slides up
                                // through that parent; otherwise it opens in a bottom dialog.
                                if (this@reloadBookingFields.parentFragment is Spaces2MapFragment) {
                                    val parent: Spaces2MapFragment = this@reloadBookingFields.parentFragment as Spaces2MapFragment
                                    delegateView.onItemClickListener(this.delegateItemClickListener(view, parent))
                                        .onItemCancelListener(this.delegateItemCancelListener(parent))
                                    parent.slidePickerUp(this.delegateSlideListener(delegateView, type))
                                } else {
                                    // The style comes from the common library's resources, not the
                                    // app's.
                                    val dialog = Dialog(this@reloadBookingFields.requireContext(), com.melvetix.R.style.inf_dialog_bottom)
                                    dialog.setContentView(
                                        delegateView
                                            .onItemClickListener(this.delegateDialogClickListener(view, dialog))
                                            .onItemCancelListener(this.delegateDialogCancelListener(dialog))
                                            .create(type, null))
                                    // The dialog is sized to full width and 0.8 height, anchored
                                    // to the bottom, with a transparent background and a 0.42 dim.
                                    dialog.width(dialog.full).height(0.8f).gravity(Gravity.BOTTOM).transparentBackground().setDimAmount(0.42f).keyboardFixes().show()
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the first filter of type "label" is used; its name is trimmed before display.
        val tips = filters?.firstOrNull { f -> f?.type == "label" }
        view.spaces2_book_tips_label.setTextOrGone(tips?.name?.trim())
        // The tips container follows its label, so it is hidden exactly when the label ended up
        // gone.
        view.spaces2_book_tips.gone(view.spaces2_book_tips_label.visibility == View.GONE)
    }
}

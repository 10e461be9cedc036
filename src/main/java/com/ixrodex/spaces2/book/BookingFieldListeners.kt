/*
 * Each factory captures its receiver and arguments in a helper object and returns that object
 * typed as a function, so a row calls it like a lambda. Beyond that construction, no factory does
 * any work itself.
 */
package com.ixrodex.spaces2.book

import android.app.Dialog
import android.text.Editable
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrodex.spaces2.map.Spaces2MapFragment
import com.ixrodex.spaces2.sources.entities.DelegateUserEntity
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator

// The listeners reloadBookingFields hands to the booking-field rows, each one of the book helpers.
fun View.titleTextWatcher(): (Editable?) -> Unit = MeetingTitleWatcher(this)

fun View.titleRequiredClickListener(f: BookFragment): (TextView) -> Unit = ShowMeetingTitleKeyboard(f, this)

fun View.attendeesClickListener(f: BookFragment, d: ResourceBookDecorator): (LinearLayout) -> Unit = OpenAttendeesPicker(f, d, this)

fun BookFragment.teamsChildUpdater(child: View): (View) -> Unit = ClearOtherSwitches(child, this)

fun BookFragment.delegateItemClickListener(view: View, map: Spaces2MapFragment): (DelegateUserEntity) -> Unit =
    DelegateSelectedInSlider(this, view, map)

fun BookFragment.delegateItemCancelListener(map: Spaces2MapFragment): () -> Unit = SlidePickerDown(map)

/**
 * Unlike the other factories, this one produces the View to put into the given frame instead of
 * returning Unit.
 */
fun BookFragment.delegateSlideListener(dv: DelegateView, type: Spaces2TypesEntity?): (FrameLayout) -> View = DelegateViewCreator(dv, type)

fun BookFragment.delegateDialogClickListener(view: View, d: Dialog): (DelegateUserEntity) -> Unit = DelegateSelectedInDialog(this, view, d)

fun BookFragment.delegateDialogCancelListener(d: Dialog): () -> Unit = DismissDialog(d)

/**
 * Null and empty both take the default: null.ifNullOrEmpty { "-" } and "".ifNullOrEmpty { "-" }
 * give "-", while "a" stays "a". The default lambda runs only in those two cases.
 */
fun String?.ifNullOrEmpty(default: () -> String): String = if (isNullOrEmpty()) default() else this

/** A failed delete of the clashing bookings leaves the conflict dialog open. */
internal object StopDialogErrorHandler : (Throwable) -> Unit {
    /**
     * Only prints the stack trace; it neither rethrows nor closes anything.
     */
    override fun invoke(e: Throwable) = e.printStackTrace()
}

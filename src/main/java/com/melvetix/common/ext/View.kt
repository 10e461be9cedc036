/*
 * Fluent view helpers: many setters return the receiver typed as its own class so calls chain, and
 * top-level twins with JvmName give Java a plain static form. Resource and toast lookups delegate
 * to Context helpers of the same names. The height animations cancel the animator passed in and
 * return a new one, so a caller keeps the latest animator and hands it back on the next call to
 * stop one still running.
 */
package com.melvetix.common.ext

import android.animation.ValueAnimator
import android.graphics.Paint
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * The listener hands back the view typed as T, so the block needs no cast.
 */
fun <T : View> T.onClick(block: (T) -> Unit): T {
    setOnClickListener { block(this) }
    return this
}

@JvmName("onClickOf")
fun <T : View> onClick(view: T, block: (T) -> Unit): T = view.onClick(block)

fun ViewGroup.inflate(@LayoutRes layout: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layout, this, attachToRoot)

@JvmName("inflateOf")
fun inflate(parent: ViewGroup, @LayoutRes layout: Int, attachToRoot: Boolean = false): View =
    parent.inflate(layout, attachToRoot)

/**
 * gone(false) makes the view visible again.
 */
fun <T : View> T.gone(gone: Boolean = true): T {
    visibility = if (gone) View.GONE else View.VISIBLE
    return this
}

/**
 * visible(false) hides with GONE, not INVISIBLE, so the view frees its layout space.
 */
fun <T : View> T.visible(visible: Boolean = true): T {
    visibility = if (visible) View.VISIBLE else View.GONE
    return this
}

fun <T : View> gone(view: T): T = view.gone()

fun <T : View> visible(view: T): T = view.visible()

fun <T : View> T.invisible(): T {
    visibility = View.INVISIBLE
    return this
}

fun View.color(@ColorRes id: Int): Int = context.color(id)

fun View.drawable(@DrawableRes id: Int) = context.drawable(id)

fun View.string(@StringRes id: Int, vararg args: Any?): String = context.string(id, *args)

/**
 * The quantity is passed twice: once to pick the plural form and once as its format argument, so
 * "%d items" with 3 gives "3 items".
 */
fun View.quantityString(@PluralsRes id: Int, quantity: Int): String =
    resources.getQuantityString(id, quantity, quantity)

fun View.toast(msg: String) = context.toast(msg)

/** The view's bounds on the screen. */
fun View.getLocationOnScreen(): Rect = screenRect()

val View.locationOnScreen: Rect
    @JvmName("locationOnScreenRect") get() = screenRect()

/**
 * getLocationOnScreen fills only the top-left corner; width and height come from the last layout,
 * so before layout the rect has zero size.
 */
private fun View.screenRect(): Rect {
    val xy = IntArray(2)
    getLocationOnScreen(xy)
    return Rect(xy[0], xy[1], xy[0] + width, xy[1] + height)
}

/** Runs [block] once before the next draw; the draw goes on. */
fun View.addOnPreDrawListenerOnce(block: () -> Unit) {
    viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // Removing itself first makes the block run only once.
            viewTreeObserver.removeOnPreDrawListener(this)
            block()
            // Returning true lets the pending draw go ahead.
            return true
        }
    })
}

fun <T : View> T.rotateAnim(from: Float, to: Float, duration: Long = 256): T {
    // The start angle is set at once, so the animation always begins at from, not at the current
    // rotation.
    rotation = from
    animate().rotation(to).setDuration(duration).start()
    return this
}

/** Animates the height from [from] to [to] after cancelling [animator]; [wrapOnEnd] restores WRAP_CONTENT at the end. */
fun View.animHeight(animator: ValueAnimator?, from: Int, to: Int, wrapOnEnd: Boolean = false, onEnd: (() -> Unit)? = null): ValueAnimator {
    // Cancelling first stops two animators from writing the same height.
    animator?.cancel()
    return ValueAnimator.ofInt(from, to).apply {
        duration = 256
        addUpdateListener {
            layoutParams.height = it.animatedValue as Int
            requestLayout()
        }
        addListener(object : android.animation.AnimatorListenerAdapter() {
            // onAnimationEnd also fires after a cancel; this flag keeps a replaced animation from
            // running its end steps.
            var cancelled = false
            override fun onAnimationCancel(a: android.animation.Animator) { cancelled = true }
            override fun onAnimationEnd(a: android.animation.Animator) {
                if (cancelled) return
                // With to at 0 the collapsed height is kept, as WRAP_CONTENT would make the view
                // grow back.
                if (wrapOnEnd && to != 0) { layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT; requestLayout() }
                onEnd?.invoke()
            }
        })
        start()
    }
}

fun View.animHeightShow(animator: ValueAnimator?, height: Int): ValueAnimator {
    // A visible view grows from its current height, so a show during a hide carries on smoothly; a
    // hidden one grows from 0.
    val from = if (visibility == View.VISIBLE) this.height else 0
    layoutParams.height = from
    visibility = View.VISIBLE
    return animHeight(animator, from, height)
}

fun View.animHeightShow(animator: ValueAnimator?, height: Float): ValueAnimator = animHeightShow(animator, height.toInt())

fun View.animHeightHide(animator: ValueAnimator?, height: Int): ValueAnimator {
    // Collapses from the current height, or from the given height when the view is hidden or not
    // laid out.
    val from = if (visibility == View.VISIBLE && this.height > 0) this.height else height
    // At the end the view is GONE and its layout height is reset to the full value for the next
    // layout.
    return animHeight(animator, from, 0) { visibility = View.GONE; layoutParams.height = height }
}

fun View.animHeightHide(animator: ValueAnimator?, height: Float): ValueAnimator = animHeightHide(animator, height.toInt())

fun <T : View> T.fadeVisible(): T {
    if (visibility != View.VISIBLE) {
        // Only a hidden view is reset to transparent; a visible one fades from its current alpha.
        alpha = 0f
        visibility = View.VISIBLE
    }
    animate().alpha(1f).setDuration(256).start()
    return this
}

fun <T : View> T.fadeGone(): T {
    // Alpha is restored to 1 at the end, so a later plain show is opaque.
    animate().alpha(0f).setDuration(256).withEndAction { visibility = View.GONE; alpha = 1f }.start()
    return this
}

fun ViewGroup.forEachChildren(block: (View) -> Unit) {
    for (i in 0 until childCount) block(getChildAt(i))
}

fun TextView.addTextChangedListener(afterChanged: (Editable?) -> Unit): TextWatcher {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = afterChanged(s)
    }
    addTextChangedListener(watcher)
    // The watcher is returned so the caller can remove it later.
    return watcher
}

/** Shrinks the text size until the text fits the view's width on one line. */
fun TextView.autoTextSize(minSp: Float = 8f) {
    // Runs before the next draw, when width has been measured.
    addOnPreDrawListenerOnce {
        val available = width - paddingLeft - paddingRight
        // Measures the hint when the text is empty; with neither, the size is left alone.
        val text = (text?.takeIf { it.isNotEmpty() } ?: hint)?.toString() ?: return@addOnPreDrawListenerOnce
        // A copy is measured, so the view's own paint keeps its size until the final set.
        val paint = Paint(paint)
        var size = textSize
        val min = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, minSp, resources.displayMetrics)
        // Shrinks by 1 px per step until the text fits or the minimum is reached; a view with no
        // room (width 0) keeps its size.
        while (available > 0 && size > min && paint.apply { textSize = size }.measureText(text) > available) size -= 1f
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }
}

/** Lets a multi-line EditText scroll its own text inside a scrolling parent. */
fun EditText.scrollable() {
    movementMethod = ScrollingMovementMethod.getInstance()
    isVerticalScrollBarEnabled = true
    // While the text can scroll either way, the parent is asked not to steal the gesture until the
    // finger lifts or the gesture is cancelled.
    setOnTouchListener { v, event ->
        if (v.canScrollVertically(1) || v.canScrollVertically(-1)) {
            v.parent.requestDisallowInterceptTouchEvent(event.action != MotionEvent.ACTION_UP && event.action != MotionEvent.ACTION_CANCEL)
        }
        // Returning false leaves the normal EditText touch handling in place.
        false
    }
}

fun <T : TextView> T.NoUnderLine(): T {
    // Clears only the underline bit and keeps the other paint flags.
    paintFlags = paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
    return this
}

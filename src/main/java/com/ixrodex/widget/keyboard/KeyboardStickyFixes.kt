/*
 * Detects the soft keyboard from layout passes. On each global layout it compares the window's
 * visible frame with the root view's height, moves sticky up by the hidden height, and notifies
 * listeners only when the open state flips. The object registers its listener on root when
 * constructed; attach adds the same listener to an activity's decor view, and detach removes it
 * from both.
 */
package com.ixrodex.widget.keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/** Watches the window for the soft keyboard: lifts [sticky] above it and tells the listeners when it opens or closes. */
class KeyboardStickyFixes(private val root: View, private val sticky: View) : ViewTreeObserver.OnGlobalLayoutListener {
    fun interface IKeyboardListener {
        fun onKeyboardChanged(isOpen: Boolean, height: Int)
    }

    private val listeners = arrayListOf<IKeyboardListener>()
    private var open = false

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val frame = Rect().also { root.getWindowVisibleDisplayFrame(it) }
        // This is the height hidden below the visible frame: a root height of 2000 with a frame
        // bottom of 1200 gives 800.
        val height = (root.rootView.height - frame.bottom).coerceAtLeast(0)
        // More than 15% of the root height counts as open: with a root height of 2000, 800 is
        // open, while a 100-pixel gap stays closed.
        val isOpen = height > root.rootView.height * 0.15
        sticky.translationY = if (isOpen) -height.toFloat() else 0f
        if (isOpen != open) {
            open = isOpen
            // A copy is iterated so a listener can remove itself during the callback.
            listeners.toList().forEach { it.onKeyboardChanged(isOpen, height) }
        }
    }

    init {
        root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun addKeyboardListener(listener: IKeyboardListener) {
        listeners.add(listener)
    }

    fun removeKeyboardListener(listener: IKeyboardListener) {
        listeners.remove(listener)
    }

    /**
     * Registering this object elsewhere runs the same check and shares the same open state.
     */
    override fun onGlobalLayout() = layoutListener.onGlobalLayout()

    /**
     * The listener is returned so the caller can hand it back to detach.
     */
    fun attach(activity: Activity): ViewTreeObserver.OnGlobalLayoutListener =
        layoutListener.also { activity.window.decorView.viewTreeObserver.addOnGlobalLayoutListener(it) }

    fun detach(activity: Activity, listener: ViewTreeObserver.OnGlobalLayoutListener?) {
        root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}

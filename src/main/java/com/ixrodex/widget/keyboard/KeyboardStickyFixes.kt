package com.ixrodex.widget.keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/** Watches the soft keyboard over [root]: while it is open, [sticky] (the bottom bar) rides above it. */
class KeyboardStickyFixes(private val root: View, private val sticky: View?) : ViewTreeObserver.OnGlobalLayoutListener {
    fun interface IKeyboardListener {
        fun onKeyboard(isKeyboardOpen: Boolean, keyboardHeight: Int)
    }

    private val listeners = ArrayList<IKeyboardListener>()

    fun addKeyboardListener(listener: IKeyboardListener) {
        if (listeners.isEmpty()) root.viewTreeObserver.addOnGlobalLayoutListener(this)
        listeners.add(listener)
    }

    fun removeKeyboardListener(listener: IKeyboardListener) {
        listeners.remove(listener)
        if (listeners.isEmpty()) root.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    fun attach(activity: Activity): ViewTreeObserver.OnGlobalLayoutListener =
        this.also { activity.window.decorView.viewTreeObserver.addOnGlobalLayoutListener(it) }

    fun detach(activity: Activity, listener: ViewTreeObserver.OnGlobalLayoutListener?) =
        activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(listener)

    override fun onGlobalLayout() {
        val visible = Rect().also { root.getWindowVisibleDisplayFrame(it) }
        val height = (root.rootView.height - visible.bottom).coerceAtLeast(0)
        val open = height > root.rootView.height * 0.15
        sticky?.translationY = if (open) -height.toFloat() else 0f
        listeners.toList().forEach { it.onKeyboard(open, if (open) height else 0) }
    }
}

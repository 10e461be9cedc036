/*
 * Builds a message dialog entirely in code: a vertical layout holds a bold title, hidden until
 * set, a message and a button row aligned to the end. Each builder call returns the dialog so
 * calls chain, and button callbacks receive the dialog so they can dismiss it. Buttons are tagged
 * true for positive and false for negative, so there is at most one of each.
 */
package com.melvetix.widget.dialog

import android.app.Dialog
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity

/** The app's message dialog: a title, a message and up to three buttons, built fluently. */
open class CXDialog(activity: FragmentActivity) : Dialog(activity) {
    private val titleView = TextView(activity).apply {
        setTypeface(typeface, Typeface.BOLD); textSize = 18f; visibility = View.GONE
    }
    /**
     * Padding values here and below are raw pixels.
     */
    private val messageView = TextView(activity).apply { textSize = 16f; setPadding(0, 24, 0, 24) }
    private val buttons = LinearLayout(activity).apply { gravity = Gravity.END }

    init {
        setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 24)
            addView(titleView)
            addView(messageView)
            addView(buttons)
        })
    }

    /**
     * Setting a title is what makes the title row show.
     */
    fun title(title: String) = apply { titleView.text = title; titleView.visibility = View.VISIBLE }

    fun message(@StringRes message: Int) = message(context.getString(message))

    fun message(message: String) = apply { messageView.text = message }

    fun cancelable(cancelable: Boolean) = apply { setCancelable(cancelable) }

    fun onPositive(text: String, block: CXDialog.() -> Unit) = button(text, true, block)

    fun onPositive(@StringRes text: Int, block: (CXDialog) -> Unit) = button(context.getString(text), true, block)

    fun onNegative(text: String, block: CXDialog.() -> Unit) = button(text, false, block)

    fun onNegative(@StringRes text: Int, block: (CXDialog) -> Unit) = button(context.getString(text), false, block)

    /** An OK button that closes the dialog after running [block]. */
    fun onOK(block: CXDialog.() -> Unit = {}) = button(context.getString(android.R.string.ok), true) {
        // The dialog is dismissed before block runs.
        dismiss(); block()
    }

    private fun button(text: String, positive: Boolean, block: (CXDialog) -> Unit) = apply {
        // A button of the same kind is removed first, so repeated calls replace it.
        buttons.findViewWithTag<View>(positive)?.let(buttons::removeView)
        val button = Button(context).apply {
            this.text = text
            // A Boolean tag; findViewWithTag compares tags with equals, so a boxed true matches.
            tag = positive
            setOnClickListener { block(this@CXDialog) }
        }
        // The negative button goes first in the row, so it sits before the positive one whichever
        // was added first.
        if (positive) buttons.addView(button) else buttons.addView(button, 0)
    }
}

package com.ixrodex.onsite

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

/** A spinner over the popups of the screen (the screen's own loading shows beneath them). */
class PopupLoading(private val context: Context) {
    private var spinner: ProgressBar? = null

    fun showLoading() {
        if (spinner == null) spinner = ProgressBar(context).also {
            ((context as Activity).window.decorView as ViewGroup).addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }

    fun dismiss() {
        spinner?.let { (it.parent as? ViewGroup)?.removeView(it) }
        spinner = null
    }
}

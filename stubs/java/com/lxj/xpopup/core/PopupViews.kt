// Stand-in for XPopup's popup views (com.lxj.xpopup.core): the popup's layout is laid over the activity's
// decor view on show() and taken off on dismiss(); no animation, shadow or anchoring.
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

abstract class BasePopupView(context: Context) : FrameLayout(context) {
    abstract fun getImplLayoutId(): Int

    protected open fun onCreate() {}

    open fun getPopupWidth(): Int = 0

    fun show(): BasePopupView {
        LayoutInflater.from(context).inflate(getImplLayoutId(), this, true)
        onCreate()
        val width = getPopupWidth().takeIf { it > 0 } ?: ViewGroup.LayoutParams.MATCH_PARENT
        ((context as Activity).window.decorView as ViewGroup)
            .addView(this, LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        return this
    }

    fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
    }
}

abstract class CenterPopupView(context: Context) : BasePopupView(context)

abstract class AttachPopupView(context: Context) : BasePopupView(context)

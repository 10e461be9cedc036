// Stand-in for XPopup's popup views (com.lxj.xpopup.core): on show() the popup's layout is laid over the activity's
// decor view, on a shade that dismisses it when tapped; no animation or dragging.
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout

class PopupInfo {
    var atView: View? = null
    var hasShadowBg = true
    var dismissOnTouchOutside = true
    var isDestroyOnDismiss = false
}

abstract class BasePopupView(context: Context) : FrameLayout(context) {
    var popupInfo = PopupInfo()
    private var created = false

    protected abstract fun getImplLayoutId(): Int
    protected open fun onCreate() {}
    protected open fun onShow() {}
    protected open fun onDestroy() {}
    protected open fun getPopupWidth(): Int = 0

    /** Adds the popup's own layout to this view. */
    protected open fun place(content: View) =
        addView(content, LayoutParams(getPopupWidth().takeIf { it > 0 } ?: MATCH_PARENT, WRAP_CONTENT, Gravity.CENTER))

    fun show(): BasePopupView = apply {
        if (!created) {
            created = true
            if (popupInfo.hasShadowBg) setBackgroundColor(0x80000000.toInt())
            setOnClickListener { if (popupInfo.dismissOnTouchOutside) dismiss() }
            place(LayoutInflater.from(context).inflate(getImplLayoutId(), this, false).apply { isClickable = true })
            onCreate()
        }
        if (parent == null) ((context as Activity).window.decorView as ViewGroup).addView(this, LayoutParams(MATCH_PARENT, MATCH_PARENT))
        onShow()
    }

    fun dismiss() {
        (parent as? ViewGroup ?: return).removeView(this)
        if (popupInfo.isDestroyOnDismiss) onDestroy()
    }
}

abstract class CenterPopupView(context: Context) : BasePopupView(context)

/** Shown under the builder's atView. */
abstract class AttachPopupView(context: Context) : BasePopupView(context) {
    override fun place(content: View) {
        val anchor = popupInfo.atView ?: return super.place(content)
        val at = IntArray(2).also { anchor.getLocationInWindow(it) }
        addView(content, LayoutParams(getPopupWidth().takeIf { it > 0 } ?: WRAP_CONTENT, WRAP_CONTENT).apply {
            leftMargin = if (getPopupWidth() > 0) 0 else at[0]
            topMargin = at[1] + anchor.height
        })
    }
}

/** A sheet at the bottom, at most getMaxHeight() tall. */
abstract class BottomPopupView(context: Context) : BasePopupView(context) {
    protected open fun getMaxHeight(): Int = 0

    protected val bottomPopupContainer = SmartDragLayout(context)

    override fun place(content: View) {
        bottomPopupContainer.maxHeight = getMaxHeight()
        bottomPopupContainer.addView(content)
        addView(bottomPopupContainer, LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM))
    }
}

class SmartDragLayout(context: Context) : FrameLayout(context) {
    var maxHeight = 0

    /** Lays the sheet out open again, at the height of its present content. */
    fun open() = requestLayout()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val spec = if (maxHeight > 0) MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, spec)
    }
}

/*
 * Shows a notice dialog with one button, built from a single inflated layout and set up through
 * chained calls before it is shown. onOK and message write into that layout. show refuses to open
 * when the activity is destroyed or the message is empty. While shown, the dialog observes the
 * activity lifecycle, and autoDismiss records whether the last close came from ON_STOP so that
 * ON_START can reopen it, while onStop drops the observer after any other close.
 */
package com.ixrodex.spaces2.widget

import android.app.Dialog
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.ixrodex.R
import com.ixrodex.utils.ext.throwWhenDebug
import com.ixrodex.widget.CButton
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.setDimAmount
import com.melvetix.common.ext.string
import com.melvetix.common.ext.transparentBackground
import com.melvetix.common.ext.width

/**
 * 只有一个确认按钮的提示框
 */
class InfoDialog(
    private val activity: FragmentActivity,
    themeResId: Int
) : Dialog(activity, themeResId), LifecycleObserver {
    /**
     * True only between a dismissal made by ON_STOP and the next ON_START, which keeps the
     * observer registered across that gap.
     */
    private var autoDismiss = false
    /**
     * Inflated once at construction with attachToRoot false; every setter looks up its views in
     * this same tree, so text set before show is kept when the dialog is shown again.
     */
    private val container: View = activity.inflate(
        R.layout.spaces2_dialog_info,
        window?.decorView?.rootView as FrameLayout?,
        false
    )

    constructor(fragment: BasicFragment) : this(fragment.basicActivity)
    /**
     * A theme id of 0 makes Dialog fall back to the default dialog theme of the context.
     */
    constructor(activity: FragmentActivity) : this(activity, 0)

    init {
        setCancelable(true)
        setContentView(container)
        transparentBackground()
        width(.8f)
        setDimAmount(.42f)
    }

    fun cancelable(cancelable: Boolean): InfoDialog {
        setCancelable(cancelable)
        return this
    }

    fun onOK(
        receiver: InfoDialog.() -> Unit = {},
        label: String? = null
    ): InfoDialog {
        // A null or empty label keeps the button text from the layout.
        if (!label.isNullOrEmpty())
            container.findViewById<CButton>(R.id.spaces2_info_dialog_ok).text =
                label
        container.findViewById<CButton>(R.id.spaces2_info_dialog_ok).onClick {
            // The dialog is dismissed before receiver runs, so the callback runs with the dialog
            // already closed.
            dismiss()
            receiver()
        }
        return this
    }

    fun message(message: String): InfoDialog {
        container.findViewById<TextView>(R.id.spaces2_info_dialog_desc).text = message
        return this
    }

    fun message(@StringRes res: Int): InfoDialog {
        val s = container.string(res)
        container.findViewById<TextView>(R.id.spaces2_info_dialog_desc).text = s
        return this
    }

    override fun show() {
        // A destroyed activity gets neither a dialog nor an observer; the call just returns.
        if (activity.lifecycle.currentState == Lifecycle.State.DESTROYED)
            return
        if (container.findViewById<TextView>(R.id.spaces2_info_dialog_desc).text.isNullOrEmpty())
            // Without a message the call goes to throwWhenDebug and the dialog is not shown, so
            // message(...) must come before show().
            return throwWhenDebug("message can not be empty")
        // Lets the dialog follow the activity while shown. It hides on stop, returns on start, and
        // is cancelled on destroy.
        activity.lifecycle.addObserver(this)
        super.show()
    }

    override fun onStop() {
        super.onStop()
        // A dialog closed other than by ON_STOP no longer follows the activity until shown again.
        if (!autoDismiss)
            activity.lifecycle.removeObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onLifecycleStop() {
        // Only a visible dialog is marked, so a dialog the user already closed stays closed when
        // the activity restarts.
        if (isShowing) {
            autoDismiss = true
            dismiss()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onLifecycleStart() {
        // Re-showing runs the same checks as the first show, and the flag is cleared either way,
        // so one stop restores the dialog at most once.
        if (autoDismiss)
            show()
        autoDismiss = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onLifecycleDestroy() {
        // cancel also fires any cancel listener; the onStop override then removes the observer
        // because autoDismiss is false for a showing dialog.
        if (isShowing)
            cancel()
    }
}

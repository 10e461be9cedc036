/*
 * Asks a two-choice question in a dialog whose back and confirm buttons each dismiss it and then
 * run their own callback. Labels, callbacks and the message are set on one inflated layout by
 * chained calls before show, which refuses to open for a destroyed activity or an empty message.
 * Once shown, the dialog observes the activity lifecycle: ON_STOP hides it and sets autoDismiss,
 * ON_START shows it again, and ON_DESTROY cancels it. The dismiss override unregisters the
 * observer after every close not caused by ON_STOP.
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
 * 用于提问的弹窗,只有两个选择
 */
class QuestionDialog(
    private val activity: FragmentActivity,
    themeResId: Int
) : Dialog(activity, themeResId), LifecycleObserver {
    /**
     * Set only by onLifecycleStop and cleared on the next ON_START; dismiss reads it to decide
     * whether to keep observing.
     */
    private var autoDismiss = false
    /**
     * A single view tree shared by all setters; each call looks its views up again rather than
     * caching them.
     */
    private val container: View = activity.inflate(
        R.layout.spaces2_dialog_question,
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
        width(0.8f)
        setDimAmount(.42f)
    }

    fun cancelable(cancelable: Boolean): QuestionDialog {
        setCancelable(cancelable)
        return this
    }

    /**
     * receiver: 点击back后触发的回调
     * label : 按钮显示的文字
     */
    fun onBack(
        receiver: QuestionDialog.() -> Unit = {},
        label: String? = null
    ): QuestionDialog {
        // A null or empty label keeps the default text from the layout for the back button.
        if (!label.isNullOrEmpty())
            container.findViewById<CButton>(R.id.spaces2_question_dialog_back).text = label
        container.findViewById<CButton>(R.id.spaces2_question_dialog_back).onClick {
            // The dialog is dismissed and its observer removed before receiver runs, so the
            // callback sees a closed dialog.
            dismiss()
            receiver()
        }
        return this
    }

    /**
     * receiver: 点击确认后触发的回调
     * label : 按钮文字
     */
    fun onConfirm(
        receiver: QuestionDialog.() -> Unit = {},
        label: String? = null
    ): QuestionDialog {
        if (!label.isNullOrEmpty())
            container.findViewById<CButton>(R.id.spaces2_question_dialog_confirm).text =
                label
        container.findViewById<CButton>(R.id.spaces2_question_dialog_confirm).onClick {
            // Same order as onBack: close first, then run the caller's action with the dialog as
            // receiver.
            dismiss()
            receiver()
        }
        return this
    }

    fun message(message: String): QuestionDialog {
        container.findViewById<TextView>(R.id.spaces2_question_dialog_desc).text = message
        return this
    }

    fun message(@StringRes res: Int): QuestionDialog {
        // container.string resolves the id through the view's context, and the result replaces any
        // message set earlier.
        container.findViewById<TextView>(R.id.spaces2_question_dialog_desc).text = container.string(res)
        return this
    }

    override fun show() {
        if (activity.lifecycle.currentState == Lifecycle.State.DESTROYED)
            return
        // The message is required; without one the call goes to throwWhenDebug and nothing is
        // shown or observed.
        if (container.findViewById<TextView>(R.id.spaces2_question_dialog_desc).text.isNullOrEmpty())
            return throwWhenDebug("message can not be empty")
        // Registered only after both checks pass, so a refused show leaves no observer; a re-show
        // from ON_START adds the same observer again without duplicating it.
        activity.lifecycle.addObserver(this)
        super.show()
    }

    override fun dismiss() {
        super.dismiss()
        // A dialog hidden only for the stop stays tied to the activity until it is restored.
        if (!autoDismiss)
            activity.lifecycle.removeObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onLifecycleStop() {
        // The flag is set before dismiss so that the override sees it and keeps the observer for
        // the coming ON_START.
        if (isShowing) {
            autoDismiss = true
            dismiss()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onLifecycleStart() {
        // Example: a stop while open sets the flag, and the start re-shows and clears it; a start
        // with no stop before it only clears it.
        if (autoDismiss)
            show()
        autoDismiss = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onLifecycleDestroy() {
        // cancel also runs dismiss, which removes the observer because autoDismiss is false for a
        // showing dialog.
        if (isShowing)
            cancel()
    }
}

/*
 * Shows a dialog with a message and three buttons, set up by chained calls that return the same
 * instance, and keeps it in step with the owning activity's lifecycle. show registers the dialog
 * as a lifecycle observer. On stop, a visible dialog is hidden with autoDismiss set, which keeps
 * the observer so the dialog can be shown again on start. On destroy, a visible dialog is
 * cancelled. message must be set before show, because show refuses an empty description.
 */
package com.ixrodex.spaces2.reservation

import android.app.Dialog
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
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
import com.melvetix.common.ext.transparentBackground
import com.melvetix.common.ext.width
import com.melvetix.common.ext.setDimAmount

class CancelDialog(private val activity: FragmentActivity, themeResId: Int) :
        Dialog(activity, themeResId), LifecycleObserver {

    private val container: View
    /**
     * This is true only from a stop-triggered dismiss until the next start. While it is true,
     * dismiss leaves the observer registered.
     */
    private var autoDismiss = false

    /**
     * Theme 0 leaves the theme to Dialog's default for the context.
     */
    constructor(activity: FragmentActivity) : this(activity, 0)
    constructor(fragment: BasicFragment) : this(fragment.basicActivity)

    init {
        val root = window?.decorView?.rootView as FrameLayout?
        setCancelable(true)
        container = activity.inflate(R.layout.spaces2_reservation_cancel_dialog, root, false)
        setContentView(container)
        transparentBackground()
        width(0.8f)
        setDimAmount(0.42f)
    }

    fun cancelable(cancelable: Boolean): CancelDialog {
        setCancelable(cancelable)
        return this
    }

    /**
     * A null or empty label keeps the button's layout text. A click dismisses first, which also
     * drops the lifecycle observer, and then runs receiver on this dialog. onButton2 and onButton3
     * follow the same rule.
     */
    fun onButton1(receiver: CancelDialog.() -> Unit = {}, label: String? = null): CancelDialog {
        if (!label.isNullOrEmpty()) {
            container.findViewById<CButton>(R.id.spaces2_reservation_cancel_dialog_btn1).text = label
        }

        container.findViewById<CButton>(R.id.spaces2_reservation_cancel_dialog_btn1).onClick {
            dismiss()
            receiver(this)
        }

        return this
    }

    fun onButton2(receiver: CancelDialog.() -> Unit = {}, label: String? = null): CancelDialog {
        if (!label.isNullOrEmpty()) {
            container.findViewById<CButton>(R.id.spaces2_reservation_cancel_dialog_btn2).text = label
        }
        container.findViewById<CButton>(R.id.spaces2_reservation_cancel_dialog_btn2).onClick {
            dismiss()
            receiver(this)
        }
        return this
    }

    fun onButton3(receiver: CancelDialog.() -> Unit = {}, label: String? = null): CancelDialog {
        if (!label.isNullOrEmpty()) {
            container.findViewById<CButton>(R.id.spaces2_reservation_cancel_dialog_btn3).text = label
        }
        container.findViewById<CButton>(R.id.spaces2_reservation_cancel_dialog_btn3).onClick {
            dismiss()
            receiver(this)
        }
        return this
    }

    fun message(message: String): CancelDialog {
        container.findViewById<TextView>(R.id.spaces2_reservation_cancel_dialog_desc).text = message
        return this
    }

    override fun show() {
        // Nothing is shown once the owning activity is destroyed, and no observer is added.
        if (activity.lifecycle.currentState == Lifecycle.State.DESTROYED) return

        val text = container.findViewById<TextView>(R.id.spaces2_reservation_cancel_dialog_desc).text
        if (text.isNullOrEmpty()) {
            "message can not be empty".throwWhenDebug()
            return
        }

        // onLifecycleStart calls show again, which adds the observer a second time. A lifecycle
        // ignores an observer that is already added.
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
        if (isShowing) {
            autoDismiss = true
            dismiss()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onLifecycleStart() {
        if (autoDismiss) {
            show()
        }
        autoDismiss = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onLifecycleDestroy() {
        // cancel ends in dismiss, which removes the observer, because autoDismiss is false
        // whenever the dialog is visible.
        if (isShowing) {
            cancel()
        }
    }
}

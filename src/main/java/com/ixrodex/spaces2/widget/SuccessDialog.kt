/*
 * Shows a fixed success layout in a dialog that is not cancelable by default. A message and an OK
 * action are set through chained calls that return the dialog. The message must be set before
 * show(), since show() refuses to open with empty text. While showing, the dialog observes the
 * activity lifecycle: a stop hides it, the next start shows it again, and a destroy cancels it.
 */
package com.ixrodex.spaces2.widget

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
import com.melvetix.common.ext.setDimAmount
import com.melvetix.common.ext.transparentBackground
import com.melvetix.common.ext.width

class SuccessDialog(
    private val activity: FragmentActivity,
    themeResId:Int
):Dialog(activity,themeResId), LifecycleObserver {

    constructor(activity: FragmentActivity):this(activity,0)
    constructor(fragment: BasicFragment):this(fragment.basicActivity, 0)

    /**
     * Runs during construction: turns off cancelling, inflates the layout against the window's
     * root view without attaching it, installs it as the content, and then applies the background,
     * width and dim styling.
     */
    private val container:View = window?.decorView?.rootView.let {
        setCancelable(false)
        activity.inflate(R.layout.spaces2_dialog_success,it as FrameLayout?,false).also { setContentView(it) }
    }.also {
        transparentBackground()
        width(0.8f)
        setDimAmount(0.42f)
    }

    /**
     * Overrides the non-cancelable default set while the content is built.
     */
    fun cancelable(cancelable: Boolean): SuccessDialog {
        setCancelable(cancelable)
        return this
    }

    /**
     * The label is replaced only when non-empty, so null or "" keeps the layout's text. A click
     * dismisses first and then runs the receiver with this dialog as its receiver.
     */
    fun onOK(receiver: SuccessDialog.() -> Unit = {}, label:String? = null): SuccessDialog
            = container.findViewById<CButton>(R.id.spaces2_dialog_success_ok).also {
        if (!label.isNullOrEmpty()) it.text=label
        it.onClick {
            dismiss()
            receiver.invoke(this)
        }
    }.let { this }

    fun message(message:String): SuccessDialog
            = container.findViewById<TextView>(R.id.spaces2_dialog_success_desc).also {
        it.text=message
    }.let { this }

    override fun show() {
        // Showing on a destroyed activity is skipped silently.
        if(activity.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        val m = container.findViewById<TextView>(R.id.spaces2_dialog_success_desc).text
        // With no message the dialog stays hidden; throwWhenDebug is called before returning.
        if (m.isNullOrEmpty()) {
            throwWhenDebug("message can not be empty")
            return
        }
        // The observer is registered before the window opens, so a stop that arrives while it is
        // visible is seen.
        activity.lifecycle.addObserver(this)
        super.show()
    }

    override fun dismiss(){
        super.dismiss()
        // A dialog hidden only for the stop stays tied to the activity until it is restored.
        if(!autoDismiss) activity.lifecycle.removeObserver(this)
    }

    /**
     * True only between a stop-triggered dismiss and the next start; dismiss() reads it to keep
     * the observer registered.
     */
    private var autoDismiss = false
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onLifecycleStop(){
        if(isShowing){
            autoDismiss=true
            dismiss()
        }
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onLifecycleStart(){
        // Calling show() again re-checks the activity state and message and re-registers the
        // observer; the flag is cleared afterwards either way.
        if(autoDismiss)show()
        autoDismiss=false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onLifecycleDestroy(){ if(isShowing) cancel() }
}

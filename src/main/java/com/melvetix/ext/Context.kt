/*
 * Android helpers that open the SMS composer or dialer through implicit intents and hide or show
 * the soft keyboard through InputMethodManager.
 */
package com.melvetix.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

fun Context.sendSMS(phone: String, message: String) {
    // The smsto scheme with ACTION_SENDTO targets messaging apps with the recipient filled in, and
    // the sms_body extra fills in the text.
    val smsToUri: Uri = Uri.parse("smsto:$phone")
    val intent = Intent(Intent.ACTION_SENDTO, smsToUri)
    intent.putExtra("sms_body", message)
    startActivity(intent)
}

fun Activity.closeKeyBoard() {
    try {
        val inputManager: InputMethodManager = this
            .getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        val currentFocusedView = this.getCurrentFocus()

        // With no focused view there is no window token to hide the keyboard for, so nothing is
        // done.
        if (currentFocusedView != null) {
            inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS)
        }
    } catch (e: Exception) {
        // don't need do anything in this case
        e.printStackTrace()
    }
}

fun Context.showKeyBoard(edt: EditText) {
    try {
        edt.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            // Posting defers the toggle until the view's queue has handled the focus request.
            post {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // A toggle flips the current state, so a call while the keyboard is already shown
                // can hide it.
                imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Context.closeKeyBoardByView(v: EditText) {
    val inputManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    inputManager.hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

fun Context.dialer(phone: String) {
    // The prefix is added only when missing: "123" becomes "tel:123", while "tel:123" stays as it
    // is.
    val str = if (phone.startsWith("tel:")) { phone } else { "tel:${phone}" }
    // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(str)))
}

/*
 * Long-pressing the user avatar copies the current user's token to the clipboard and shows a
 * snackbar with the result. setupDebugActions installs this on the fragment's view.
 */
package com.ixrodex.user.ui.profile

import android.view.View
import com.ixrodex.R
import com.ixrodex.utils.GlobalHelper
import com.melvetix.ext.ClipboardUtils
import com.melvetix.ext.showSnackbar

private fun View.setupAvatarClickAction() {
    findViewById<View>(R.id.user_avatar)?.setOnLongClickListener {
        val message = GlobalHelper.getUser()?.token?.let { token ->
            ClipboardUtils.copyToClipboard(context, "token", token)
            "Token copied to clipboard"
        } ?: "No token to copy"
        showSnackbar(message)
        // Returning true marks the long press as consumed.
        true
    }
}


fun ProfileFragment.setupDebugActions(view: View) {
    view.setupAvatarClickAction()
}

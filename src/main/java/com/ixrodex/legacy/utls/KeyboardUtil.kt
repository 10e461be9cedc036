/*
 * Keyboard helpers: showing delegates to a shared extension, and hiding asks InputMethodManager to
 * close input for the window that owns the given view.
 */
package com.ixrodex.legacy.utls

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.melvetix.ext.showKeyBoard

object KeyboardUtil {
    fun showKeyboard(editText: EditText) = showKeyBoard(editText)

    fun hideSoftKeyboard(context: Context, view: View) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }
}

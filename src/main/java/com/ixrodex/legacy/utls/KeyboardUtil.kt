package com.ixrodex.legacy.utls

import android.widget.EditText
import com.melvetix.ext.showKeyBoard

object KeyboardUtil {
    fun showKeyboard(editText: EditText) = showKeyBoard(editText)
}

/*
 * EditText helpers: a clear button whose visibility tracks whether the input has text, plus a
 * Java-callable keyboard opener.
 */
package com.melvetix.ext

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

/** [clear] shows while the input has text and empties it when clicked. */
fun EditText.enableClearBtn(clear: View) {
    // Sets the starting state here, because the watcher reacts only to later changes.
    clear.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    // setText("") also triggers the watcher, which then hides the clear button.
    clear.setOnClickListener { setText("") }
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            clear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    })
}

@JvmName("enableClearBtnOf")
fun enableClearBtn(input: EditText, clear: View) = input.enableClearBtn(clear)

/**
 * Delegates to the Context helper of the same name, passing the input.
 */
fun showKeyBoard(edt: EditText) = edt.context.showKeyBoard(edt)

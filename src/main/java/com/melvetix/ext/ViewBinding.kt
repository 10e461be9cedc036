/*
 * Two-way binding of a CheckBox or EditText to a Kotlin mutable property: the widget starts from
 * the property's value and writes user changes back.
 */
package com.melvetix.ext

import android.text.Editable
import android.text.TextWatcher
import android.widget.CheckBox
import android.widget.EditText

import kotlin.reflect.KMutableProperty0

fun CheckBox.bindCheckBox(kpro: KMutableProperty0<Boolean>) {
    setOnCheckedChangeListener { buttonView, isChecked ->
        kpro.set(isChecked)
    }
    // The listener is already set, so if this changes the state it writes the same value back into
    // the property.
    isChecked = kpro.get()
}

fun EditText.bindEditText(kpro: KMutableProperty0<String>) {
    // Text is set before the watcher is added, so the initial value is not written back.
    setText(kpro.get())
    addTextChangedListener(object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            kpro.set(s.toString())
        }

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
    })
}

/*
 * A button whose label is set through name.
 */
package com.v6.widget.cxButton

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class RoundRectBtn(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {
    /**
     * Same as setting text directly.
     */
    fun name(name: String) {
        text = name
    }
}

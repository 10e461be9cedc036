/*
 * Tints a drawable with a packed color int through setTint.
 */
package com.melvetix.widget

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

fun changeIntColor(drawable: Drawable, @ColorInt color: Int) {
    drawable.setTint(color)
}

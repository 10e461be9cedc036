package com.melvetix.widget

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

fun changeIntColor(drawable: Drawable, @ColorInt color: Int) = DrawableCompat.setTint(drawable, color)

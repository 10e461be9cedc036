/*
 * Reads dimension resources as whole pixel sizes and colors as ints, as extensions and as
 * top-level functions for Java.
 */
package com.melvetix.widget.dsl

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat

fun Context.dimen(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

fun View.dimen(@DimenRes id: Int): Int = context.dimen(id)

@JvmName("dimenOf")
fun dimen(context: Context, @DimenRes id: Int): Int = context.dimen(id)

/**
 * ContextCompat resolves the color against the context's theme where the platform supports it.
 */
fun color(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

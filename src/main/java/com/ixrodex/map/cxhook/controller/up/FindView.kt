/*
 * A findViewById wrapper whose view type is inferred where it is called.
 */
package com.ixrodex.map.cxhook.controller.up

import android.view.View

fun <T : View> View.findView(id: Int): T = findViewById(id)

/*
 * Forwards a click on the icon to the link label, so tapping either runs the label's click
 * handler.
 */
package com.ixrodex.spaces2.book

import android.view.View
import android.widget.TextView

import com.ixrodex.R
import com.melvetix.widget.SVGImageColorView

class LinkLabelClick(private val rootView: View) : (SVGImageColorView) -> Unit {
    override fun invoke(p1: SVGImageColorView) {
        rootView.findViewById<TextView>(R.id.spaces2_book_link_label).performClick()
    }
}

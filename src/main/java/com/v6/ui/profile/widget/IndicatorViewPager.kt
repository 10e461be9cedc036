/*
 * Shows a pager with a line of text below it giving the current page over the page count, such as
 * "2 / 5". The text is blank when there is no adapter or it is empty. It is refreshed when a page
 * is selected and when the adapter reports a data change.
 */
package com.v6.ui.profile.widget

import android.content.Context
import android.database.DataSetObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ixrodex.R

/** A pager with a "page / pages" indicator below it. */
class IndicatorViewPager(context: Context) : LinearLayout(context) {
    private val pager: ViewPager
    private val indicator: TextView

    init {
        orientation = VERTICAL
        inflate(context, R.layout.v6_indicator_view_pager, this)
        pager = findViewById<ViewPager>(R.id.auto_size_view_pager)!!
        indicator = findViewById<TextView>(R.id.pager_indicator)!!
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showIndicator()
        })
    }

    private fun showIndicator() {
        val count = pager.adapter?.count ?: 0
        // currentItem is zero-based, hence the + 1.
        indicator.text = if (count > 0) "${pager.currentItem + 1} / $count" else ""
    }

    fun getAdapter(): PagerAdapter? = pager.adapter

    fun setAdapter(adapter: PagerAdapter) {
        pager.adapter = adapter
        // Count changes reported by the adapter refresh the text too.
        adapter.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() = showIndicator()
        })
        // Shown at once instead of waiting for a page change.
        showIndicator()
    }
}

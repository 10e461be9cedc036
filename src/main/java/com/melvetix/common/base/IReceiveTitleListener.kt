package com.melvetix.common.base

import com.melvetix.widget.title.TitleBar

/** A screen whose title bar shows the titles of the pages it hosts. */
interface IReceiveTitleListener {
    val titleBar: TitleBar?

    fun onVisible()

    fun onInVisible()
}

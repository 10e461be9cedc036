package com.melvetix.widget.title

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.melvetix.common.ext.TextCase

/** The look every TitleBar takes: background, title colours and the main title's text case. */
object TitleGlobal {

    class Configuration {
        @ColorRes
        var backgroundRes: Int = 0
        var mainTitleCase: TextCase = TextCase.Normal
        @ColorInt
        var mainTitleColor: Int = 0
        @ColorInt
        var minorTitleColor: Int = 0
    }

    val mTitleConfig = Configuration()
}

/*
 * Factory that returns a new PagerSnapHelper on every call.
 */
package com.ixrodex.map.cxhook

import androidx.recyclerview.widget.PagerSnapHelper

object SnapHelperProvider : () -> PagerSnapHelper {
    override fun invoke(): PagerSnapHelper = PagerSnapHelper()
}

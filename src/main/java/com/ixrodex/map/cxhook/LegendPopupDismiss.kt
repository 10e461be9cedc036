/*
 * The callback is bound to one PopupWindow and never reads the chosen LegendEntity.
 */
package com.ixrodex.map.cxhook

import android.widget.PopupWindow
import com.ixrodex.map.cxhook.neighborhood.LegendEntity

/**
 * 选中图例后关闭弹窗
 */
internal class LegendPopupDismiss(private val popup: PopupWindow) :
    (LegendEntity) -> Unit {
    override fun invoke(it: LegendEntity) {
        popup.dismiss()
    }
}

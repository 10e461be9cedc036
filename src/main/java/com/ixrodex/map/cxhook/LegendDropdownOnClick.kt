/*
 * Shows the legends in a dropdown anchored to the tapped card: a LegendAdapter is filled and set
 * on a vertical list in an inflated layout, then a fixed-width DropdownPopup is shown with a
 * height animation.
 */
package com.ixrodex.map.cxhook

import android.view.Gravity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.map.cxhook.neighborhood.LegendAdapter
import com.ixrodex.map.cxhook.neighborhood.LegendEntity
import com.melvetix.common.ext.inflate
import com.melvetix.widget.dsl.dimen
import com.melvetix.widget.popup.DropdownPopup
import com.melvetix.widget.popup.animHeightShow

/**
 * 在地图上点击图例时的回调
 */
class LegendDropdownOnClick(private val legends: List<LegendEntity>, private val mrControlView: MRControlView) :
    (CardView) -> Unit {

    override fun invoke(view: CardView) {
        //显示图例分类
        val legendAdapter = LegendAdapter()
        legendAdapter.setData(legends)
        val popupView = mrControlView.mapView.context.inflate(R.layout.mr_map_dropdown_popup, null, false)

        popupView.findViewById<RecyclerView>(R.id.mr_map_dropdown_popup).apply {
            layoutManager = LinearLayoutManager(mrControlView.mapView.context)
        }

        popupView.findViewById<RecyclerView>(R.id.mr_map_dropdown_popup).adapter = legendAdapter

        // One margin serves as the x offset and also shifts the y offset.
        val margin = mrControlView.mapView.dimen(R.dimen._dp_6)
        val popupWindow = DropdownPopup(mrControlView.mapView.context)
            .setWidth(mrControlView.mapView.dimen(R.dimen.dp_240))
            .build(popupView)
        // The y offset is the margin minus the card's measured height, so with a 6px margin and a
        // 48px card it is -42, lifting the popup up over the card.
        popupWindow.showAsDropDown(
            view,
            margin,
            margin + view.measuredHeight * -1,
            Gravity.START
        )
        popupWindow.animHeightShow()


        // Item clicks are handed to a LegendPopupDismiss built with this popup.
        legendAdapter.onItemClick = LegendPopupDismiss(popupWindow)
    }
}

/*
 * Shows the destination-only search panel. render hides the calculate button and the start icon,
 * row and dots that SearchFromController shows. It then forwards each tapped result to
 * onResultClick.
 */
package com.ixrodex.map.cxhook.controller.up

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.ixrodex.R
import com.ixrodex.map.cxhook.MRControlVM
import com.ixrodex.map.entity.Placemark
import com.ixrodex.map.map.MRMapFragment
import com.ixrodex.widget.CButton
import com.melvetix.common.ext.gone
import com.melvetix.widget.layout.SlideLayout

/**
 * 目的地搜索界面
 */
class SearchToController(
    fragment: MRMapFragment,
    view: SlideLayout,
    viewModel: MRControlVM
) :
    SearchController(fragment, view, viewModel, false) {
    /**
     * 当搜到结果被点击的时候会被调用
     */
    var onResultClick: (Placemark) -> Unit = { _ -> }

    override fun render() {
        view.findViewById<CButton>(R.id.mr_map_cx_controls_calculate).gone()
        val search: View = view.findViewById<View>(R.id.mr_map_cx_controls_search)
        val ic: ImageView = search.findViewById(R.id.mr_map_cx_controls_address_from_ic)
        ic.gone()
        val from: LinearLayout = search.findViewById(R.id.mr_map_cx_controls_address_from)
        from.gone()
        val dots: LinearLayout = search.findViewById(R.id.mr_map_cx_controls_address_dots)
        dots.gone()
        // onItemClick is assigned after super.render(), so this forwarding handler is the one in
        // effect once render returns.
        super.render()
        onItemClick = {
            onResultClick(it)
        }
    }
}

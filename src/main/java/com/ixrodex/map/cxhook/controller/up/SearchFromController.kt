/*
 * Drives the route search panel, where both a start and a destination can be chosen. render shows
 * the start-address row and the calculate button, and sends each tapped result to from or to,
 * depending on which input is active. Any assignment to from or to reruns updateCalculate through
 * the observable delegates, so the button state follows every change. render must run first,
 * because it installs the item and click handlers. The web-map entry appears only when
 * configuration and location access allow it.
 */
package com.ixrodex.map.cxhook.controller.up

import android.Manifest
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.map.cxhook.MRControlVM
import com.ixrodex.map.entity.Placemark
import com.ixrodex.map.map.MRMapFragment
import com.ixrodex.map.search.MRNavigateConfirmPopup
import com.ixrodex.widget.CButton
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.isGpsEnable
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible
import com.melvetix.common.permissions.PermissionsBuilder
import com.melvetix.widget.layout.SlideLayout
import com.lxj.xpopup.XPopup
import kotlin.properties.Delegates

//出发地搜索界面
class SearchFromController(
    fragment: MRMapFragment,
    view: SlideLayout,
    viewModel: MRControlVM
) :
    SearchController(fragment, view, viewModel, true) {
    /**
     * 出发地
     */
    var from: Placemark? by Delegates.observable(null) { _, _, _ ->
        updateCalculate()
    }
    /**
     * 目的地
     */
    var to: Placemark? by Delegates.observable(null) { _, _, _ ->
        updateCalculate()
    }
    /**
     * 当计算按钮被点击的时候会被调用
     */
    var onCalculateClick: (from: Placemark?, to: Placemark) -> Unit = { _, _ -> }
    /**
     * Receives the view model's destination once the navigation confirm popup calls back. The
     * default does nothing.
     */
    var onGoogleMapClick: (to: Placemark) -> Unit = {}

    override fun render() {
        val calculate = view.findViewById<CButton>(R.id.mr_map_cx_controls_calculate)
        calculate.visible()
        from = viewModel.getFromPlacemark()
        to = viewModel.getToPlacemark()
        updateCalculate()

        val search: View = view.findViewById(R.id.mr_map_cx_controls_search)
        val ic: ImageView = search.findViewById(R.id.mr_map_cx_controls_address_from_ic)
        ic.visible()
        val fromLayout: LinearLayout = search.findViewById(R.id.mr_map_cx_controls_address_from)
        fromLayout.visible()
        val dots: LinearLayout = search.findViewById(R.id.mr_map_cx_controls_address_dots)
        dots.visible()
        showGoogleMap(search)
        super.render()

        // isFromInput is compared with true and with false, so a null value leaves both fields
        // unchanged.
        onItemClick = {
            if (isFromInput == true) from = it
            if (isFromInput == false) to = it
        }
        search.findViewById<CButton>(R.id.mr_map_cx_controls_calculate).onClick {
            // A null start is accepted when a user location exists, so from may reach the callback
            // as null. to is checked here, so the !! below cannot throw.
            if ((from == null && viewModel.getUserLocation() == null) || to == null) return@onClick
            onCalculateClick(from, to!!)
        }
    }

    private fun updateCalculate() {
        // Example: from is null, the user location is known and to is set, so the button is
        // enabled and isReversal is false. Without a user location, the same state disables it.
        if ((from == null && viewModel.getUserLocation() == null) || to == null) {
            view.findViewById<CButton>(R.id.mr_map_cx_controls_calculate).isEnabled = false
            view.findViewById<CButton>(R.id.mr_map_cx_controls_calculate).isReversal = true
        } else {
            view.findViewById<CButton>(R.id.mr_map_cx_controls_calculate).isEnabled = true
            view.findViewById<CButton>(R.id.mr_map_cx_controls_calculate).isReversal = false
        }
    }

    override fun onKeywordUpdate(keyword: String) {
        super.onKeywordUpdate(keyword)
        // The active field's placemark is cleared once the text no longer matches its name, or is
        // empty. Typing past a chosen name therefore disables calculate again.
        if (isFromInput == true && (keyword != from?.name || keyword.isEmpty())) this.from = null
        if (isFromInput == false && (keyword != to?.name || keyword.isEmpty())) this.to = null
    }

    override fun getFromPlacemark() = from
    override fun getToPlacemark() = to
    fun showGoogleMap(view: View) {
        if (!AppConfig.useGoogleMapWebInMeridianMap) {
            return
        }
        // A context that is not a FragmentActivity returns here, leaving the entry's visibility
        // and click handler unchanged.
        val activity = view.context as? FragmentActivity ?: return
        val permission = PermissionsBuilder.instance(activity)

        // The entry is hidden if GPS is off, location is disallowed or fine location is reported
        // as not granted. A null permission builder does not hide it.
        val gone =
            (!view.context.isGpsEnable() || !AppConfig.allowLocation || permission?.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) == false)

        view.findViewById<LinearLayout>(R.id.mr_map_cx_controls_google_map)
            .gone(gone)

        view.findViewById<LinearLayout>(R.id.mr_map_cx_controls_google_map).onClick {
            XPopup.Builder(view.context)
                .autoDismiss(false)
                .dismissOnTouchOutside(false)
                .asCustom(MRNavigateConfirmPopup(view.context) {

                    // This reads the destination from the view model, not from the to field of
                    // this controller.
                    viewModel.getToPlacemark()?.let { toPlacemark ->       //跳转至google地图
                        onGoogleMapClick.invoke(toPlacemark)
                    }
                }).show()
        }
    }
}

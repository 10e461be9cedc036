/*
 * Click handler for the floor-selector card. It starts one building fetch at a time, shows the
 * loading UI and passes the same flag to FloorsResultHandler.
 */
package com.ixrodex.map.cxhook

import androidx.cardview.widget.CardView
import kotlin.jvm.internal.Ref

internal class FloorsSelectorClickHandler(private val showingFloors:Ref.BooleanRef, private val controlView: MRControlView) :
    (CardView) -> Unit {
    override fun invoke(view0: CardView) {
        // Taps made while a fetch is pending do nothing until FloorsResultHandler sets the flag
        // back to false.
        if(showingFloors.element) return
        showingFloors.element = true
        controlView.fragment.showSDKLoading(true)
        controlView.fragment.popupLoading()
        controlView.viewModel.getBuildings(
            controlView.fragment.viewLifecycleOwner,
            FloorsResultHandler(controlView,showingFloors)
        )
    }
}

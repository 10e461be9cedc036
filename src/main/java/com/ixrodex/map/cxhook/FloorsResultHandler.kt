/*
 * Handles the building list that FloorsSelectorClickHandler requested. It first clears both
 * loading indicators and the shared in-progress flag. It then either shows an error toast or opens
 * a FloorsDialog whose item clicks go to FloorSelectionHandler.
 */
package com.ixrodex.map.cxhook

import com.ixrodex.map.cxhook.dialog.FloorsDialog
import com.ixrodex.map.entity.MapGroup
import com.melvetix.common.ext.toast
import kotlin.jvm.internal.Ref

internal class FloorsResultHandler (private val controlView: MRControlView, private val showingFloors:Ref.BooleanRef):
    (ArrayList<MapGroup>?) -> Unit {
    override fun invoke(list: ArrayList<MapGroup>?) {
        controlView.fragment.dismissLoading()
        controlView.fragment.showSDKLoading(false)
        // The flag is reset before branching, so a null or empty result still lets the floor
        // selector be tapped again.
        showingFloors.element = false
        if (list.isNullOrEmpty()) {
            controlView.fragment.requireContext()
                .toast("Error")
        } else {
            FloorsDialog(
                controlView.fragment.requireContext(),
                controlView.fragment,
                list
            )
                .apply {
                    onItemClick =
                        FloorSelectionHandler(
                            controlView
                        )

                    // The dialog is built with the current map's id along with the fetched list.
                    build(controlView.mapView.mapKey.id)
                        .show()
                }
        }
    }
}

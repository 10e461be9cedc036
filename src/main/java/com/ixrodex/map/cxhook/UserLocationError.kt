/*
 * Location-failure callback that clears the stored user location, hides loading and shows the
 * search-from screen; the message is not read.
 */
package com.ixrodex.map.cxhook

internal class UserLocationError(private val controlView: MRControlView) :
    (String) -> Unit {
    override fun invoke(it: String) {
        controlView.viewModel.setUserLocation(null)
        controlView.fragment.dismissLoading()
        controlView.toSearchFrom()
    }
}

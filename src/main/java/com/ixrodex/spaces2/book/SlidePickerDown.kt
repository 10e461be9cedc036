/*
 * Wraps lowering the map fragment's slide-up picker as a no-argument callback.
 */
package com.ixrodex.spaces2.book

import com.ixrodex.spaces2.map.Spaces2MapFragment

class SlidePickerDown(private val mapFragment: Spaces2MapFragment) : () -> Unit {
    override fun invoke() {
        mapFragment.slidePickerDown()
    }
}

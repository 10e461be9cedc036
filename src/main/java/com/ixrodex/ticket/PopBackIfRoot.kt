package com.ixrodex.ticket

/**
 * Pops back when the fragment has no parent fragment.
 */
internal class PopBackIfRoot(private val render: STLayoutRender) : () -> Unit {

    override fun invoke() {
        // Nested fragments, having a parentFragment, never trigger the back press.
        if (render.fragment.parentFragment == null) {
            // pop回去
            render.activity.onBackPressedSupport()
        }
    }
}

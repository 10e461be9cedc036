/*
 * Callback that closes the fragment's loading indicator registered under the tag held in the
 * pair's first value.
 */
package com.ixrodex.spaces2.map

import com.melvetix.BasicViewModel

private class CloseLoadingAction(
    private val fragment: Spaces2MapFragment,
    private val pair: Pair<String, BasicViewModel.LoadState>
) : () -> Unit {
    override fun invoke() {
        fragment.closeLoading(pair.first)
    }
}

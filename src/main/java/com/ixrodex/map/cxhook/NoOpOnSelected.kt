/*
 * Selection callback that ignores the index; RouteStepAdapter.onSelected starts as this.
 */
package com.ixrodex.map.cxhook

object NoOpOnSelected : (Int) -> Unit {

    override fun invoke(index: Int) {

    }
}

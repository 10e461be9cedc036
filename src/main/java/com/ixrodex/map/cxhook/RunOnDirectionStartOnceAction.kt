/*
 * Action whose body is empty; invoking it has no effect.
 */
package com.ixrodex.map.cxhook

object RunOnDirectionStartOnceAction : () -> Unit {

    override fun invoke() {
    }
}

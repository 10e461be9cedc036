/*
 * Singleton zero-argument callback whose invoke runs no code.
 */
package com.ixrodex.map.cxhook

internal object DirectionsStartAction : () -> Unit {
    override fun invoke() {
    }
}

/*
 * Singleton callback taking a String; its invoke ignores the argument and runs no code.
 */
package com.ixrodex.map.cxhook

internal object GoogleMapClickAction : (String) -> Unit {
    override fun invoke(it: String) {
    }
}

/*
 * Error callback that prints the throwable's stack trace and nothing else.
 */
package com.ixrodex.spaces2.reservation.detail

internal object PrintStackTraceHandler : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }

}

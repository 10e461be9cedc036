package com.ixrodex.spaces2.reservation.detail

internal object PrintStackTraceHandler : (Throwable) -> Unit {
    /**
     * Errors are only printed to the stack trace and never shown to the user.
     */
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }

}

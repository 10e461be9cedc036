// Temporary until branch legacy (com.ixrodex.CxTrackingFirebase) is merged: delete then.
package com.ixrodex

object CxTrackingFirebase {
    fun cxTracking(event: String) = Tracking()

    class Tracking {
        fun name(name: String?) = this
        fun addition1(detail: String?) = this
        fun submit() {}
    }
}

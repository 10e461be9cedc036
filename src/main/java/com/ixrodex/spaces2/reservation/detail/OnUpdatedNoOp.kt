/*
 * Callback that does nothing when called, for an optional update hook.
 */
package com.ixrodex.spaces2.reservation.detail

internal object OnUpdatedNoOp : () -> Unit {

    override fun invoke() {
    }

}

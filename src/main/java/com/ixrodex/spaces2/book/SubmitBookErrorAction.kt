/*
 * Handles a failed booking submission by showing the given network-issue text as a toast and
 * printing the stack trace.
 */
package com.ixrodex.spaces2.book

internal class SubmitBookErrorAction(
    private val fragment: BookFragment,
    private val networkIssue: String
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        fragment.toast(networkIssue)
        it.printStackTrace()
    }
}

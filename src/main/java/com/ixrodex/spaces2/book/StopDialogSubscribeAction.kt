/*
 * Shows the fragment's loading popup as soon as a stream is subscribed, before any result arrives.
 */
package com.ixrodex.spaces2.book

import io.reactivex.disposables.Disposable

internal class StopDialogSubscribeAction(
    private val fragment: BookFragment
) : Function1<Disposable, Unit> {
    override fun invoke(disposable: Disposable) {
        fragment.popupLoading()
    }
}

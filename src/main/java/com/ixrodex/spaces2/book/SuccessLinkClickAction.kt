/*
 * Opens an external link button's URL by passing it to the router together with the fragment's
 * activity; the clicked button itself is ignored.
 */
package com.ixrodex.spaces2.book

import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces2.sources.entities.ExternalLinkButtonsEntity
import com.ixrodex.widget.CButton

internal class SuccessLinkClickAction(
    private val fragment: BookFragment,
    private val linkEntity: ExternalLinkButtonsEntity
) : Function1<CButton, Unit> {
    override fun invoke(it: CButton) {
        SimpleRouter.analysisUrl(fragment.basicActivity, linkEntity.link)
    }
}

/*
 * Click action that opens the link from its ExternalLinkButtonsEntity through SimpleRouter, using
 * the fragment's basicActivity; the clicked text view is ignored.
 */
package com.ixrodex.spaces2.reservation.detail

import android.widget.TextView

import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces2.sources.entities.ExternalLinkButtonsEntity

internal class OpenExternalLinkAction(
        private val fragment: ReservationEditFragment,
        private val linkEntity: ExternalLinkButtonsEntity
) : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        SimpleRouter.analysisUrl(fragment.basicActivity, linkEntity.link)
    }
}

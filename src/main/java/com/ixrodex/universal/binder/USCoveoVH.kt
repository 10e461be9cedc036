/*
 * Gives the coveo and notification sections one row holder, reached under both names through the
 * alias and built by create from the news item layout. onBind reads a UniversalSearchItem from the
 * row's entity. It routes the tap through SimpleRouter only when the view's context is a
 * BasicActivity.
 */
package com.ixrodex.universal.binder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.universal.source.entities.UniversalSearchItem
import com.ixrodex.utils.ext.setTextOrGone
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.inflate

typealias USNotificationsVH = USCoveoVH

/** Coveo documents and notifications: image, title, subtitle and time; a tap opens the action. */
class USCoveoVH(val view: View) : USBasicVH(view) {

    companion object {
        fun create(parent: ViewGroup) = USCoveoVH(parent.inflate(R.layout.universal_search_news_item, false))
    }

    override fun onBind(item: UniversalSearchData) {
        // A row whose entity is not a UniversalSearchItem is left unchanged.
        val it = item.entity as? UniversalSearchItem ?: return
        view.findViewById<ImageView>(R.id.universal_search_news_image).universalImage(it.image)
        view.findViewById<TextView>(R.id.universal_search_news_title).text = it.title
        view.findViewById<TextView>(R.id.universal_search_news_subtitle).setTextOrGone(it.subtitle)
        view.findViewById<TextView>(R.id.universal_search_news_time).setTextOrGone(it.dateTime)
        // The router needs a BasicActivity. With any other context, no click listener is set on
        // this bind.
        val activity = view.context as? BasicActivity ?: return
        // Tapping an item that has no action does nothing.
        view.setOnClickListener { _ -> it.action?.let { url -> SimpleRouter.analysisUrl(activity, url) } }
    }
}

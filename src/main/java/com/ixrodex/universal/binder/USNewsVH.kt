/*
 * Binds a news search result, a UniversalSearchItem, to its row, setting the image, the title as
 * text and content description, the subtitle and the time. When the context is a BasicActivity, a
 * tap opens the news details screen, and the news id reaches that screen only through the item's
 * action URI.
 */
package com.ixrodex.universal.binder

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ixrodex.CxMetrics
import com.ixrodex.R
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.universal.source.entities.UniversalSearchItem
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.inflate

class USNewsVH(val view: View) : USBasicVH(view) {

    companion object {

        fun create(parent: ViewGroup): USNewsVH {
            val view = parent.inflate(R.layout.universal_search_news_item, false)
            return USNewsVH(view)
        }
    }

    override fun onBind(item: UniversalSearchData) {
        (item.entity as? UniversalSearchItem)?.let {
            view.findViewById<ImageView>(R.id.universal_search_news_image)
                .universalImage(it.image)

            view.findViewById<ImageView>(R.id.universal_search_news_image).contentDescription = it.title
            view.findViewById<TextView>(R.id.universal_search_news_title).text = it.title
            view.findViewById<TextView>(R.id.universal_search_news_subtitle).text = it.subtitle
            view.findViewById<TextView>(R.id.universal_search_news_time).text = it.dateTime
            (view.context as? BasicActivity)?.let { activity ->
                view.setOnClickListener { _ ->
                    CxMetrics.tracking(12, it.title, item.type?.name ?: "")
                    SimpleRouter.P_NEWS_DETAILS.start(
                        activity,
                        bundle = Bundle().apply {
                            // The action is parsed by analysisUri into a parameter map at each
                            // tap. Only a non-empty newsId goes into the bundle, keyed by the
                            // route's own path, so an action without one starts details with an
                            // empty bundle.
                            val params = SimpleRouter.analysisUri(it.action)
                            params["newsId"]?.let { id ->
                                if (id.isNotEmpty()) {
                                    putString(SimpleRouter.P_NEWS_DETAILS.path, id)
                                }
                            }
                        }
                    )
                }
            }
        }
    }

}

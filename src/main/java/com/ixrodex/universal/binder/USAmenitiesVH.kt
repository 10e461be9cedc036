/*
 * Binds amenity search results: it shows each item's image and title and, on tap, records a metric
 * and opens the item's action. The action string is parsed into a Uri once per bind. The click
 * handler picks a route by checking, in order: a mailto or http prefix on the whole string, then
 * the Uri path for file, iframe/external or perks targets, with a generic router as fallback.
 * Clicks are wired only when the view's context is a BasicActivity.
 */
package com.ixrodex.universal.binder

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ixrodex.CxMetrics
import com.ixrodex.R
import com.ixrodex.browser.BrowserActivity
import com.ixrodex.infos.campus.InfosFragment
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.universal.source.entities.UniversalSearchItem
import com.ixrodex.utils.ext.cxSendEmail
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.openBrowser

class USAmenitiesVH(val view: View) : USBasicVH(view) {
    /**
     * Binds only entities that are UniversalSearchItem; for any other entity this leaves the row's
     * views unchanged.
     */
    override fun onBind(item: UniversalSearchData) {
        (item.entity as? UniversalSearchItem)?.let { item1 ->
            view.findViewById<ImageView>(R.id.universal_search_amenities_image).universalImage(item1.image)
            view.findViewById<ImageView>(R.id.universal_search_amenities_image).contentDescription = item1.title
            view.findViewById<TextView>(R.id.universal_search_amenities_title).text = item1.title;
            val uri = Uri.parse(item1.action)

            // If the context is not a BasicActivity, this returns before any click listener is set
            // in this bind.
            val mActivity = (view.context as? BasicActivity) ?: return
            view.setOnClickListener {
                CxMetrics.tracking(13, item1.title);
                // Holds the Uri path, not its scheme, and is empty when the path is null; for an
                // action such as "p_iframe?url=…" the path is "p_iframe".
                val scheme = uri.path.orEmpty()
                when {
                    // Prefix checks run on the whole string before any path checks; "https" also
                    // matches the "http" branch, and for mailto the part after the colon is passed
                    // on.
                    uri.toString().startsWith("mailto") -> {
                        mActivity.cxSendEmail(uri.schemeSpecificPart, "", "")
                    }
                    uri.toString().startsWith("http") -> {
                        BrowserActivity.start(mActivity, uri.toString())
                    }
                    // Matches any path that begins with p_file and opens the "url" query
                    // parameter, or an empty string when that parameter is absent.
                    scheme.startsWith("p_file") -> {
                        mActivity.openBrowser(uri.getQueryParameter("url").orEmpty())
                    }
                    // Both routes get the "url" query parameter in a Bundle under the key "url".
                    scheme == "p_iframe" || scheme == "p_external" -> {
                        SimpleRouter.get(scheme).start(mActivity, 0, Bundle().apply {
                            putString("url", uri.getQueryParameter("url"))
                        })
                    }
                    scheme == SimpleRouter.P_PERKS.path -> {
                        // The perks page gets the "name" value from SimpleRouter.analysisUri of
                        // the raw action string, or an empty string when there is none.
                        mActivity.start(InfosFragment.instance("perks", (SimpleRouter.analysisUri(item1.action)["name"] as String?).orEmpty()))
                    }
                    else -> {
                        // Any other path is passed to SimpleRouter.get and started with 0 and no
                        // Bundle.
                        SimpleRouter.get(scheme).start(mActivity, 0)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Inflates the row layout without attaching it to the parent, because the RecyclerView
         * attaches it later.
         */
        fun create(parent: ViewGroup): USAmenitiesVH = USAmenitiesVH(parent.inflate(R.layout.universal_search_amenities_item, false))
    }
}

/*
 * Shows one web page in a WebView beneath a title bar. Everything is driven by Intent extras that
 * the companion's start writes and onCreate reads back. The boolean extras fall back in onCreate
 * to the same defaults that start uses, so a missing flag behaves like its default.
 */
package com.ixrodex.browser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import com.ixrodex.R
import com.ixrodex.browser.view.baseConfig
import com.ixrodex.browser.view.urlOnExternal
import com.melvetix.common.base.BasicActivity
import com.melvetix.widget.title.TitleBar

/** The in-app browser: one web page under the app's title bar. */
class BrowserActivity : BasicActivity() {
    private lateinit var web: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.browser_activity)
        findViewById<TitleBar>(R.id.title_bar)!!.apply {
            setTitle(intent.getStringExtra(TITLE))
            // GONE removes the title bar from the layout, so the web view can take its space.
            visibility = if (intent.getBooleanExtra(SHOW_TITLE, true)) View.VISIBLE else View.GONE
        }
        web = findViewById(R.id.browser_web_view)!!
        web.baseConfig()
        // Must come after baseConfig, because urlOnExternal replaces the WebViewClient that
        // baseConfig installs; reversing the order would undo the external-link handling.
        if (intent.getBooleanExtra(LINKS_EXTERNAL, false)) web.urlOnExternal()
        web.loadUrl(intent.getStringExtra(URL).orEmpty())
    }

    override fun onBackPressed() {
        // Steps back through the page history only when webBack is on and there is history;
        // otherwise back closes the screen as usual.
        if (intent.getBooleanExtra(WEB_BACK, true) && web.canGoBack()) web.goBack() else super.onBackPressed()
    }

    companion object {
        private const val URL = "url"
        private const val TITLE = "title"
        private const val SHOW_TITLE = "showTitle"
        private const val WEB_BACK = "webBack"
        private const val LINKS_EXTERNAL = "linksExternal"

        /**
         * [webBack]: the back key first steps back through the pages visited; [linksExternal]: links
         * open in the device's browser.
         */
        fun start(
            context: Context, url: String, title: String = "", showTitle: Boolean = true,
            webBack: Boolean = true, linksExternal: Boolean = false
        ) {
            // A non-Activity context, such as the Application, cannot start an activity without
            // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
            context.startActivity(Intent(context, BrowserActivity::class.java)
                .putExtra(URL, url).putExtra(TITLE, title).putExtra(SHOW_TITLE, showTitle)
                .putExtra(WEB_BACK, webBack).putExtra(LINKS_EXTERNAL, linksExternal)
                .apply { if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
        }
    }
}

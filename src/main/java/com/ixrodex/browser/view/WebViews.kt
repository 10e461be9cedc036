package com.ixrodex.browser.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.melvetix.common.ext.openBrowser

/** The head of a page made from an HTML fragment: screen-wide, images fit the width, then [css]. */
fun FULL_WEBVIEW_HEADER(css: String) =
    "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><style>img{max-width:100%;height:auto;}$css</style></head>"

/** JavaScript and DOM storage on, pages fit the view, and links load in this view. */
@SuppressLint("SetJavaScriptEnabled")
fun WebView.baseConfig() {
    settings.javaScriptEnabled = true
    settings.domStorageEnabled = true
    settings.useWideViewPort = true
    settings.loadWithOverviewMode = true
    webViewClient = WebViewClient()
}

fun WebView.bg2Transparent() = setBackgroundColor(Color.TRANSPARENT)

/** Links the user follows open in the device's browser instead of this view. */
fun WebView.urlOnExternal() {
    webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            context.openBrowser(request.url.toString())
            return true
        }
    }
}

// Stands in for the in-house SVG map library com.melvetix.svgmap (not available): fetches a floor's SVG file over HTTP
// (instead of the library's okdownload task) into the cache and draws it on its SVGMapFragment.
package com.melvetix.svgmap.fragment

import android.os.Handler
import android.os.Looper
import com.liulishuo.okdownload.core.cause.EndCause
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

class SVGMapURLDecorator(private val fragment: SVGMapFragment) {
    private val main = Handler(Looper.getMainLooper())
    private var call: Call? = null
    private var svg: String? = null
    private var onPending: () -> Unit = {}
    private var onEnd: (String, EndCause, Exception?) -> Unit = { _, _, _ -> }
    private var onCompleted: (String, File) -> Unit = { _, _ -> }

    fun load(url: String) = apply {
        call?.cancel()
        main.post { onPending() }
        call = OkHttpClient().newCall(Request.Builder().url(url).build()).apply {
            enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    if (!call.isCanceled) main.post { onEnd(url, EndCause.ERROR, e) }
                }

                override fun onResponse(call: Call, response: Response) {
                    val body = response.use { if (it.isSuccessful) it.body()?.string() else null }
                        ?: return onFailure(call, IOException("HTTP ${response.code()}"))
                    val file = File(fragment.requireContext().cacheDir, "svgmap-${url.hashCode()}.svg").apply { writeText(body) }
                    main.post {
                        if (call.isCanceled) return@post
                        svg = body
                        render()
                        onEnd(url, EndCause.COMPLETED, null)
                        onCompleted(url, file)
                    }
                }
            })
        }
    }

    fun addOnDownloadPendingListener(listener: () -> Unit) = apply { onPending = listener }

    fun addOnDownloadEndListener(listener: (String, EndCause, Exception?) -> Unit) = apply { onEnd = listener }

    fun addOnDownloadCompletedListener(listener: (String, File) -> Unit) = apply { onCompleted = listener }

    fun render() {
        svg?.let { fragment.draw(it) }
    }

    fun clear() {
        call?.cancel()
        svg = null
    }
}

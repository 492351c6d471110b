package com.zaldatix.android.brivobex.widget.webview.video

import android.content.Context
import android.webkit.WebResourceResponse
import androidx.webkit.WebViewAssetLoader

/**
 * Serves requests of a web view from the app's own files: each rule maps a host and a path prefix
 * to a handler (the app's assets or resources, through androidx.webkit's path handlers). Only
 * https is served unless a rule allows http.
 */
class WebResourceInterceptor(val rules: List<Rule>) {

    fun interface Handler {
        /** The response for path (the part after the rule's prefix), or null when there is none. */
        fun handle(path: String): WebResourceResponse?
    }

    class AssetsHandler(context: Context) : Handler {
        private val handler = WebViewAssetLoader.AssetsPathHandler(context)

        override fun handle(path: String): WebResourceResponse? = handler.handle(path)
    }

    class ResHandler(context: Context) : Handler {
        private val handler = WebViewAssetLoader.ResourcesPathHandler(context)

        override fun handle(path: String): WebResourceResponse? = handler.handle(path)
    }

    class Rule(val host: String, val pathPrefix: String, val handler: Handler?, val allowHttp: Boolean = false)
}

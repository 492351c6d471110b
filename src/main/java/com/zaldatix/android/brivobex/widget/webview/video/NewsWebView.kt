/*
 * A WebView subclass that sets up JavaScript, storage and pop-up window settings when built, then
 * reports each page load's start, end and failures to a LoadListener. A single loadFailed flag
 * links the callbacks. onPageStarted clears it. Error callbacks set it only for the URL last
 * passed to loadUrl, and onReceivedTitle sets it for listed titles. onPageFinished then passes the
 * flag on. The chrome client that setProgressListener installs handles fullscreen video: it saves
 * the activity's system UI flags and orientation before showing the custom view, and
 * exitFullscreen puts them back.
 */
package com.zaldatix.android.brivobex.widget.webview.video

import app.util.CrashReporter
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.http.SslError
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.news.detail.NewsLinkActivity
import mm.ImageLoadListener
import mm.LoadListener
import java.util.Objects

open class NewsWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : WebView(context, attrs, defStyle) {
    companion object {
        /**
         * Maps a font gear to a text zoom percent: 0 gives 75, and any other level gives 100 +
         * (level − 1) × 10, so level 3 gives 120 and level −1 gives 80; a null view is ignored.
         */
        fun applyTextZoom(level: Int, webView: NewsWebView?) {
            val settings = webView?.settings
            if (settings != null) {
                val zoomLevel = if (level == 0) {
                    75
                } else {
                    100 + ((level - 1) * 10)
                }
                settings.textZoom = zoomLevel

            }
        }

        /** Sets the text size of the page to the reader's font gear (see applyTextZoom). */
        fun setFontGear(level: Int, webView: NewsWebView?) = applyTextZoom(level, webView)
    }

    /**
     * Set by onShowCustomView and called at the end of exitFullscreen so the page knows the
     * fullscreen view was hidden.
     */
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * Non-null while a fullscreen custom view is shown; onShowCustomView uses it to refuse a
     * second one.
     */
    private var customView: View? = null
    /**
     * Stays null until the first fullscreen entry; exitFullscreen restores it only when set, and
     * keeps it afterwards.
     */
    private var savedOrientation: Int? = null
    private var savedSystemUiVisibility: Int? = null
    /**
     * Page titles that onReceivedTitle treats as a blank, failed page.
     */
    private var noDomainPages = ArrayList<String>()
    /**
     * Covers only the load since the last onPageStarted; read by onPageFinished.
     */
    private var loadFailed = false
    /**
     * Only the loadUrl(String) override below assigns this, so errors are matched against the last
     * URL loaded that way.
     */
    private var currentUrl: String = ""

    // 2 routes matching requests to the local asset and resource handlers
    private var resourceMode: Int = 1

    /**
     * Stamped in onPageStarted so onPageFinished can take the elapsed milliseconds.
     */
    private var pageStartTime: Long = 0L

    init {
        // Cleared before filling, so the list holds exactly the entries of the string array
        // resource.
        noDomainPages.clear()
        resources.getStringArray(R.array.web_page_no_domain).map { page ->
            page?.let { noDomainPages.add(it) }
        }

        isFocusable = true
        isFocusableInTouchMode = true
        scrollBarStyle = SCROLLBARS_INSIDE_OVERLAY
        // Pages from file URLs get no access to other file or cross-origin content, while multiple
        // windows plus script-opened windows route pop-ups to onCreateWindow, and media may
        // autoplay without a tap.
        settings.run {
            cacheMode = WebSettings.LOAD_DEFAULT
            defaultTextEncodingName = "UTF-8"
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = true
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            allowContentAccess = true
            loadWithOverviewMode = true
            setDatabaseEnabled(true)

            setSupportMultipleWindows(true)
            setJavaScriptCanOpenWindowsAutomatically(true)
            mediaPlaybackRequiresUserGesture = false
        }

        // Built lazily on the first intercepted request in mode 2 and reused after that, since the
        // client object captures this local.
        var webInterceptor: WebResourceInterceptor? = null

        webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                view?.run {
                    val u = this.url
                }
                val loadTime = System.currentTimeMillis() - pageStartTime
                // Reports whether any matching error or blank title was seen since onPageStarted.
                loadListener?.onLoadFinished(loadFailed)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Reset before notifying the listener so each new page starts as not failed.
                loadFailed = false
                pageStartTime = System.currentTimeMillis()
                loadListener?.onPageStarted()

                view?.run {
                    val u = this.url
                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)

                error?.description
                error?.errorCode
                if (currentUrl == request?.url?.toString()) {
                    loadFailed = true
                }

            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)

                // With no view, nothing is flagged or reported.
                view ?: return
                if (currentUrl == request?.url?.toString()) {
                    loadFailed = true
                    // Falls back to status 0 when no response object is given.
                    loadListener?.onError("HttpError", errorResponse?.statusCode ?: 0)
                }

                errorResponse?.statusCode
                request?.url
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {

                if (resourceMode == 2) {
                    if (request != null) {

                        if (webInterceptor == null) {
                            val handlers = ArrayList<Pair<String, WebResourceInterceptor.Handler>>().apply {
                                add("/assets/" to WebResourceInterceptor.AssetsHandler(context))
                                add("/res/" to WebResourceInterceptor.ResHandler(context))
                            }
                            val rules = ArrayList<WebResourceInterceptor.Rule>().apply {
                                handlers.forEach { (prefix, handler) ->
                                    add(
                                        WebResourceInterceptor.Rule(
                                            "www.youtube.com",
                                            prefix,
                                            handler
                                        )
                                    )
                                }
                            }
                            webInterceptor = WebResourceInterceptor(rules)
                        }

                        webInterceptor?.run {
                            val url = request.url
                            // A rule is skipped on plain http when it does not allow http, on any
                            // scheme besides http/https, on a different authority, or on a path
                            // without its prefix.
                            for (rule in this.rules) {
                                if (
                                    (url.scheme.equals("http") && !rule.allowHttp)
                                    || (!url.scheme.equals("http") && !url.scheme.equals("https"))
                                    || !url.authority.equals(rule.host)
                                    || !url.path!!.startsWith(rule.pathPrefix)
                                ) {
                                    continue
                                }
                                val h = rule.handler ?: continue
                                // The first match of the prefix is stripped, so "/assets/a.js"
                                // reaches the handler as "a.js"; a null result tries the next
                                // rule.
                                return h.handle(url.path!!.replaceFirst(rule.pathPrefix, "")) ?: continue
                            }
                        }
                    }
                    // In mode 2, no matching rule means null, so the web view fetches the request
                    // normally.
                    return null
                }
                return super.shouldInterceptRequest(view, request)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                view?.run {
                    val u = this.url
                }
                // Defers to the default, so the web view follows the link itself.
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler,
                error: SslError?
            ) {
                // Keeps the default WebViewClient handling, which cancels the load on a
                // certificate error.
                super.onReceivedSslError(view, handler, error)
            }
        }
    }

    override fun destroy() {

        toString()
        try {
            // Detaches from the parent first; when there is no ViewGroup parent the cast throws,
            // the error is printed and teardown continues.
            val parent = parent as ViewGroup
            parent.removeView(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Loading is stopped and the view paused before super.destroy, which must come last.
            stopLoading()
            onPause()
            removeAllViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.destroy()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean =
        try {
            // Events whose action index lies outside the pointer range are consumed without
            // dispatch, returning true.
            if (event.actionIndex in 0 until event.pointerCount) {
                super.dispatchTouchEvent(event)
            } else {
                true
            }
        } catch (e: Throwable) {
            // A throwing dispatch is reported and the event treated as consumed rather than
            // crashing.
            CrashReporter.reportThrottled("NewsWebView", e)
            true
        }

    override fun loadUrl(url: String) {
        // Recorded before loading so the error callbacks can compare request URLs against it.
        currentUrl = url
        super.loadUrl(url)
    }

    /**
     * Removes the custom view from the decor, restores the saved UI flags and orientation, clears
     * the fullscreen window flag, then notifies the callback; with a non-Activity context only the
     * callback and customView are handled.
     */
    fun exitFullscreen() {
        if (context is Activity) {
            val activity = (context as Activity)
            val decor: View = activity.window.decorView

            if (decor is FrameLayout) {
                customView?.let { decor.removeView(it) }
                customView = null
            }
            savedSystemUiVisibility?.let {
                decor.systemUiVisibility = it
            }
            savedOrientation?.let { (context as Activity).requestedOrientation = it }
            (context as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        }

        customViewCallback?.onCustomViewHidden()
        customView = null
    }

    private var loadListener: LoadListener? = null
    fun setLoadListener(callBack: LoadListener) {
        this.loadListener = callBack
    }

    /**
     * Each call replaces the chrome client, so fullscreen video, pop-ups and blank-title checks
     * work only after this has been called.
     */
    fun setProgressListener(progressListener: ImageLoadListener?) {
        webChromeClient = object : WebChromeClient() {
            override fun getDefaultVideoPoster(): Bitmap? {
                // Gives the bundled poster bitmap only while a custom view is shown, and null
                // otherwise.
                return if (null == customView) {
                    null
                } else {
                    BitmapFactory.decodeResource(
                        context.applicationContext.resources,
                        R.drawable.diamonds_gift_gems_video_default_image
                    )
                }
            }

            override fun onConsoleMessage(message: ConsoleMessage?): Boolean {
                message?.run {
                    this.message()
                    this.lineNumber()
                    this.sourceId()
                    this.messageLevel()

                    when (this.messageLevel()) {
                        ConsoleMessage.MessageLevel.DEBUG -> {

                        }
                        ConsoleMessage.MessageLevel.TIP -> {

                        }
                        ConsoleMessage.MessageLevel.LOG -> {

                        }
                        ConsoleMessage.MessageLevel.WARNING -> {

                        }
                        ConsoleMessage.MessageLevel.ERROR -> {

                        }
                        else -> {

                        }
                    }
                }
                // Returning true marks every console message as handled.
                return true
            }

            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?
            ): Boolean {
                return if (view != null) {
                    // A helper WebView that never loads anything itself: any URL it is told to
                    // navigate to is wrapped in a News with that linkUrl and opened in
                    // NewsLinkActivity.
                    val newWebView = WebView(view.context).also {
                        it.webViewClient = object : WebViewClient() {
                            override fun shouldOverrideUrlLoading(
                                webView: WebView?,
                                url: String?
                            ): Boolean {
                                url?.run {
                                    val news = News().apply {
                                        linkUrl = this@run
                                    }
                                    val intent = NewsLinkActivity.launcher.createNewsIntent(
                                        view.context, news, true
                                    )
                                    view.context.startActivity(intent)
                                }
                                // True stops the helper view from loading the URL.
                                return true
                            }
                        }
                    }
                    val transport = resultMsg?.obj
                    // Handing the helper view back through the transport message completes the
                    // pop-up request; true is returned even without a transport.
                    if (transport != null && transport is WebView.WebViewTransport) {
                        transport.webView = newWebView
                        resultMsg?.sendToTarget()
                    }
                    true
                } else {
                    // With no parent view, window creation falls back to the default handling.
                    super.onCreateWindow(null, isDialog, isUserGesture, resultMsg)
                }
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                Objects.toString(this@NewsWebView)
                view?.url
                // Forwards the engine's 0–100 progress value.
                progressListener?.onProgress(newProgress)

            }

            override fun onHideCustomView() {
                this@NewsWebView.exitFullscreen()
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                title?.run {
                    // A listed title counts as a failed page: the listener gets onBlankPage and
                    // onError with 404, and if the title comes before onPageFinished that call
                    // reports failure too.
                    if (noDomainPages.contains(this)) {
                        loadListener?.onBlankPage()
                        loadListener?.onError(this, 404)
                        loadFailed = true
                    }
                }
                Objects.toString(this@NewsWebView)

                // Signalled on every received title, listed or not.
                progressListener?.isReady()
            }

            override fun onShowCustomView(
                view: View?,
                callback: CustomViewCallback?
            ) {
                // A second show request while one is showing hides the current view instead and
                // ignores the new one.
                if (customView != null) {
                    onHideCustomView()
                    return
                }
                customView = view

                if (context is Activity) {
                    // UI flags and orientation are saved before they are changed so exitFullscreen
                    // can restore them.
                    savedSystemUiVisibility =
                        (context as Activity).window.decorView.systemUiVisibility
                    savedOrientation = (context as Activity).requestedOrientation
                    customViewCallback = callback

                    val decorView = (context as Activity).window.decorView
                    // The view is added full size only when the decor is a FrameLayout, matching
                    // the removal in exitFullscreen.
                    if (decorView is FrameLayout) {
                        decorView.addView(
                            customView,
                            FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT
                            )
                        )
                    }

                    val uiFlags = (
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                    // Immersive flags hide the status and navigation bars while the layout stays
                    // stable under them.
                    decorView.systemUiVisibility = uiFlags

                    (context as Activity).requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    (context as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                }
            }
        }
    }

    /** Told the web view's new vertical scroll offset. */
    fun interface OnScrollChangedCallback {
        fun onScrollChanged(scrollY: Int)
    }
}

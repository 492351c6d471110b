package com.zaldatix.android.brivobex.ui.news.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import app.binding.ActivityNewsLinkBinding
import app.dispatch.MultiCallback
import app.popup.RecommendNewsSmallPop
import app.selnetix.BaseActivity
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.rsp.LocalService
import com.zaldatix.android.brivobex.widget.webview.video.NewsWebView
import json.JsonUtils
import com.tencent.mmkv.MMKV
import ui.dialog.TypeFaceFontDialogFragment

/**
 * Opens a link in a WebView: a news item's original page ("INTENT_KEY_NEWS"), a local service, a
 * video or any url ("INTENT_KEY_BROWSER_URL"). "INTENT_KEY_BROWSER_MODE" tells which. When a
 * news item is given, a small card offers it again once the page has loaded.
 */
class NewsLinkActivity : BaseActivity<ActivityNewsLinkBinding>() {

    var adHolder: TypeFaceFontDialogFragment? = null
    var menuDialog: RecommendNewsSmallPop? = null
    private var news: News? = null

    override fun createBinding(parent: ViewGroup?): ActivityNewsLinkBinding {
        return ActivityNewsLinkBinding.inflate(layoutInflater, parent, false)
    }

    override fun init() {
        news = intent.getStringExtra("INTENT_KEY_NEWS")?.let {
            try {
                JsonUtils.fromJson(it, News::class.java)
            } catch (e: Exception) {
                null
            }
        }
        intent.getStringExtra("INTENT_KEY_BROWSER_TITLE")?.takeIf { it.isNotEmpty() }?.let { setToolbarTitle(it) }
        news?.takeIf { it.title.isNotEmpty() }?.let { setToolbarTitle(it.title) }
        supportFragmentManager.setFragmentResultListener("typeface_font_request_key", this, MultiCallback(this, 0))
        mToolbarBinding.actionRightMainMenu.visibility = View.VISIBLE
        mToolbarBinding.actionRightMainMenu.setOnClickListener { NewsLinkMenuClickHandler(this).invoke(0) }
    }

    override fun onViewsReady() {
        val url = news?.linkUrl?.takeIf { it.isNotEmpty() } ?: intent.getStringExtra("INTENT_KEY_BROWSER_URL")
        val webView = binding.webView
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        applyFontGear(MMKV.defaultMMKV().decodeInt("news_content_font_gear", 2))
        val shownNews = news
        if (shownNews != null) {
            menuDialog = RecommendNewsSmallPop(this).apply {
                this.news = shownNews
                readCallback = NewsLinkRecommendAdLoader(this@NewsLinkActivity)
            }
        }
        webView.webViewClient = object : WebViewClient() {
            private var offered = false
            override fun onPageFinished(view: WebView?, loadedUrl: String?) {
                super.onPageFinished(view, loadedUrl)
                // The card is offered once, after the first page has loaded.
                if (!offered && !isFinishing) {
                    offered = true
                    NewsLinkPopupHandler(this@NewsLinkActivity).invoke(menuDialog != null)
                }
            }
        }
        if (!url.isNullOrEmpty()) webView.loadUrl(url)
    }

    /** Gear as chosen in the font dialog; the page text is zoomed to match. */
    fun applyFontGear(gear: Int) {
        NewsWebView.applyTextZoom(gear, binding.webView)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        menuDialog?.dismiss()
        binding.webView.destroy()
        super.onDestroy()
    }

    companion object {
        const val MODE_LINK = 1
        const val MODE_VIDEO = 2
        const val MODE_NEWS = 3
        const val MODE_SERVICE = 4

        val launcher: Companion
            get() = this

        private fun urlIntent(context: Context, url: String?, mode: Int): Intent {
            val intent = Intent(context, NewsLinkActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("INTENT_KEY_BROWSER_MODE", mode)
            intent.putExtra("INTENT_KEY_BROWSER_URL", url)
            return intent
        }

        fun createNewsIntent(context: Context, news: News, isComment: Boolean): Intent {
            val intent = urlIntent(context, news.linkUrl, MODE_NEWS)
            intent.putExtra("INTENT_KEY_NEWS", JsonUtils.toJson(news))
            intent.putExtra("INTENT_KEY_IS_COMMENT", isComment)
            return intent
        }

        fun createIntent(context: Context, news: News, isComment: Boolean): Intent =
            createNewsIntent(context, news, isComment)

        fun open(context: Context, url: String?) {
            context.startActivity(urlIntent(context, url, MODE_LINK))
        }

        fun open(context: Context, service: LocalService) = openFromService(context, service)

        fun openFromService(context: Context, service: LocalService) {
            val intent = urlIntent(context, service.jumpUrl, MODE_SERVICE)
            intent.putExtra("INTENT_KEY_BROWSER_TITLE", service.name)
            context.startActivity(intent)
        }

        fun openLink(context: Context, url: String?) = open(context, url)

        fun launch(context: Context, url: String?) = open(context, url)

        fun openVideo(context: Context, url: String?) {
            context.startActivity(urlIntent(context, url, MODE_VIDEO))
        }

        /** Started from a view holder without an activity at hand, so from the application. */
        fun start(newsId: Long, url: String?) {
            val intent = urlIntent(NewsApplication.appContext(), url, MODE_VIDEO)
            intent.putExtra("INTENT_KEY_NEWS_ID", newsId)
            NewsApplication.appContext().startActivity(intent)
        }
    }
}

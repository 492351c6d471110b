/*
 * Forwards web view load events to the news web fragment: an error, the end of loading and the
 * start of a page each change one part of its UI or content state.
 */
package app.news.detail

import app.news.detail.NewsContentWebFragment as HostFragment
import app.binding.FragmentNewsWebContentBinding
import app.web.WebLoadListener

/**
 * WebView 回调实现
 * 处理新闻详情页的 WebView 加载事件
 */
class NewsDetailWebCallback2(
    private val fragment: HostFragment,
    private val binding: FragmentNewsWebContentBinding
) : WebLoadListener {
    override fun onError(msg: String, progress: Int) {
        // Only the value 404 shows like and share; other errors are ignored.
        if (progress == 404) {
            fragment.setLikeShareVisible(true)
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        if (!isLoading) {
            fragment.launchContentJob()
        }
    }

    override fun onPageStarted() {
        binding.webView
        fragment.showWebNewsEvent = false
    }
}

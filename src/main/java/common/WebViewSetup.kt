package common

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.util.NewsUiUtils

/**
 * Settings of a web view showing an article page: scripts and DOM storage on (the pages need
 * them), media may play without a tap, and the page follows the app's night mode.
 */
@SuppressLint("SetJavaScriptEnabled")
fun setupWebView(activity: FragmentActivity, webView: WebView) {
    val settings = webView.settings
    settings.javaScriptEnabled = true
    settings.domStorageEnabled = true
    settings.mediaPlaybackRequiresUserGesture = false
    NewsUiUtils.applyWebViewDarkMode(activity, webView)
}

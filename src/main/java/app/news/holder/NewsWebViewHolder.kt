/*
 * Shows a news body in a web view and lays native ad views over it at positions the page reports.
 * Ads are requested at most once per holder, and only after `pageLoaded` (set in `initJsBridge`)
 * and `visibleOnScreen` (set in `checkVisibility`) are both true. `checkVisibility` loads each ad
 * view's native ad when it comes on screen and clears its loaded flag when it leaves. When the
 * bottom marker is seen, the web view grows to `MATCH_PARENT`. `collapse` returns it to
 * `WRAP_CONTENT` and repositions the existing views, and `cleanupTask` destroys the loaders and
 * the web view.
 */
package app.news.holder

import app.util.NewsUiUtils
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.widget.webview.video.NewsWebView
import com.tencent.mmkv.MMKV
import app.ad.HtmlAdView
import app.ad.VipGuideAdListener
import app.selnetix.TrackingEvent
import java.io.ByteArrayOutputStream
import java.util.concurrent.atomic.AtomicBoolean
import adhelper.AdHelper
import app.binding.NewsWebViewBinding
import xn.OffsetRef
import xn.RewardState

class NewsWebViewHolder(
    context: FragmentActivity,
    val binding: NewsWebViewBinding,
    val onClickLister: (View, Any, TrackingEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * This is cached for the whole process; an empty value means the placeholder image has not
         * been built yet.
         */
        var placeholderDataUri: String = ""
        val uriFactory = ImageDataUriFactory()
        @JvmField
        val imageDataUriFactory = uriFactory
        /**
         * This lives in the companion object, so once any holder is seen, the ad pass in
         * `checkVisibility` runs for every holder.
         */
        var adsVisible = AtomicBoolean(false)
    }

    val activity: FragmentActivity = context
    var baseAdHeight: Float
    /**
     * These pixels are added to the end offset when the news has no AI summary.
     */
    var extraAdHeight: Int = 80
    var expanded = false
    var pageLoaded = AtomicBoolean(false)
    var visibleOnScreen = AtomicBoolean(false)
    var adsRequested = AtomicBoolean(false)
    var mainHandler = Handler(Looper.getMainLooper())
    var updateRunnable = Runnable { checkVisibility() }
    lateinit var jsBridge: JsBridge
    var newsId: Long = 0
    var news: News? = null
    /**
     * Ad loaders are destroyed before the views are removed, and pending `mainHandler` messages
     * are dropped. After this runs, the web view is destroyed and the holder must not use it
     * again.
     */
    val cleanupTask = {
        val child = binding.webView
        val count = child.childCount
        var index = 0
        while (index < count) {
            val view = child.getChildAt(index)
            if (view is HtmlAdView) {
                view.adLoader?.destroy()
                view.adLoader = null
            }
            index++
        }
        mainHandler.removeCallbacksAndMessages(null)
        child.removeAllViews()
        child.tag = null
        child.clearHistory()
        child.destroy()
    }

    init {
        // This is the screen width in dp: the pixel width divided by the pixels of 1 dp. For
        // example, 1080 px at 2.625 px per dp gives 411.
        val screenWidthPx = (NewsUiUtils.getScreenSize(context).x.toFloat() / NewsUiUtils.dpToPx(1)).toInt()
        // For example, a width of 411 gives (411 - 36) / 1.91 + 100 ≈ 296.3.
        baseAdHeight = (screenWidthPx - 36.0f) / 1.91f + 100
    }

    class ImageDataUriFactory {
        /**
         * Draws the loading placeholder into a PNG once and caches it as Base64. If the drawable
         * is missing or has no size, nothing is cached, so the next call tries again.
         */
        fun createPlaceholderUri(context: Context): String {
            if (TextUtils.isEmpty(placeholderDataUri)) {
                val drawable = NewsUiUtils.getLoadingPlaceholder(context)
                val bitmap = drawable?.let { layer ->
                    val width = layer.intrinsicWidth
                    val height = layer.intrinsicHeight
                    // createBitmap throws for a zero width or height, so such a drawable is
                    // skipped.
                    if (width == 0 || height == 0) {
                        return@let null
                    }
                    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { bmp ->
                        Canvas(bmp).run {
                            layer.setBounds(0, 0, this.width, this.height)
                            layer.draw(this)
                        }
                    }
                }
                if (bitmap != null) {
                    val stream = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    // Flag 0 is Base64.DEFAULT, which inserts line breaks; they are removed below
                    // so the data URI stays on one line.
                    Base64.encodeToString(stream.toByteArray(), 0).also { placeholderDataUri = it }
                }
            }
            return "data:image/png;base64," + placeholderDataUri.replace("\n", "")
        }
    }

    /**
     * Returns early once ads have been requested, so later calls do not run `_LN.init` again.
     */
    fun initJsBridge() {
        if (adsRequested.get()) {
            return
        }
        binding.webView.evaluateJavascript("javascript:_LN.init()") { }
        pageLoaded.set(true)
        pageLoaded.get()
        tryRequestAds()
    }

    fun collapse() {
        applyFontSize()
        val params = binding.webView.layoutParams
        // Requesting ads again with showBottomAd false only repositions existing views to the new
        // layout.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        expanded = false
        binding.webView.layoutParams = params
        requestAds(false)
    }

    fun checkVisibility() {
        val rect = Rect()
        if (!visibleOnScreen.get() && binding.webView.getGlobalVisibleRect(rect)) {
            visibleOnScreen.set(true)
            adsVisible.set(true)
            visibleOnScreen.get()
            tryRequestAds()
        }
        if (adsVisible.get()) {
            val loc = Rect()
            val maxIdx = binding.webView.childCount - 1
            if (maxIdx >= 0) {
                for (idx in 0..maxIdx) {
                    val child = binding.webView.getChildAt(idx)
                    if (child is HtmlAdView && child.getGlobalVisibleRect(loc)) {
                        val hasSummary = news?.hasAiSummary() ?: false
                        // `isLoaded` keeps an ad from loading more than once while it stays
                        // visible; leaving the screen resets it, and the next visit destroys the
                        // old loader and loads again.
                        if (!child.isLoaded) {
                            child.isLoaded = true
                            // The 7 characters of `app_ad_` are cut off, so `app_ad_3` becomes
                            // `3`.
                            var slot = if (child.slot.startsWith("app_ad_")) {
                                child.slot.substring(7)
                            } else {
                                child.slot
                            }
                            val slotName = "NewsDetails_Html_Slot_" + slot
                            // Slot `0` on a news without an AI summary is loaded with `disabled`
                            // set to true.
                            val disabled = slot == "0" && !hasSummary
                            child.adLoader?.destroy()
                            child.adLoader = AdHelper.loadNativeNewsDetail(
                                child.binding.layoutAd,
                                slotName,
                                VipGuideAdListener(child, hasSummary, slot, slotName),
                                disabled
                            ) as AdHelper.RenderViewHolder?
                        }
                    } else if (child is HtmlAdView && child.isLoaded) {
                        child.isLoaded = false
                    }
                    if (child.tag == "bottomMarker" && child.getGlobalVisibleRect(loc)) {
                        expand()
                    }
                }
            }
        }
    }

    /**
     * Synchronized check-then-set, so that calls from `initJsBridge` and `checkVisibility` send
     * `requestAds(true)` only once.
     */
    @Synchronized
    fun tryRequestAds() {
        if (pageLoaded.get() && visibleOnScreen.get() && !adsRequested.get()) {
            adsRequested.set(true)
            requestAds(true)
        }
    }

    fun applyFontSize() {
        var fontSize = 1
        try {
            // Falls back to gear 1 if the key is missing or MMKV throws.
            fontSize = MMKV.defaultMMKV().decodeInt("news_content_font_gear", 1)
        } catch (e: Exception) {
            e.toString()
        }
        NewsWebView.setFontGear(fontSize, binding.webView)
    }

    /**
     * Passes offsets to the page as strings. For example, with `baseAdHeight` 296.3 and no AI
     * summary, the end offset is 376.3; when ads are disabled, both offsets are 0.
     */
    fun requestAds(showBottomAd: Boolean) {
        val adsDisabled = RewardState()
        if (AdHelper.isAdDisabled()) {
            adsDisabled.value = true
        }
        val height = if (news?.hasAiSummary() ?: false) baseAdHeight else baseAdHeight + extraAdHeight
        val offsetStart = OffsetRef().apply { value = baseAdHeight }
        val offsetEnd = OffsetRef().apply { value = height }
        if (adsDisabled.value) {
            offsetStart.value = 0.0f
            offsetEnd.value = 0.0f
        }
        binding.webView.evaluateJavascript(
            "javascript:_LN.getAds('${offsetStart.value}', '${offsetEnd.value}')",
            AdSlotCallback(offsetStart, offsetEnd, showBottomAd, this, adsDisabled)
        )
    }

    /**
     * Expanding more than once does nothing; `collapse` clears `expanded` so the web view can grow
     * again.
     */
    fun expand() {
        if (expanded) {
            return
        }
        val params = binding.webView.layoutParams
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        binding.webView.layoutParams = params
        expanded = true
    }
}

package adhelper

import ads.AdManager
import ads.FullScreenAd
import android.app.Activity
import android.view.ViewGroup
import app.net.errors.UserSession
import app.util.PrefsStore
import com.google.gson.Gson
import com.zaldatix.android.brivobex.model.AdConfigBean
import app.util.UpEventHelper
import com.jalvator.ads.optAdApi.OptAdSdk
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.listener.OptAdShowListener
import com.jalvator.ads.optAdApi.renderview.IRenderView
import com.tencent.mmkv.MMKV
import com.zaldatix.android.brivobex.model.NewsModel

/**
 * The screens' entry to ads: whether ads show at all, the interval and daily rules for
 * full-screen ads, native ads in lists and detail, and the ad slots placed between news.
 */
object AdHelper {

    /** Priorities of a reward load: a high-eCPM reward loads at once. */
    enum class Priority { HIGH_ECPM, NORMAL }

    /** Keeps a drawn native ad so that its holder can destroy it. */
    class RenderViewHolder(private val renderView: IRenderView) : AdViewDestroyable {
        override fun destroy() {
            renderView.destroy()
        }
    }

    const val AD_SHOW_TYPE_PRELOAD = 1
    const val AD_SHOW_TYPE_NORMAL = 0
    const val TASK_REWARD = "task_reward"
    const val FROM_ENTRANCE_CLICK_TASK_DISPLAY_AND_LOAD_AD = 1
    const val FROM_ENTRANCE_CLICK_TASK_DISPLAY = 0

    /** How the task entrance treats the task ad: show it and load the next one. */
    @JvmField
    var ENTRANCE_CLICK_TASK = FROM_ENTRANCE_CLICK_TASK_DISPLAY_AND_LOAD_AD

    /** Reward ads are loaded ahead of the reward dialog. */
    @JvmField
    var adShowType = AD_SHOW_TYPE_PRELOAD

    /** Full-screen ads shown since the app started. */
    @JvmField
    var showCount = 0

    /** A full-screen ad is on screen. */
    @JvmField
    var isShowing = false

    private const val KEY_INSERT_LAST_SHOW = "insert_last_show_time"
    private const val KEY_APP_OPEN_LAST_SHOW = "app_open_insert_last_show_time"
    private const val KEY_DAILY_INSERT_COUNT = "mmkv_key_insert_scene_show_number_one_day"
    private const val KEY_DAILY_INSERT_DAY = "mmkv_key_insert_scene_show_day"
    private const val KEY_ECPM = "ad_last_ecpm"
    private const val KEY_REWARD_BLOCK_UNTIL = "ad_reward_block_until"
    private const val KEY_BENEFIT_EXPIRED_HANDLED = "ad_benefit_expired_handled"
    private const val KEY_NO_AD_DIALOG_SHOWN = "ad_no_ad_dialog_last_show"
    private const val KEY_AD_CONFIG = "mmkv_ad_config"

    /** Least time between two interstitials when the server's ad config sets none. */
    private const val INSERT_INTERVAL_MS = 60_000L

    /** Least time between an app-open ad and the next one. */
    private const val APP_OPEN_INTERVAL_MS = 30_000L

    /** Interstitials shown a day at most. */
    private const val DAILY_INSERT_LIMIT = 20

    /** How long a reward keeps ads away. */
    private const val REWARD_BLOCK_MS = 30 * 60_000L

    /** News between two ad slots in a feed. */
    private const val FEED_AD_INTERVAL = 5

    private val mmkv: MMKV get() = MMKV.defaultMMKV()

    // ---- whether ads show ----

    /** No ads for a VIP or while a reward keeps them away. */
    fun isAdDisabled(): Boolean =
        UserSession.isVip() || System.currentTimeMillis() < mmkv.decodeLong(KEY_REWARD_BLOCK_UNTIL, 0L)

    val isAdDisabled: Boolean
        @JvmName("getAdDisabled") get() = isAdDisabled()

    /** The ad SDK has been started. */
    val isReady: Boolean
        get() = OptAdSdk.isInitialize()

    /** Ads were taken away by a benefit (reward time) that has since run out. */
    fun isBenefitExpired(): Boolean {
        val until = mmkv.decodeLong(KEY_REWARD_BLOCK_UNTIL, 0L)
        return until > 0L && System.currentTimeMillis() >= until
    }

    /** True once for an expired benefit: the caller shows the ad area again. */
    fun benefitExpiredHandled(): Boolean {
        if (!isBenefitExpired()) return false
        val until = mmkv.decodeLong(KEY_REWARD_BLOCK_UNTIL, 0L)
        if (mmkv.decodeLong(KEY_BENEFIT_EXPIRED_HANDLED, 0L) == until) return false
        mmkv.encode(KEY_BENEFIT_EXPIRED_HANDLED, until)
        return true
    }

    /** The no-ad dialog is offered once a day to a user who sees ads. */
    fun isNoAdDialogEnabled(): Boolean {
        if (isAdDisabled()) return false
        val today = System.currentTimeMillis() / 86_400_000L
        if (mmkv.decodeLong(KEY_NO_AD_DIALOG_SHOWN, -1L) == today) return false
        mmkv.encode(KEY_NO_AD_DIALOG_SHOWN, today)
        return true
    }

    fun getPriority(key: String): Priority =
        if (key == TASK_REWARD && !UserSession.isVip()) Priority.HIGH_ECPM else Priority.NORMAL

    // ---- reward time ----

    /** A granted reward keeps ads away for the next 30 minutes. */
    fun updateRewardBlockTime() {
        mmkv.encode(KEY_REWARD_BLOCK_UNTIL, System.currentTimeMillis() + REWARD_BLOCK_MS)
    }

    fun getRewardBlockRemainingMinutes(): Int {
        val left = mmkv.decodeLong(KEY_REWARD_BLOCK_UNTIL, 0L) - System.currentTimeMillis()
        return if (left <= 0L) 0 else ((left + 59_999L) / 60_000L).toInt()
    }

    // ---- show times ----

    fun saveInsertShowTime() {
        mmkv.encode(KEY_INSERT_LAST_SHOW, System.currentTimeMillis())
        countDailyInsert()
    }

    fun saveAppOpenShowTime() {
        mmkv.encode(KEY_APP_OPEN_LAST_SHOW, System.currentTimeMillis())
    }

    fun saveEcpm(ecpm: Double) {
        if (ecpm > 0.0) mmkv.encode(KEY_ECPM, ecpm)
    }

    private fun today(): Long = System.currentTimeMillis() / 86_400_000L

    private fun dailyInsertCount(): Int =
        if (mmkv.decodeLong(KEY_DAILY_INSERT_DAY, -1L) == today()) mmkv.decodeInt(KEY_DAILY_INSERT_COUNT, 0) else 0

    private fun countDailyInsert() {
        val count = dailyInsertCount() + 1
        mmkv.encode(KEY_DAILY_INSERT_DAY, today())
        mmkv.encode(KEY_DAILY_INSERT_COUNT, count)
    }

    /**
     * Least time between two interstitials: the server's interfold_spacing (seconds) from the ad
     * config that BackgroundWorker fetched (fetchAdConfig), else INSERT_INTERVAL_MS.
     */
    private fun insertIntervalMs(): Long {
        val config = try {
            Gson().fromJson(PrefsStore.getString(KEY_AD_CONFIG), AdConfigBean::class.java)?.config
        } catch (e: Exception) {
            null
        }
        return config?.insertColdDownTime?.trim()?.toLongOrNull()?.let { it * 1000L } ?: INSERT_INTERVAL_MS
    }

    /** The interval and daily rules allow an interstitial now. */
    private fun insertAllowed(): Boolean {
        if (isAdDisabled()) return false
        val last = mmkv.decodeLong(KEY_INSERT_LAST_SHOW, 0L)
        if (System.currentTimeMillis() - last < insertIntervalMs()) return false
        return dailyInsertCount() < DAILY_INSERT_LIMIT
    }

    /**
     * Asks the interstitial rules; onResult hears whether the ad should show. True when it
     * should.
     */
    fun tryShowInsertAd(onResult: ((Boolean) -> Unit)?): Boolean {
        val allowed = insertAllowed()
        onResult?.invoke(allowed)
        return allowed
    }

    /**
     * True when no ad is tried at this location (ads off, or the interval not yet passed); the
     * skip is reported.
     */
    fun reportAdSkip(activity: Activity?, location: String, fullScreen: Boolean): Boolean {
        val skip = if (fullScreen) !insertAllowed() else isAdDisabled()
        if (skip) {
            UpEventHelper.logEvent("Sum_Ad_Skip", "Location", location)
        }
        return skip
    }

    // ---- starting and loading ----

    fun prepare() {
        AdManager.prepare()
    }

    fun prepareAds() {
        AdManager.prepare()
    }

    fun preload() {
        preloadAds()
    }

    fun preloadAd() {
        AdManager.preloadAd()
    }

    /** Loads the ads the screens need first. */
    fun preloadAds() {
        if (isAdDisabled()) return
        AdManager.preloadAd()
        AdManager.appOpenSplash.loadAd(true, null)
        AdManager.nativeAdLoader.loadAd(true, null)
    }

    /** After a push opened the app: loads ads again if none is waiting. */
    fun reloadAds() {
        if (isAdDisabled()) return
        AdManager.initialize()
        if (AdManager.insertAd.isReady() == null) AdManager.insertAd.loadAd(true, null)
        if (AdManager.nativeAdLoader.isReady() == null) AdManager.nativeAdLoader.loadAd(true, null)
    }

    // ---- full-screen ads ----

    private fun showFullScreen(ad: FullScreenAd, activity: Activity?, location: String, listener: AdEventListener?): Boolean {
        if (activity == null || isAdDisabled() || ad.isReady() == null) {
            if (!isAdDisabled()) {
                AdManager.initialize()
                ad.loadAd(true, null)
            }
            return false
        }
        listener?.onAdPrepare()
        val shown = ad.show(activity, location, TrackingShowListener(listener, location, ad === AdManager.rewardAd))
        if (shown) showCount++
        return shown
    }

    /** Shows an interstitial when the rules allow it; false when none showed. */
    fun showInsertAd(activity: Activity?, location: String, listener: AdEventListener?): Boolean {
        if (!insertAllowed()) {
            listener?.onAdClosed(false)
            return false
        }
        val shown = showFullScreen(AdManager.insertAd, activity, location, listener)
        if (!shown) listener?.onAdClosed(false)
        return shown
    }

    fun showInterstitialIfAllowed(activity: Activity?, location: String, listener: AdEventListener?): Boolean =
        showInsertAd(activity, location, listener)

    fun showHomeBackAd(activity: Activity?, location: String, listener: AdEventListener?): Boolean =
        showInsertAd(activity, location, listener)

    /** Back from a detail screen: an interstitial at the back location (from a push: its own). */
    fun showBackAd(activity: Activity?, isPushLaunch: Boolean): Boolean =
        showInsertAd(activity, if (isPushLaunch) "Push_Back" else "NewsDetails_Back", null)

    /** A reward ad; false (and the listener closed without reward) when none is ready. */
    fun showRewardAd(activity: Activity?, location: String, listener: AdEventListener?): Boolean {
        val shown = showFullScreen(AdManager.rewardAd, activity, location, listener)
        if (!shown) listener?.onAdClosed(false)
        return shown
    }

    /** The interstitial if one is ready, else a reward ad; false when neither showed. */
    fun showRewardOrInsert(activity: Activity?, location: String, listener: AdEventListener?): Boolean {
        if (isAdDisabled()) return false
        return showFullScreen(AdManager.insertAd, activity, location, listener) ||
            showFullScreen(AdManager.rewardAd, activity, location, listener)
    }

    /** Like showRewardOrInsert; onClosed runs when the ad closes. */
    fun showInterstitialOrReward(activity: Activity?, location: String, onClosed: () -> Unit): Boolean =
        showRewardOrInsert(activity, location, object : AdEventListener {
            override fun onAdPrepare() {}
            override fun onAdShow(platformId: Int, ecpm: Double) {}
            override fun onAdClosed(result: Boolean) = onClosed()
            override fun onAdClick(platformId: Int, ecpm: Double) {}
            override fun onAdReward(info: OptAdInfo, rewardType: Int) {}
        })

    /**
     * The app-open ad on the splash (or the splash interstitial when only that is loaded); false
     * when none could show, and the caller moves on. The flow hears shown, clicked, closed and
     * failed.
     */
    fun showOpenAd(activity: Activity?, location: String, flow: adcallback.OpenAdListener): Boolean {
        if (activity == null || isAdDisabled()) return false
        val last = mmkv.decodeLong(KEY_APP_OPEN_LAST_SHOW, 0L)
        if (System.currentTimeMillis() - last < APP_OPEN_INTERVAL_MS) return false
        val shown = when {
            AdManager.appOpenSplash.isLoadComplete() ->
                AdManager.appOpenSplash.show(activity, location, ShowingFlag(ads.listener.OpenAdListener(flow)))
            AdManager.interstitialSplash.isLoadComplete() ->
                AdManager.interstitialSplash.show(activity, location, ShowingFlag(ads.listener.OpenAdCallbackAdapter(flow)))
            else -> {
                AdManager.initialize()
                AdManager.appOpenSplash.loadAd(true, null)
                AdManager.interstitialSplash.loadAd(true, null)
                false
            }
        }
        if (shown) showCount++
        return shown
    }

    /** Keeps isShowing while a full-screen ad is up. */
    private class ShowingFlag(private val next: OptAdShowListener) : OptAdShowListener by next {
        override fun onAdShowSuccess(adInfo: OptAdInfo?) {
            isShowing = true
            next.onAdShowSuccess(adInfo)
        }

        override fun onAdClose(adInfo: OptAdInfo?) {
            isShowing = false
            next.onAdClose(adInfo)
        }

        override fun onAdShowFailed(adInfo: OptAdInfo?, adError: com.jalvator.ads.optAdApi.bean.OptAdError?) {
            isShowing = false
            next.onAdShowFailed(adInfo, adError)
        }
    }

    /** Saves show time and eCPM, tracks the show, then passes events on. */
    private class TrackingShowListener(
        listener: AdEventListener?,
        private val location: String,
        private val reward: Boolean
    ) : OptAdShowListener {
        private val next = AdManager.AdEventShowListener(listener)

        override fun onAdShowSuccess(adInfo: OptAdInfo?) {
            isShowing = true
            if (!reward) saveInsertShowTime()
            adInfo?.let { saveEcpm(it.ecpm) }
            AdManager.trackShow(adInfo?.platformId ?: -1, location, true)
            AdManager.recordRevenue(adInfo, false)
            next.onAdShowSuccess(adInfo)
        }

        override fun onAdShowFailed(adInfo: OptAdInfo?, adError: com.jalvator.ads.optAdApi.bean.OptAdError?) {
            isShowing = false
            next.onAdShowFailed(adInfo, adError)
        }

        override fun onAdClicked(adInfo: OptAdInfo?) {
            AdManager.trackClick(adInfo?.platformId ?: -1, location, true)
            next.onAdClicked(adInfo)
        }

        override fun onAdClose(adInfo: OptAdInfo?) {
            isShowing = false
            next.onAdClose(adInfo)
        }

        override fun onAdReward(adInfo: OptAdInfo?, rewardCount: Int) = next.onAdReward(adInfo, rewardCount)

        override fun onAdmobPingBack(adInfo: OptAdInfo?) = next.onAdmobPingBack(adInfo)
    }

    // ---- native ads ----

    /** Draws a native ad with the given layout in the container; null when none. */
    fun loadNativeAd(container: ViewGroup, location: String, layoutId: Int): AdViewDestroyable? =
        createAdView(container, location, layoutId, 0, null)

    fun loadNativeNormal(container: ViewGroup, location: String, listener: AdEventListener?): AdViewDestroyable? =
        createAdView(container, location, 0, 0, listener)

    /** As loadNativeNormal; none when disabled (AdSlotHolder passes true when it shows no VIP guide). */
    fun loadNativeNormalWithFlag(container: ViewGroup, location: String, listener: AdEventListener?, disabled: Boolean): AdViewDestroyable? =
        if (disabled) null else createAdView(container, location, 0, 0, listener)

    /** A native ad in the news detail; none when disabled. */
    fun loadNativeNewsDetail(container: ViewGroup, location: String, listener: AdEventListener?, disabled: Boolean): AdViewDestroyable? =
        if (disabled) null else createAdView(container, location, 0, 0, listener)

    fun createAdView(container: ViewGroup, location: String, layoutId: Int, backgroundColor: Int, listener: AdEventListener?): AdViewDestroyable? {
        if (isAdDisabled()) return null
        AdManager.initialize()
        listener?.onAdPrepare()
        val view = AdManager.showNative(AdManager.nativeAdLoader, container, location, layoutId, NativeTrackingListener(listener, location))
            ?: return null
        return RenderViewHolder(view)
    }

    private class NativeTrackingListener(listener: AdEventListener?, private val location: String) :
        com.jalvator.ads.optAdApi.listener.OptAdRenderShowListener {
        private val next = AdManager.AdEventShowListener(listener)

        override fun onAdShowSuccess(adInfo: OptAdInfo?) {
            AdManager.trackShow(adInfo?.platformId ?: -1, location, false)
            AdManager.recordRevenue(adInfo, false)
            next.onAdShowSuccess(adInfo)
        }

        override fun onAdShowFailed(adInfo: OptAdInfo?, adError: com.jalvator.ads.optAdApi.bean.OptAdError?) =
            next.onAdShowFailed(adInfo, adError)

        override fun onAdClicked(adInfo: OptAdInfo?) {
            AdManager.trackClick(adInfo?.platformId ?: -1, location, false)
            next.onAdClicked(adInfo)
        }

        override fun onAdClose(adInfo: OptAdInfo?) = next.onAdClose(adInfo)
        override fun onAdReward(adInfo: OptAdInfo?, rewardCount: Int) = next.onAdReward(adInfo, rewardCount)
        override fun onAdmobPingBack(adInfo: OptAdInfo?) = next.onAdmobPingBack(adInfo)
        override fun onAdRefresh(adInfo: OptAdInfo?) {}
        override fun onAdDelayReady() {}
    }

    // ---- ad slots in feeds ----

    /**
     * Adds news to the list from position on, with the first ad slot after the first news and a
     * follow-up slot after every fifth, named from the feed source.
     */
    fun insertAdsByPosition(list: MutableList<NewsModel>, news: List<NewsModel>, position: Int, source: FeedSource) =
        insertAds(list, news, position, source.firstEventName, source.followupEventPrefix)

    fun insertAds(list: MutableList<NewsModel>, news: List<NewsModel>, position: Int, firstName: String, followupPrefix: String) {
        var at = position.coerceIn(0, list.size)
        val withAds = !isAdDisabled()
        news.forEachIndexed { index, item ->
            list.add(at++, item)
            if (withAds) {
                if (index == 0) {
                    list.add(at++, NewsModel.AdItem(firstName))
                } else if (index % FEED_AD_INTERVAL == 0) {
                    list.add(at++, NewsModel.AdItem(followupPrefix + (index / FEED_AD_INTERVAL)))
                }
            }
        }
    }

    /** Adds news after what the list holds, with follow-up slots only (the first is the caller's). */
    fun insertAdsForNews(list: MutableList<NewsModel>, news: List<NewsModel>, source: FeedSource) {
        val withAds = !isAdDisabled()
        news.forEachIndexed { index, item ->
            list.add(item)
            if (withAds && index != 0 && index % FEED_AD_INTERVAL == 0) {
                list.add(NewsModel.AdItem(source.followupEventPrefix + (index / FEED_AD_INTERVAL)))
            }
        }
    }

    /** Adds news at position with the feed's ad slots, as insertAdsByPosition. */
    fun appendNews(list: MutableList<NewsModel>, news: List<NewsModel>, position: Int, source: FeedSource) =
        insertAdsByPosition(list, news, position, source)
}

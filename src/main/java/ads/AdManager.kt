package ads

import adhelper.AdEventListener
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.net.errors.UserSession
import app.util.UpEventHelper
import com.jalvator.ads.optAdApi.OptAdSdk
import com.jalvator.ads.optAdApi.ad.OptBanner
import com.jalvator.ads.optAdApi.ad.OptNative
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.config.OptAdSdkConfig
import com.jalvator.ads.optAdApi.listener.OptAdRenderShowListener
import com.jalvator.ads.optAdApi.listener.OptAdShowListener
import com.jalvator.ads.optAdApi.renderview.IRenderView
import com.tencent.mmkv.MMKV
import com.zaldatix.android.brivobex.NewsApplication

/**
 * Holds the app's ad placements, starts the ad SDK and tracks shows, clicks and revenue.
 */
object AdManager {

    /** Same object; kept for callers written as AdManager.instance. */
    @JvmStatic
    val instance: AdManager
        get() = this

    private const val KEY_AD_REVENUE = "ad_revenue_total"
    private const val KEY_OPEN_APP_COUNT = "ad_open_app_dialog_count"

    // Full-screen placements
    val rewardAd = FullScreenAd("Reward", rewarded = true)
    val taskAd = FullScreenAd("TaskCenter_SeeAD", rewarded = true)
    val insertAd = FullScreenAd("Insert")
    val interstitial = FullScreenAd("VideoDetails")
    val interstitialSplash = FullScreenAd("Open_Screen_Insert")
    val interstitialMain = FullScreenAd("Main_Insert")
    val interstitialSecond = FullScreenAd("Second_Insert")
    val interstitialThird = FullScreenAd("Third_Insert")
    val interstitialResult = FullScreenAd("Result_Insert")
    val appOpenSplash = FullScreenAd("Open_Screen")

    // Banner placements
    val banner = OptBanner("Banner")
    val bannerFirst = OptBanner("Banner_First")
    val bannerTop = OptBanner("Banner_Top")
    val bannerSecond = OptBanner("Banner_Video")
    val bannerThird = OptBanner("Banner_Third")
    val bannerResult = OptBanner("Banner_Result")

    // Native placements
    val nativeAd = OptNative("Native")
    val nativeAdLoader = OptNative("Native_Feed")
    val nativeMain = OptNative("Native_Main")
    val nativeHome = OptNative("Native_Home")
    val nativeTop = OptNative("Native_Top")
    val nativeSecond = OptNative("Native_Second")
    val nativeThird = OptNative("Native_Third")
    val nativeVideo = OptNative("Native_Video")
    val nativeResult = OptNative("Native_Result")

    /** Set once the next banner and native ads have been asked for. */
    @JvmStatic
    var preloaded = false

    @Volatile
    var adShowing = false

    @Volatile
    private var paused = false

    /** Starts the ad SDK once. */
    @JvmStatic
    fun init(context: Context) {
        if (OptAdSdk.isInitialize()) return
        OptAdSdk.init(context.applicationContext, OptAdSdkConfig.Builder().build())
    }

    fun initialize() = init(NewsApplication.getInstance())

    /** Starts the SDK when ads may show. */
    fun prepare() {
        if (!isAdFree()) initialize()
    }

    /** Starts the SDK and loads the full-screen ads used most. */
    fun preloadAd() {
        if (isAdFree()) return
        initialize()
        insertAd.loadAd(true, null)
        rewardAd.loadAd(true, null)
    }

    fun onResumeDelayed() {
        paused = false
        if (!isAdFree()) preloadAd()
    }

    fun clearCache() {
        preloaded = false
    }

    fun isAdFree(): Boolean = UserSession.isVip()

    fun isAdPaused(): Boolean = paused

    fun isAdShowing(): Boolean = adShowing

    fun isRewardReady(): Boolean = rewardAd.isLoadComplete()

    fun isRewardLoading(): Boolean = rewardAd.isLoading

    fun isOpenAdLoaded(): Boolean = appOpenSplash.isLoadComplete()

    fun isSplashLoaded(): Boolean = interstitialSplash.isLoadComplete()

    fun showInsertAdsAllowed(): Boolean = !isAdFree() && OptAdSdk.isInitialize()

    /** The open-app dialog shows on every third call. */
    fun shouldShowOpenApp(): Boolean {
        val mmkv = MMKV.defaultMMKV()
        val count = mmkv.decodeInt(KEY_OPEN_APP_COUNT, 0) + 1
        mmkv.encode(KEY_OPEN_APP_COUNT, count)
        return count % 3 == 0
    }

    // ---- showing ----

    fun showInterstitialAd(activity: Activity, location: String, listener: AdEventListener?): Boolean =
        showFullScreen(insertAd, activity, location, listener)

    fun showReadOriginalAd(activity: Activity, location: String, listener: AdEventListener?): Boolean =
        showFullScreen(insertAd, activity, location, listener)

    fun showRewardAd(activity: Activity, location: String, listener: AdEventListener?): Boolean =
        showFullScreen(rewardAd, activity, location, listener)

    fun showFullScreen(ad: FullScreenAd, activity: Activity?, location: String, listener: AdEventListener?): Boolean {
        if (isAdFree() || ad.isReady() == null) {
            if (!isAdFree()) ad.loadAd(true, null)
            listener?.onAdClosed(false)
            return false
        }
        listener?.onAdPrepare()
        return ad.show(activity, location, AdEventShowListener(listener))
    }

    /** Draws a loaded native ad in the container; null when none is ready. */
    fun loadNativeAd(container: ViewGroup, location: String, listener: AdEventListener?, showLoading: Boolean): IRenderView? {
        if (isAdFree()) return null
        initialize()
        return showNative(nativeAdLoader, container, location, 0, AdEventShowListener(listener))
    }

    fun showHomeNativeAd(container: ViewGroup, location: String, layoutId: Int, listener: AdEventListener?): IRenderView? {
        if (isAdFree()) return null
        initialize()
        return showNative(nativeHome, container, location, layoutId, AdEventShowListener(listener))
    }

    fun showRenderAd(
        container: ViewGroup,
        location: String,
        layoutId: Int,
        listener: AdEventListener?,
        nativeVideo: Boolean,
        secondAd: Boolean
    ): IRenderView? {
        if (isAdFree()) return null
        val native = when {
            nativeVideo && location == "Banner_Video" -> this.nativeVideo
            secondAd -> nativeThird
            else -> nativeTop
        }
        return showNative(native, container, location, layoutId, AdEventShowListener(listener))
    }

    fun showNative(native: OptNative, container: ViewGroup, location: String, layoutId: Int, listener: OptAdRenderShowListener?): IRenderView? {
        if (native.isReady() == null) {
            native.loadAd(true, null)
            return null
        }
        return native.show(container, location, layoutId, listener)
    }

    // ---- tracking ----

    fun trackShow(platformId: Int, location: String?, fullScreen: Boolean) =
        trackShowWithType(platformId, location, fullScreen, if (fullScreen) "Insert" else "Native")

    fun trackClick(platformId: Int, location: String?, fullScreen: Boolean) =
        trackClickWithType(platformId, location, fullScreen, if (fullScreen) "Insert" else "Native")

    fun trackShowWithType(platformId: Int, location: String?, fullScreen: Boolean, type: String) {
        UpEventHelper.logEvent("Sum_${type}Ad_Show", "Location", location ?: "", "Platform", platformId.toString())
    }

    fun trackClickWithType(platformId: Int, location: String?, fullScreen: Boolean, type: String) {
        UpEventHelper.logEvent("Sum_${type}Ad_Click", "Location", location ?: "", "Platform", platformId.toString())
    }

    fun onInterstitialShow(platformId: Int, location: String?, fullScreen: Boolean) =
        trackShowWithType(platformId, location, fullScreen, "Interstitial")

    fun onInterstitialClick(platformId: Int, location: String?, fullScreen: Boolean) =
        trackClickWithType(platformId, location, fullScreen, "Interstitial")

    fun trackRewardShow(platformId: Int, location: String?, type: String) =
        trackShowWithType(platformId, location, true, type)

    fun trackRewardClick(platformId: Int, location: String?, type: String) =
        trackClickWithType(platformId, location, true, type)

    fun trackOpenScreenShow(platformId: Int, location: String?, fullScreen: Boolean, type: String) =
        trackShowWithType(platformId, location, fullScreen, type)

    fun trackOpenScreenClick(platformId: Int, location: String?, fullScreen: Boolean, type: String) =
        trackClickWithType(platformId, location, fullScreen, type)

    /**
     * Adds the ad's value (eCPM / 1000) to the stored revenue total on a paid ping-back; a show
     * only logs the ad.
     */
    fun recordRevenue(info: OptAdInfo?, pingBack: Boolean) {
        if (info == null) return
        if (pingBack) {
            val mmkv = MMKV.defaultMMKV()
            val total = mmkv.decodeDouble(KEY_AD_REVENUE, 0.0) + info.ecpm / 1000.0
            mmkv.encode(KEY_AD_REVENUE, total)
            UpEventHelper.logEvent("Ad_Revenue", "Placement", info.placementId ?: "", "Value", (info.ecpm / 1000.0).toString())
        }
    }

    fun formatError(error: OptAdError): String =
        "code=${error.errorCode}, thirdCode=${error.thirdErrorCode}, msg=${error.errorMsg}"

    /** Passes SDK show events on to the app's AdEventListener. */
    class AdEventShowListener(private val listener: AdEventListener?) : OptAdRenderShowListener {
        private var rewarded = false

        override fun onAdShowSuccess(adInfo: OptAdInfo?) {
            listener?.onAdShow(adInfo?.platformId ?: -1, adInfo?.ecpm ?: 0.0)
        }

        override fun onAdShowFailed(adInfo: OptAdInfo?, adError: OptAdError?) {
            listener?.onAdClosed(false)
        }

        override fun onAdClicked(adInfo: OptAdInfo?) {
            listener?.onAdClick(adInfo?.platformId ?: -1, adInfo?.ecpm ?: 0.0)
        }

        override fun onAdClose(adInfo: OptAdInfo?) {
            listener?.onAdClosed(rewarded)
        }

        override fun onAdReward(adInfo: OptAdInfo?, rewardCount: Int) {
            rewarded = true
            if (adInfo != null) listener?.onAdReward(adInfo, rewardCount)
        }

        override fun onAdmobPingBack(adInfo: OptAdInfo?) {
            recordRevenue(adInfo, true)
        }

        override fun onAdRefresh(adInfo: OptAdInfo?) {}

        override fun onAdDelayReady() {}
    }
}

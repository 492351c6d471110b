/*
 * Handles attribution callbacks for the splash screen. On a successful conversion it reports
 * one-time events, records campaign data and a user type derived from the status and media source,
 * and sets MMKV flags. If the payload carries deep_link_sub2, it decodes it, fetches the full news
 * or short video detail through RetryStateHolder, saves it to NewsRepository and caches the stored
 * copy as JSON under "deep_link_news". The other callbacks do nothing.
 */
package app.splash

import json.GsonProvider
import app.http.api.ErrorPredicate
import app.http.api.RequestOptions
import app.net.errors.RetryStateHolder
import app.repository.offline.NewsRepository
import app.util.AppHelper
import app.util.DateHelper
import app.util.InstallReferrerHelper
import app.util.NewsCoroutines
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.network.req.FullNewsReq
import com.zaldatix.android.brivobex.ui.splash.BaseSplashActivity
import com.tencent.mmkv.MMKV
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

class AttributionListener(private val activity: BaseSplashActivity) : analytics.AttributionListener {

    override fun onConversionDataSuccess(map: Map<String, Any>?) {
        // Each flag is reset before its report, so later callbacks don't send the event again
        // unless something sets the flag back to true.
        if (NewsApplication.isAppVisible) {
            NewsApplication.isAppVisible = false
            UpEventHelper.reportNotificationDefault()
        }

        if (NewsApplication.isFirstLaunch) {
            NewsApplication.isFirstLaunch = false
            UpEventHelper.reportTsActive()
        }

        map.toString()
        // A null or empty map returns here, which also skips setting key_gy_from at the end.
        if (map.isNullOrEmpty()) {
            return
        }

        try {
            val afStatus = map["af_status"]?.toString() ?: ""
            val mediaSource = map["media_source"]?.toString() ?: ""
            UpEventHelper.reportEventVarargs("Sum_AF_CallBack", "AfStatus", afStatus, "MideaSource", mediaSource)

            val campaign = map["campaign"]?.toString() ?: ""
            val campaignId = map["campaign_id"]?.toString() ?: ""
            UpEventHelper.saveAfCampaignData(campaign, campaignId, mediaSource)

            // Both sides are lowercased, so matching ignores case: "Organic" counts as organic.
            // Missing keys became empty strings, so a map without af_status is treated as
            // non-organic.
            val isOrganic = afStatus.lowercase(Locale.getDefault()) == "organic".lowercase(Locale.getDefault())
            val isOneDigital = mediaSource.lowercase(Locale.getDefault()) == "onedigitalturbine_int".lowercase(Locale.getDefault())
            // The permission flag is set only for non-organic installs whose media source is not
            // that one value.
            if (!isOrganic && !isOneDigital) {
                try {
                    val defaultMmkv = MMKV.defaultMMKV()
                    defaultMmkv.encode("KEY_HAS_ACCEPT_PERMISSION", true)
                } catch (e: Exception) {
                    e.toString()
                }
            }

            if (isOrganic) {
                // The install referrer lookup runs only for organic installs first installed
                // today.
                if (DateHelper.isToday(DateHelper.firstInstallTime)) {
                    val installReferrerHelper = InstallReferrerHelper()
                    installReferrerHelper.initInstallReferrer(activity)
                }
                // User type is 2 when the media source contains "email" or "web2app", otherwise 1
                // here and 3 in the non-organic branch. For example, non-organic "Facebook_Ads"
                // sets key_fb_user and then saves type 3.
                val lowerCase = mediaSource.lowercase(Locale.ROOT)
                if (lowerCase.contains("email")) {
                    UpEventHelper.saveUserType(2)
                } else if (lowerCase.contains("web2app")) {
                    UpEventHelper.saveUserType(2)
                } else {
                    UpEventHelper.saveUserType(1)
                }
            } else {
                val lowercase = mediaSource.lowercase(Locale.ROOT)
                if (lowercase.contains("facebook")) {
                    try {
                        val mmkv = MMKV.defaultMMKV()
                        mmkv.encode("key_fb_user", true)
                    } catch (e: java.lang.Exception) {
                        e.toString()
                    }
                }
                if (lowercase.contains("email")) {
                    UpEventHelper.saveUserType(2)
                } else if (lowercase.contains("web2app")) {
                    UpEventHelper.saveUserType(2)
                } else {
                    UpEventHelper.saveUserType(3)
                }
            }

            // The deep link work is launched on the main scope, so this callback returns before
            // the fetch finishes.
            val deepLinkSub2 = map["deep_link_sub2"]?.toString()
            if (deepLinkSub2 != null) {
                NewsCoroutines.mainScope.launch {
                    // Fills the content, saves it and reads the stored copy back. That copy is
                    // cached as JSON, or the old cache entry is removed if the lookup finds
                    // nothing. deepLinkNewsId is set in both cases.
                    val onGetNews: (News) -> Job = { newsWithFull ->
                        NewsCoroutines.mainScope.launch {
                            newsWithFull.detailNewsSetContent()
                            NewsRepository.instance.saveNews(newsWithFull, false, false)
                            val newsFull = NewsRepository.instance.getNews(newsWithFull.newsId, newsWithFull.type, newsWithFull.newsType)

                            try {
                                val mmkv = MMKV.defaultMMKV()
                                if (newsFull == null) {
                                    mmkv.removeValueForKey("deep_link_news")
                                } else {
                                    val json = GsonProvider.getGson().toJson(newsFull)
                                    try {
                                        val defaultMmkv = MMKV.defaultMMKV()
                                        defaultMmkv.encode("deep_link_news", json)
                                    } catch (e: java.lang.Exception) {
                                        e.toString()
                                    }
                                }
                            } catch (e: java.lang.Exception) {
                                e.toString()
                            }
                            UpEventHelper.deepLinkNewsId = newsWithFull.newsId
                        }
                    }

                    try {
                        // The decoded deep link payload is JSON carrying the news id and its object type.
                        val deeplinkNewsInfo = AppHelper.decrypt(deepLinkSub2)
                        val jsonObject = JSONObject(deeplinkNewsInfo)

                        // An empty news_id becomes -1 and skips the fetch. A non-numeric id throws
                        // NumberFormatException, which the catch below swallows.
                        val newsId = jsonObject.optString("news_id").let { if (it.isNotEmpty()) it.toLong() else -1L }
                        if (newsId != -1L) {
                            // A missing obj_type reads as 0, so only an exact match with the Video
                            // type uses the short video endpoint.
                            if (jsonObject.optInt("obj_type") == ObjTypeEnum.Video.type) {
                                // A null response or one without news is ignored, so nothing is
                                // cached.
                                RetryStateHolder.instance.collectFlow(
                                    RetryStateHolder.instance.requestFlow { getShortVideoDetail(FullNewsReq(newsId)) },
                                    RequestOptions(ignoreErrors = true, filter = VideoRetryPredicate()),
                                    {},
                                ) {
                                    it?.news?.let { news -> onGetNews(news) }
                                }
                            } else {
                                RetryStateHolder.instance.collectFlow(
                                    RetryStateHolder.instance.requestFlow { getNewsInfo(FullNewsReq(newsId)) },
                                    RequestOptions(ignoreErrors = true, filter = NewsRetryPredicate()),
                                    {},
                                ) {
                                    it?.news?.let { news -> onGetNews(news) }
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // Runs for any non-empty map, even when the processing above threw, because the outer
        // catch swallows errors.
        try {
            val defaultMmkv = MMKV.defaultMMKV()
            defaultMmkv.encode("key_gy_from", true)
        } catch (e: Exception) {
            e.toString()
        }
    }

    override fun onConversionDataFail() {
    }

    override fun onAttributionFailure() {
    }

    override fun onAppOpenAttribution(map: Map<String, String>?) {
        map.toString()
    }

    /**
     * Both predicates return true only for CancellationException.
     */
    private class VideoRetryPredicate : ErrorPredicate {
        override fun test(e: Throwable): Boolean = e is CancellationException
    }

    private class NewsRetryPredicate : ErrorPredicate {
        override fun test(e: Throwable): Boolean = e is CancellationException
    }
}

/*
 * Decides what to preload while the splash screen shows, and records when the app was opened. Both
 * onCreate and onNewIntent pass the launch intent to handleIntent. handleIntent reads push extras,
 * jump extras or a link URI and finds a news id and an object type. It then calls one of three
 * fetchers: getFullContentNews, getUserContentNews or getElectionContentNews. Each fetcher
 * launches a coroutine on NewsCoroutines.mainScope, requests the item through RetryStateHolder,
 * saves the result in the shared NewsRepository and passes it to an optional callback. onCreate
 * also stores the first-open and last-open times in MMKV. onNewIntent resets the splash state
 * inherited from BaseSplashActivity and starts the flow again.
 */
package com.zaldatix.android.brivobex.ui.splash

import analytics.EventHub
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import app.net.errors.RetryStateHolder
import appstop.AppStopHelper
import com.jalvator.ads.admanager.log.ThrowableLogHelper
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.network.event.EmailClickActionEvent
import com.zaldatix.android.brivobex.network.req.FullNewsReq
import com.zaldatix.android.brivobex.network.rsp.ElectionDetailInfoRsp
import com.zaldatix.android.brivobex.network.rsp.NewsInfoRsp
import com.zaldatix.android.brivobex.network.rsp.UgcDetailInfoRsp
import com.zaldatix.android.brivobex.network.rsp.VideoInfoRsp
import com.zaldatix.android.brivobex.ui.MainActivity
import com.tencent.mmkv.MMKV
import app.splash.DeepLinkNewsLauncher
import app.splash.NewsWithFullCallback
import app.http.api.ErrorPredicate
import app.http.api.RequestOptions
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.repository.offline.NewsRepository
import app.util.AppHelper
import app.util.DateHelper
import app.util.NewsCoroutines
import app.util.UpEventHelper
import java.util.concurrent.CancellationException

/**
 * Relies on BaseSplashActivity for the loading flags, the view binding, init and the two report
 * methods that the code below calls.
 */
class SplashActivity : BaseSplashActivity() {

    /**
     * The repository instance is fetched on the first getRepository call, not when the activity is
     * constructed.
     */
    private val repositoryLazy = lazy { NewsRepository.instance }

    /**
     * Fetches one Discuss item by id and gives it to callback once it has been saved. It does not
     * look in the repository first, so callers that want a cache check must go through
     * getFullContentNews.
     */
    fun getElectionContentNews(newsId: Long, callback: ((News) -> Unit)?) {
        val scope = NewsCoroutines.mainScope
        scope.launch {
            // Request election content news
            val response = RetryStateHolder.instance.requestFlow {
                getElectionDetail(
                    hashMapOf("news_id" to newsId.toString())
                )
            }

            // Requests are made with ignoreErrors set and a filter that matches only cancellation
            // exceptions.
            val result = RequestOptions(
                ignoreErrors = true,
                filter = CancellationPredicate()
            )
            RetryStateHolder.instance.collectFlow(
                response,
                result,
                onError = {

                },
                onEmit = { rsp: ElectionDetailInfoRsp? ->
                    // Validate and process news data
                    val news = rsp?.news ?: return@collectFlow
                    news.objType = ObjTypeEnum.Discuss.type

                    getRepository().saveNews(news, false, false)

                    // Notify callback with processed news
                    callback?.invoke(news)
                }
            )
        }
    }

    /**
     * Resolves a news item by id, first from the repository and then from the network, choosing
     * the endpoint by objType. The callback may run on a later coroutine step, or never if nothing
     * is found.
     */
    fun getFullContentNews(
        newsId: Long, objType: Int, callback: ((News) -> Unit)?
    ) {
        // Validate news ID
        if (newsId == 0L) return

        val scope = NewsCoroutines.mainScope
        scope.launch {
            // Try to get news from the repository first
            var newInfo = getRepository().getNews(newsId)

            if (newInfo == null) {
                // Handle different content types with specialized API calls
                if (objType == ObjTypeEnum.Video.type) {
                    // Call video-specific API
                    val response = RetryStateHolder.instance.requestFlow {
                        getShortVideoDetail(FullNewsReq(newsId))
                    }

                    // Process video response
                    val result = RequestOptions(
                        ignoreErrors = true,
                        filter = FullContentCancelPredicate()
                    )
                    RetryStateHolder.instance.collectFlow(
                        response, result,
                        onError = { it.message },
                        onEmit = { rsp: VideoInfoRsp? ->
                            val news = rsp?.news
                            newInfo = news
                            news?.let {
                                // Process video content
                                it.detailNewsSetContent()
                                getRepository().saveNews(it, false, false)
                                callback?.invoke(it)
                            }
                        }
                    )
                } else if (objType == ObjTypeEnum.Discuss.type) {
                    // Delegate to election handler
                    getElectionContentNews(newsId, callback)
                } else if (objType == ObjTypeEnum.Post.type) {
                    // Delegate to user generated content handler
                    getUserContentNews(newsId, callback)
                } else if (callback != null) {
                    // Default news content API
                    val response = RetryStateHolder.instance.requestFlow {
                        getNewsInfo(FullNewsReq(newsId))
                    }

                    // Process news response
                    val result = RequestOptions(
                        ignoreErrors = true,
                        filter = FullVideoCancelPredicate()
                    )
                    RetryStateHolder.instance.collectFlow(
                        response, result,
                        onError = { it.message },
                        onEmit = { rsp: NewsInfoRsp? ->
                            val news = rsp?.news
                            newInfo = news
                            news?.let {
                                // Process news content
                                it.detailNewsSetContent()
                                getRepository().saveNews(it, false, false)
                                callback.invoke(it)
                            }
                        }
                    )
                }
            } else {
                // News already exists in the repository
                newInfo?.let { callback?.invoke(it) }
            }
        }
    }

    /**
     * Matches only cancellation exceptions. An instance is passed as the RequestOptions filter for
     * election requests.
     */
    private class CancellationPredicate : ErrorPredicate {
        override fun test(e: Throwable): Boolean = e is CancellationException
    }

    /**
     * Finishes onCreate by recording open times. Each MMKV write is wrapped separately, so a
     * failure in one does not skip the other or the cold-start flag.
     */
    private fun onCreateContinue(firstOpenTime: Long) {
        // MMKV decodeLong returns 0 for a missing key, so zero marks the first launch, and the
        // first-open time is written only then.
        if (firstOpenTime == 0L) {
            // First time opening app, save current timestamp
            val currentTime = System.currentTimeMillis()
            try {
                MMKV.defaultMMKV().encode("first_open_app_time", currentTime)
            } catch (e: Exception) {
                e.toString()
            }
        }

        // Save current date as last open time
        val currentDate = DateHelper.formatDateOnly(System.currentTimeMillis())
        try {
            MMKV.defaultMMKV().encode("last_open_app_time", currentDate)
        } catch (e: Exception) {
            e.toString()
        }

        // Clearing this static flag tells MainActivity that the cold-start launch has already
        // passed through the splash.
        MainActivity.isColdStart = false

    }

    /**
     * Used by every fetcher so that they all save into the same repository.
     */
    fun getRepository(): NewsRepository {
        return repositoryLazy.value
    }

    /**
     * Fetches one Post item by id, marks it as Post, saves it and then invokes callback. It works
     * like getElectionContentNews, but against the UGC detail endpoint.
     */
    fun getUserContentNews(newsId: Long, callback: ((News) -> Unit)?) {
        val scope = NewsCoroutines.mainScope
        scope.launch {
            // Request user content news
            val response = RetryStateHolder.instance.requestFlow {
                getUgcDetail(
                    hashMapOf("news_id" to newsId.toString())
                )
            }

            val result = RequestOptions(
                ignoreErrors = true,
                filter = UgcCancelPredicate()
            )
            RetryStateHolder.instance.collectFlow(
                response,
                result,
                onError = {

                },
                onEmit = { rsp: UgcDetailInfoRsp? ->

                    val news = rsp?.news ?: return@collectFlow
                    news.objType = ObjTypeEnum.Post.type

                    getRepository().saveNews(news, false, false)

                    // Notify callback with processed news
                    callback?.invoke(news)
                }
            )
        }
    }

    /**
     * Reads every supported launch source from the intent and starts prefetches. The three
     * extra-based branches exclude each other, but both URI blocks below them always run as well.
     */
    fun handleIntent(intent: Intent?) {
        // When the helper reports that the app should hand over to the new app, no intent data is
        // read.
        if (AppStopHelper.shouldJumpToNewApp(this)) {
            Log.e("APP_STOP", "APP_STOP: jumpToNewApp")
            return
        }

        if (intent != null) {
            // Handle server push notification
            val inetAddress: Boolean = intent.getStringExtra("server_push_type") == "20001"
            if (inetAddress) {

                val paramFlat = this.intent.getStringExtra("jump_param1")
                // Parse failures become 0. For example, "abc" gives 0, and getFullContentNews then
                // returns without doing anything.
                val newsId = paramFlat?.toLongOrNull() ?: 0L

                val objTypeStr = this.intent.getStringExtra("obj_type")
                val objType = objTypeStr?.toIntOrNull() ?: 0

                getFullContentNews(newsId, objType, null)

                // Handle FCM push notification
            } else if (intent.getBooleanExtra("intent_param_from_fcm_push", false)) {
                // Process FCM push
                val objTypeStr = intent.getIntExtra("intent_param_news_obj_type", 0)

                // Only object types 0 and 3 are prefetched, and only when a non-zero id is
                // present.
                if (objTypeStr == "0".toInt() || objTypeStr == "3".toInt()) {
                    val newsId = intent.getLongExtra("intent_param_news_id", 0L)
                    if (newsId != 0L) {
                        getFullContentNews(newsId, objTypeStr, null)
                    }
                }

            } else {
                val jumpPage = intent.getStringExtra("jump_page")
                // Only jump_page "1" leads to a prefetch. The obj_type string then selects the
                // fetcher: "3" goes through getFullContentNews, "1" loads UGC and "2" loads
                // election content. Any other value does nothing.
                if (!jumpPage.isNullOrEmpty() && jumpPage == "1") {
                    // Load the news named by the jump params
                    val deepLinkNewsId = intent.getStringExtra("jump_param1")?.toLongOrNull()
                    val objTypeStr = intent.getStringExtra("obj_type")

                    if (objTypeStr == "3") {
                        deepLinkNewsId?.let {
                            getFullContentNews(it.toLong(), objTypeStr.toInt(), null)
                        }

                    } else if (objTypeStr == "1") {
                        deepLinkNewsId?.let {
                            getUserContentNews(it.toLong(), null)
                        }

                    } else if (objTypeStr == "2") {
                        deepLinkNewsId?.let {
                            getElectionContentNews(it.toLong(), null)
                        }
                    }
                }

            }

            // Handle Deep Link from AppsFlyer One Link
            val dataUri = intent.data
            if (dataUri != null) {
                try {
                    Log.e("preLoadDeepLinkNews", "uri=${dataUri}")
                    if (dataUri.scheme == "https" && dataUri.host == "brand.onelink.example") {
                        val afJson = dataUri.getQueryParameter("deep_link_value").orEmpty()
                        val args = dataUri.getQueryParameter("deep_link_sub2")
                        // Without deep_link_sub2 no event is posted and nothing is fetched, even
                        // for a matching host.
                        if (args != null) {
                            val decrypt = AppHelper.decrypt(args)
                            Log.e("preLoadDeepLinkNews", "deep_link_sub2=$decrypt")
                            // The decrypted text must be a JSON object. Invalid JSON throws, and
                            // the catch below stops the whole block.
                            val jsonObject = JSONObject(decrypt)
                            val newsStrId = jsonObject.optString("news_id")
                            val email = jsonObject.optString("email")
                            val emailId = jsonObject.optString("email_id")
                            Log.e("preLoadDeepLinkNews", "newsStrId=$newsStrId")
                            val type = jsonObject.optString("type")
                            // "123" gives 123 and an empty string gives -1. A non-numeric string
                            // throws NumberFormatException, which is caught below.
                            val newsId = newsStrId.takeIf { it.isNotEmpty() }?.toLong() ?: -1L
                            val clickActionEvent = EmailClickActionEvent(
                                EmailClickActionEvent.Action.OPEN_SCREEN_SHOW,
                                afJson.orEmpty(),
                                email,
                                emailId,
                                newsStrId
                            );

                            // The event is posted and reported even when the payload has no news
                            // id.
                            EventHub.post(clickActionEvent)

                            // Maps the event's origin to a report label. Unknown origins give an
                            // empty label.
                            val eventFrom = when (clickActionEvent.getFromType()) {
                                EmailClickActionEvent.FromType.WEB_OFFICIAL -> "Web_Official"
                                EmailClickActionEvent.FromType.WEB2APP -> "Email_Web"
                                EmailClickActionEvent.FromType.EMAIL -> "Email"
                                EmailClickActionEvent.FromType.SHARE -> "Share"
                                else -> ""
                            }
                            Log.e("preLoadDeepLinkNews", "norEventFrom=$eventFrom")
                            reportOpenScreenShow(eventFrom)
                            // The open-app event is reported as "Share" only when the origin maps
                            // to a known label.
                            eventFrom.takeIf { it.isNotEmpty() }?.let {
                                reportOpenAppShow("Share")
                            }
                            if (newsId != -1L) {
                                // The callback receives the resolved news together with the launch
                                // context and the time of the click.
                                getFullContentNews(
                                    newsId, jsonObject.optInt("obj_type"), DeepLinkNewsLauncher(
                                        activity = this,
                                        intent = intent,
                                        deepLinkValue = afJson,
                                        norEventFrom = eventFrom,
                                        email = email,
                                        emailId = emailId,
                                        newsId = newsStrId,
                                        time = System.currentTimeMillis(),
                                    )
                                )
                            }
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            // Handle Facebook share deep link
            val shareUri = intent.data
            if (shareUri != null) {
                Log.e(
                    "preShareNews",
                    "uri=${shareUri},scheme=${shareUri.scheme},host=${shareUri.host},path=${shareUri.path}"
                )
                // Accepts the custom scheme only when its host is this app's package name, or a
                // https link on the share path.
                if (shareUri.scheme == "sharenews" && shareUri.host == packageName
                    || shareUri.scheme == "https" && shareUri.host == "www.brand-site.example" && shareUri.path?.startsWith(
                        "/share/2010030"
                    ) == true
                ) {
                    try {
                        var args: String = shareUri.getQueryParameter("args") ?: ""
                        Log.e("preShareNews", "uri args=" + args)
                        // An empty or literal "null" args value falls back to the target_url
                        // inside the app-link bundle, if one is present.
                        if (args.isEmpty() || "null" == args) {
                            Log.e("preShareNews", "uri args isEmpty")
                            val applinkData =
                                intent.getBundleExtra("al_applink_data")
                            if (applinkData != null) {
                                val value = (applinkData.getString("target_url") ?: "")
                                    .replace("+", "%2B")
                                Log.e("preShareNews", "targetUrl : " + value)
                                val targetUrl = Uri.parse(value)
                                val args3 = targetUrl.getQueryParameter("args") ?: ""
                                Log.e("preShareNews", "targetUrl args : " + args3)
                                args = args3
                            }
                        }
                        // Share payloads use the same decrypt-then-JSON format as the link block
                        // above, but both reports here use fixed labels.
                        val decrypt = AppHelper.decrypt(args)
                        Log.e("preShareNews", "args=" + decrypt)
                        val jSONObject = JSONObject(decrypt)
                        val newsStrId: String = jSONObject.optString("news_id")
                        Log.e("preShareNews", "newsStrId=" + newsStrId)
                        reportOpenScreenShow("FB_Share")
                        reportOpenAppShow("Share")
                        // An empty news_id gives -1 and skips the fetch. The open reports have
                        // already been sent by this point.
                        val newsId: Long = if (newsStrId.isNotEmpty()) newsStrId.toLong() else -1
                        if (newsId != -1L) {
                            val objType = jSONObject.optInt("obj_type")
                            // Post and Discuss go straight to their fetchers. Every other type
                            // goes through getFullContentNews, so it gets the repository check.
                            if (objType == ObjTypeEnum.Post.type) {
                                getUserContentNews(
                                    newsId,
                                    NewsWithFullCallback(this, intent, newsId, objType)
                                )
                            } else if (objType == ObjTypeEnum.Discuss.type) {
                                getElectionContentNews(
                                    newsId,
                                    NewsWithFullCallback(this, intent, newsId, objType)
                                )
                            } else {
                                // Normal News
                                getFullContentNews(newsId,objType,
                                    NewsWithFullCallback(this, intent,newsId,objType)
                                )
                            }
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        Log.e("preShareNews", "error : " + ThrowableLogHelper.exception(e))
                    }
                }
            }

        }
    }

    /**
     * handleIntent runs before super.onCreate, so the prefetch requests start before the base
     * splash setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setIntent(intent)
        handleIntent(intent)
        super.onCreate(savedInstanceState)

        var firstOpenTime: Long = 0
        // If reading the stored first-open time throws, onCreateContinue still runs with 0 and
        // then returns, just as on a first launch.
        try {
            firstOpenTime = MMKV.defaultMMKV().decodeLong("first_open_app_time")
        } catch (e: Exception) {
            e.toString()
            onCreateContinue(firstOpenTime)
            return
        }

        onCreateContinue(firstOpenTime)
    }

    private class UgcCancelPredicate : ErrorPredicate {
        override fun test(e: Throwable): Boolean = e is CancellationException
    }

    private class FullContentCancelPredicate : ErrorPredicate {
        override fun test(e: Throwable): Boolean = e is CancellationException
    }

    private class FullVideoCancelPredicate : ErrorPredicate {
        override fun test(e: Throwable): Boolean = e is CancellationException
    }

    /**
     * Called when the activity is reused for a new launch. Each field that the splash flow changes
     * is reset, so init can start from a clean state.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The same hand-over check as in handleIntent stops the reset and the restart below.
        if (AppStopHelper.shouldJumpToNewApp(this)) {
            Log.e("APP_STOP", "APP_STOP: jumpToNewApp")
            return
        }

        intent?.getIntExtra("intent_param_from", -1)

        setIntent(intent)
        handleIntent(intent)


        // The inherited flags return to their start values: nothing loaded, no ad shown, no
        // navigation pending, and the launch counter back at 0.
        adLoaded = false
        this.newsLoaded = false
        this.adShown = false
        this.isVip = false
        this.isNavigating = false
        // The reference to the timer job is only dropped, not cancelled.
        this.timerJob = null
        this.launchCount = 0
        this.dialogShown = false
        isLoaded = false

        // The views are reset only if the binding exists. The progress bar, the loading text and
        // every native-ad slot are hidden again.
        binding?.run {
            loadBar.visibility = View.INVISIBLE
            tvLoading.visibility = View.INVISIBLE
            loadBar.setProgress(0)
            listOf(
                this.loadingAdIcon,
                this.loadingAdText,
                this.loadingAdTitle,
                this.loadingAdContent,
                this.loadingAdMedia,
                this.loadingAdAction
            ).forEach {
                it.visibility = View.INVISIBLE
            }
        }

        // Restarts the base splash flow with the reset state.
        init()

    }

    /**
     * When the base class reports that the splash is ready, the pending tracking events are
     * uploaded through UpEventHelper.
     */
    override fun onSplashReady() {

        UpEventHelper.upload()

    }

    override fun onPreloadComplete() {

    }

}

/*
 * Starts the news detail screen from many entry points. Each entry point fills an IntentParams
 * with ids, a source label, a numeric source and a force type, then hands it to launch. launch
 * turns the params into extras through createIntent, starts the activity, and drops the stored
 * deep link news when its id matches the one being opened. createIntent also keeps the shared
 * activityStack and newsIdMap bounded: at five stacked pages it finishes the oldest one and drops
 * the oldest map entry before building the new intent. closeAll empties both structures, and
 * NewsDetailContract reuses createIntent so a news id and a recommend-context flag can be read
 * back.
 */
package app.news.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.FragmentActivity
import app.repository.offline.NewsRepository
import com.zaldatix.android.brivobex.core.eventbus.HtmlLinkClickEvent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.LoadParamBean
import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference
import util.SafeDeque
import json.GsonProvider

/**
 * Because this is an object, the stack and map are process-wide and shared by every caller,
 * including NewsDetailContract.
 */
object NewsDetailNavigator {
    /**
     * Holds weak references, so a collected page leaves a null behind; every read goes through
     * get() with a safe call. In this object entries are only removed: from the front when
     * trimming and from both ends in closeAll.
     */
    var activityStack: SafeDeque<WeakReference<NewsDetailActivity>> = SafeDeque()
    /**
     * LinkedHashMap keeps insertion order, so the first entry from the iterator is the oldest one;
     * the trimming code drops it together with the oldest activity.
     */
    var newsIdMap: LinkedHashMap<Long, Long> = LinkedHashMap()
    val defaultConfig = NewsRepository.defaultConfig

    fun openNewsDetail(
        activity: FragmentActivity,
        news: News,
        preferenceId: Int = -1,
        paramBean: LoadParamBean? = null,
        eventType: String = "",
        forceType: String? = null
    ) {
        // The event label comes from the news itself, with eventType passed through to
        // getEventType.
        val upEventFrom = news.getEventType(eventType)
        // An empty or null forceType on history news becomes historyToday. Otherwise forceType is
        // kept as given, so an empty string on other news stays empty and is still written as the
        // force-type extra, while null writes no extra.
        val type = when {
            (forceType == null || forceType.isEmpty()) && news.isHistoryNews() -> "historyToday"
            else -> forceType
        }
        launch(activity, IntentParams().apply {
            newsAutoId = news.id
            newsId = news.newsId
            this.upEventFrom = upEventFrom
            this.preferenceId = preferenceId
            this.paramBean = paramBean
            this.forceType = type
            // Only election-recommended news sets recommendSource, here to 7; all other news keeps
            // the default 0.
            if (news.isRecommendTypeElection()) recommendSource = 7
        })
    }

    fun openFcmPush(
        activity: FragmentActivity,
        newsId: Long,
        pushType: String?,
        objType: Int
    ) {
        launch(activity, IntentParams().apply {
            // A push carries no row id, so newsAutoId is 0; the deep link cleanup in launch then
            // fires only if the stored news has id 0.
            newsAutoId = 0
            this.newsId = newsId
            fromSource = 11
            upEventFrom = "FcmPush"
            // Example: pushType "7" yields historyToday, and any other value, including null,
            // yields foryou.
            forceType = if (pushType == "7") "historyToday" else "foryou"
            this.objType = objType
            this.pushType = pushType
        })
    }

    @JvmStatic
    fun openMyContent(
        activity: FragmentActivity,
        objType: Int,
        newsAutoId: Long,
        newsId: Long
    ) {
        launch(activity, IntentParams().apply {
            this.newsAutoId = newsAutoId
            this.newsId = newsId
            upEventFrom = "My_Content"
            fromSource = 100020
            // A null force type leaves out the INTENT_KEY_FORCE_TYPE extra and also keeps any
            // param bean out of the intent.
            forceType = null
            this.objType = objType
        })
    }


    fun openNewsWithEvent(
        activity: FragmentActivity,
        upEventFrom: String,
        news: News,
        paramBean: LoadParamBean?
    ) {
        launch(activity, IntentParams().apply {
            newsAutoId = news.id
            newsId = news.newsId
            this.upEventFrom = upEventFrom
            this.paramBean = paramBean
            // History news opens as historyToday, the only case in which createIntent forwards
            // paramBean; other news opens as foryou.
            forceType = if (news.isHistoryNews()) "historyToday" else "foryou"
        })
    }

    /**
     * Builds the same params as openNewsWithEvent.
     */
    fun openNewsWithEventType(
        activity: FragmentActivity,
        upEventFrom: String,
        news: News,
        paramBean: LoadParamBean?
    ) {
        launch(activity, IntentParams().apply {
            newsAutoId = news.id
            newsId = news.newsId
            this.upEventFrom = upEventFrom
            this.paramBean = paramBean
            forceType = if (news.isHistoryNews()) "historyToday" else "foryou"
        })
    }

    fun openMostDiscussed(
        activity: FragmentActivity,
        news: News,
        paramBean: LoadParamBean?
    ) {
        launch(activity, IntentParams().apply {
            newsAutoId = news.id
            newsId = news.newsId
            upEventFrom = "News_mostdiscussed_App"
            this.paramBean = paramBean
            forceType = if (news.isHistoryNews()) "historyToday" else "foryou"
        })
    }

    fun openMostDiscussedPush(
        activity: FragmentActivity,
        newsAutoId: Long,
        newsId: Long,
        pushAction: Int
    ) {
        launch(activity, IntentParams().apply {
            this.newsAutoId = newsAutoId
            this.newsId = newsId
            fromSource = 14
            upEventFrom = "News_mostdiscussed_Push"
            // The caller's pushAction is forwarded as INTENT_KEY_PUSH_ACTION; entry points that do
            // not set it send the default 0.
            this.pushAction = pushAction
            forceType = "foryou"
        })
    }

    fun openPushNews(
        activity: FragmentActivity,
        newsAutoId: Long,
        newsId: Long,
        isCustomize: Boolean = false,
        pushAction: Int = 0,
        openForceType: String = "foryou",
        pushType: String? = null,
        objType: Int = 0
    ) {
        launch(activity, IntentParams().apply {
            this.newsAutoId = newsAutoId
            this.newsId = newsId
            // isCustomize picks both the numeric source and the label: true gives 12 and
            // CustomizePush, false gives 6 and Push.
            fromSource = if (isCustomize) 12 else 6
            upEventFrom = if (isCustomize) "CustomizePush" else "Push"
            this.pushAction = pushAction
            forceType = openForceType
            this.objType = objType
            this.pushType = pushType
        })
    }

    fun openTopNews(
        activity: FragmentActivity,
        news: News
    ) {
        launch(activity, IntentParams().apply {
            newsAutoId = news.id
            newsId = news.newsId
            upEventFrom = "TopNews"
            forceType = if (news.isHistoryNews()) "historyToday" else "foryou"
            // recommendSource 3 is sent only from this entry point.
            recommendSource = 3
        })
    }


    fun openHotNewsDialog(
        activity: FragmentActivity,
        news: News
    ) {
        launch(activity, IntentParams().apply {
            newsAutoId = news.id
            newsId = news.newsId
            upEventFrom = "HotNewsDialog"
            forceType = if (news.isHistoryNews()) "historyToday" else "foryou"
        })
    }

    fun openLauncher(
        activity: FragmentActivity,
        newsAutoId: Long,
        newsId: Long,
        reportReadEvent: Boolean
    ) {
        launch(activity, IntentParams().apply {
            this.newsAutoId = newsAutoId
            this.newsId = newsId
            fromSource = 9
            upEventFrom = "Launcher"
            // Only this entry point takes reportReadEvent from the caller; every other path
            // through launch sends the default true.
            this.reportReadEvent = reportReadEvent
            forceType = "foryou"
        })
    }

    fun openNewsFromEventNullable(
        activity: FragmentActivity,
        upEventFrom: String,
        news: News,
        paramBean: LoadParamBean?
    ) {
        launch(activity, IntentParams().apply {
            newsAutoId = news.id
            newsId = news.newsId
            this.upEventFrom = upEventFrom
            this.paramBean = paramBean
            // Unlike openNewsWithEvent, non-history news gets a null force type here, so the
            // force-type extra is omitted.
            forceType = if (news.isHistoryNews()) "historyToday" else null
        })
    }

    @JvmStatic
    fun openUserProfile(
        activity: FragmentActivity,
        objType: Int,
        newsAutoId: Long,
        newsId: Long
    ) {
        launch(activity, IntentParams().apply {
            this.newsAutoId = newsAutoId
            this.newsId = newsId
            this.fromSource = 100020
            this.upEventFrom = "UserProfile"
            this.forceType = null
            this.objType = objType
        })
    }

    fun openPushAction(
        activity: FragmentActivity,
        newsAutoId: Long,
        newsId: Long,
        pushAction: Int,
        objType: Int
    ) {
        launch(activity, IntentParams().apply {
            this.newsAutoId = newsAutoId
            this.newsId = newsId
            fromSource = 23
            upEventFrom = "Push"
            this.pushAction = pushAction
            forceType = "foryou"
            this.objType = objType
        })
    }


    fun openFbShare(
        activity: FragmentActivity,
        newsAutoId: Long,
        newsId: Long
    ) {
        launch(activity, IntentParams().apply {
            this.newsAutoId = newsAutoId
            this.newsId = newsId
            fromSource = 29
            upEventFrom = "FB_Share"
            forceType = "foryou"
        })
    }

    fun openWidget(
        activity: FragmentActivity,
        newsAutoId: Long,
        newsId: Long
    ) {
        launch(activity, IntentParams().apply {
            this.newsAutoId = newsAutoId
            this.newsId = newsId
            fromSource = 100017
            upEventFrom = "Widget"
            forceType = "foryou"
        })
    }

    fun openRelateNews(
        activity: FragmentActivity,
        news: News
    ) {
        launch(activity, IntentParams().apply {
            newsAutoId = news.id
            newsId = news.newsId
            upEventFrom = "RelateNews"
            forceType = if (news.isHistoryNews()) "historyToday" else "foryou"
        })
    }

    fun openNotificationBar(
        activity: FragmentActivity,
        newsAutoId: Long,
        newsId: Long
    ) {
        launch(activity, IntentParams().apply {
            this.newsAutoId = newsAutoId
            this.newsId = newsId
            fromSource = 7
            upEventFrom = "NotificationBar"
            forceType = "foryou"
        })
    }


    fun openScreenOn(
        activity: FragmentActivity,
        newsAutoId: Long,
        newsId: Long,
        pushAction: Int,
        searchKey: String?,
        event: HtmlLinkClickEvent?
    ) {
        // Repeats the trimming from createIntent because this path builds its intent directly
        // instead of going through launch.
        if (activityStack.size >= 5) {
            val activityWeakRef = activityStack.removeFirst()
            activityWeakRef.get().toString()
            activityWeakRef.get()?.finish()
            val iterator = newsIdMap.entries.iterator()
            if (iterator.hasNext()) {
                iterator.next().toString()
                iterator.remove()
            }
            newsIdMap.toString()
        }
        // Only the extras below are written. objType, force type, preference id, report-read flag,
        // recommend source and news_from_new_id are not set on this intent.
        val intent = Intent(activity, NewsDetailActivity::class.java)
        intent.putExtra("intent_key_news_auto_id", newsAutoId)
        intent.putExtra("intent_key_news_id", newsId)
        intent.putExtra("INTENT_KEY_FROM", 100021)
        if (searchKey != null) intent.putExtra("INTENT_KEY_SEARCH_KEY", searchKey)
        if (event != null) intent.putExtra("INTENT_KEY_HTML_LINK_EVENT", event)
        intent.putExtra("INTENT_KEY_UP_EVENT_FROM", "SCREEN_ON")
        intent.putExtra("INTENT_KEY_PUSH_ACTION", pushAction)
        activity.startActivity(intent)
        // Repeats the deep link cleanup from launch, matched against newsAutoId.
        val res = JsonToNews("deep_link_news")
        if (res?.id == newsAutoId) {
            try {
                MMKV.defaultMMKV().removeValueForKey("deep_link_news")
            } catch (e: Exception) {
                e.toString()
            }
        }
    }

    fun openListenNewsPush(
        activity: FragmentActivity,
        newsAutoId: Long,
        newsId: Long
    ) {
        launch(activity, IntentParams().apply {
            this.newsAutoId = newsAutoId
            this.newsId = newsId
            fromSource = 6
            upEventFrom = "ListenNewsPush"
            forceType = "foryou"
        })
    }

    fun openNewsByEvent(
        activity: FragmentActivity,
        news: News,
        eventFrom: String
    ) {
        launch(activity, IntentParams().apply {
            newsAutoId = news.id
            newsId = news.newsId
            upEventFrom = eventFrom
            forceType = if (news.isHistoryNews()) "historyToday" else "foryou"
            // This is the only news-based entry point that forwards the news objType; the others
            // send the default 0.
            objType = news.objType
        })
    }

    fun openNewsDetailWith(
        activity: FragmentActivity,
        news: News,
        fromSource: Int?,
        searchKey: String?,
        paramBean: LoadParamBean?,
        newsFromNewId: Long,
        preferenceId: Int
    ) {
        launch(activity, IntentParams().apply {
            newsAutoId = news.id
            newsId = news.newsId
            // A null fromSource leaves out INTENT_KEY_FROM entirely rather than writing a default.
            this.fromSource = fromSource
            this.searchKey = searchKey
            upEventFrom = "NewsDetail"
            this.preferenceId = preferenceId
            this.paramBean = paramBean
            this.newsFromNewId = newsFromNewId
            forceType = if (news.isHistoryNews()) "historyToday" else null
        })
    }

    /**
     * Reads the JSON stored under key and parses it as News. A failed read is replaced by an empty
     * string before parsing, and any read or parse exception is swallowed, which leaves the result
     * null.
     */
    private fun JsonToNews(key: String): News? {
        var deepLinkNews: News? = null
        try {
            deepLinkNews = GsonProvider.getGson().fromJson(
                (try {
                    MMKV.defaultMMKV().decodeString(key) ?: ""
                } catch (e: java.lang.Exception) {
                    e.toString()
                    ""
                }),  News::class.java
            )
        } catch (e: java.lang.Exception) {
            e.toString()
        }
        return deepLinkNews
    }

    /**
     * The intent is built, and the stack trimmed, before the activity starts; the deep link entry
     * is checked afterwards. Comparing a null result with a Long is false, so nothing is removed
     * when no stored news parses. Example: a stored news id of 42 with newsAutoId 42 removes the
     * key, while 42 against 43 leaves it.
     */
    fun launch(activity: FragmentActivity, intentObj: IntentParams) {
        val intent = createIntent(activity, intentObj)
        activity.startActivity(intent)
        val res = JsonToNews("deep_link_news")
        if (res?.id == intentObj.newsAutoId) {
            try {
                // Removal errors are swallowed, so a storage failure does not escape after the
                // activity has already started.
                MMKV.defaultMMKV().removeValueForKey("deep_link_news")
            } catch (err: Exception) {
                err.toString()
            }
        }
    }

    /**
     * Closes every tracked detail page. The newest is popped and sent a back press with
     * closeAllRequested set, and the rest are finished directly and removed through the iterator.
     * newsIdMap is cleared last; an exception is printed and skips any remaining steps, including
     * that clear.
     */
    fun closeAll() {
        try {
            if (activityStack.size > 0) {
                val activityWeakRef = activityStack.removeLast()
                activityWeakRef.get().toString()
                // A collected reference yields null and is simply dropped without further action.
                activityWeakRef.get()?.also {
                    it.closeAllRequested = true
                    it.onBackPressedDispatcher.onBackPressed()
                }
            }
            activityStack.iterator().run {
                while (hasNext()) {
                    val next = next()
                    next.get().toString()
                    next.get()?.finish()
                    remove()
                }
            }
            newsIdMap.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Called both from launch and from NewsDetailContract, so trimming happens whenever either
     * path builds an intent.
     */
    fun createIntent(ctx: Context, intentObj: IntentParams) =
        Intent(ctx, NewsDetailActivity::class.java).apply {
            // once five detail pages are stacked, the oldest one is closed
            if (activityStack.size >= 5) {
                // Example: with five refs stacked, the first (oldest) one is removed, leaving
                // four; its activity is finished if still alive, and the oldest newsIdMap entry is
                // dropped before the new page opens.
                val activityWeakRef = activityStack.removeFirst()
                activityWeakRef.get().toString()
                activityWeakRef.get()?.finish()
                val iterator = newsIdMap.entries.iterator()
                if (iterator.hasNext()) {
                    iterator.next().toString()
                    iterator.remove()
                }
                newsIdMap.toString()
            }

            // Ids, objType, news_from_new_id, preference id, report-read flag, push action and
            // recommend source are always written, using IntentParams defaults when unset. The
            // nullable fields are written only when they are non-null.
            putExtra(
                "intent_key_news_auto_id",
                intentObj.newsAutoId
            )
            putExtra(
                "intent_key_news_id",
                intentObj.newsId
            )
            putExtra(
                "intent_key_news_objtype",
                intentObj.objType
            )
            intentObj.pushType?.let {
                putExtra(
                    "INTENT_KEY_PUSH_TYPE",
                    it
                )
            }
            intentObj.fromSource?.let {
                putExtra(
                    "INTENT_KEY_FROM",
                    it
                )
            }
            intentObj.searchKey?.let {
                putExtra(
                    "INTENT_KEY_SEARCH_KEY",
                    it
                )
            }
            intentObj.upEventFrom?.let {
                putExtra(
                    "INTENT_KEY_UP_EVENT_FROM",
                    it
                )
            }
            // the param bean is passed only for history today news
            if (intentObj.paramBean != null && intentObj.forceType == "historyToday") putExtra(
                "news_req_param_bean",
                intentObj.paramBean
            )
            putExtra(
                "news_from_new_id",
                intentObj.newsFromNewId
            )
            putExtra(
                "INTENT_KEY_PREFERENCE_ID",
                intentObj.preferenceId
            )
            putExtra(
                "INTENT_KEY_REPORT_READ_EVENT",
                intentObj.reportReadEvent
            )
            putExtra(
                "INTENT_KEY_PUSH_ACTION",
                intentObj.pushAction
            )
            intentObj.forceType?.let { putExtra("INTENT_KEY_FORCE_TYPE", it) }
            putExtra("INTENT_KEY_RECOMMEND_SOURCE", intentObj.recommendSource)
        }

    /**
     * A mutable holder that each entry point fills with apply. Defaults are 0 for ids and objType,
     * null for sources and labels, preferenceId -1, reportReadEvent true and recommendSource 0.
     */
    class IntentParams {
        var newsAutoId: Long = 0L
        var newsId: Long = 0L
        var fromSource: Int? = null
        var searchKey: String? = null
        var upEventFrom: String? = null
        var pushAction: Int = 0
        var reportReadEvent: Boolean = true
        var preferenceId = -1
        var paramBean: LoadParamBean? = null
        var newsFromNewId: Long = 0
        var forceType: String? = null
        var objType = 0
        var pushType: String? = null
        var recommendSource: Int = 0
    }

    /**
     * Lets a caller start the detail page through the Activity Result API and receive a news id
     * plus a recommend-context flag.
     */
    class NewsDetailContract : ActivityResultContract<IntentParams, Pair<Long, Boolean>>() {
        override fun createIntent(
            context: Context,
            input: IntentParams
        ): Intent {
            val intent = NewsDetailNavigator.createIntent(context, input)
            // Starting an activity from a non-Activity context, such as an application context,
            // requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }

        /**
         * resultCode is not checked: any returned intent is read, with -1 and false as defaults
         * for missing extras. A null intent yields (-1, false).
         */
        override fun parseResult(
            resultCode: Int,
            intent: Intent?
        ): Pair<Long, Boolean> {
            if (intent != null) {
                val newsId = intent.getLongExtra("intent_key_news_id", -1)
                val isFromRecommendContext = intent.getBooleanExtra(
                    "intent_result_key_feed_recommend_context",
                    false
                )
                return Pair(newsId, isFromRecommendContext)
            }
            return Pair(-1L, false)
        }

        override fun getSynchronousResult(
            context: Context,
            input: IntentParams
        ): ActivityResultContract.SynchronousResult<Pair<Long, Boolean>>? {
            // Returning null means a result is never produced without actually starting the
            // activity.
            return null
        }
    }
}

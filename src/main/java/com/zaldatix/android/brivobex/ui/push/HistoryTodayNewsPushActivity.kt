/*
 * Shows a full-screen "today in history" news card for a push, taking the news either from an FCM
 * payload cached as JSON in MMKV or from a local news id looked up in NewsRepository.
 * runAfterSetup first reads the cached JSON and the intent extras and finishes early when no news
 * can be found. It then parses the push config and, in a lifecycle coroutine, binds the card,
 * loads the news off the main thread, wires the click listeners and calls onFinished. The close,
 * blank-area, back and card-click paths all end in cancelNotificationAndFinish, and the open path
 * first starts MainActivity.
 */
package com.zaldatix.android.brivobex.ui.push

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.ui.push.BasePushActivity
import com.google.gson.reflect.TypeToken
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.PushConfig
import com.zaldatix.android.brivobex.ui.MainActivity
import app.push.notify.newPushIntent
import app.push.notify.newIntent
import com.tencent.mmkv.MMKV
import app.binding.ActivityHistoryTodayNewsPushBinding
import app.ui.task.PictureLoadingDrawable
import app.lifecycle.ImageLoader
import json.GsonProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.push.notify.EventTracker
import app.repository.offline.NewsRepository
import app.util.UpEventHelper
import app.util.setOnDebouncedClickListener

/**
 * History today news push activity
 *
 * @constructor Create empty History today news push activity
 */
class HistoryTodayNewsPushActivity : BasePushActivity() {

    private var pushConfig: PushConfig? = null
    private var newsId = 0L
    private var news: News? = null
    private var fromFcm = false
    private val viewBinding by lazy {
        ActivityHistoryTodayNewsPushBinding.inflate(layoutInflater)
    }
    private var historyTodayJson = ""
    private val repository by lazy { NewsRepository.instance }

    override fun createContentView(): ViewBinding = viewBinding

    override fun handleIntent(intent: Intent?) {

    }

    override fun getLayoutId(): Int = 0

    override fun runAfterSetup(onFinished: () -> Unit) {
        // Must run before loadNewsFromCache, which parses this field; a failed read leaves it
        // empty, which loadNewsFromCache treats as no news.
        historyTodayJson = try {
            MMKV.defaultMMKV().decodeString("history_today_news_json") ?: ""
        } catch (e: Exception) {
            e.toString()
            ""
        }
        fromFcm = intent.getBooleanExtra("KEY_PUSH_FROM_FCM", false)
        intent.getStringExtra("intent_key_push_id")
        newsId = intent.getLongExtra("intent_key_news_id", 0L)
        // FCM pushes carry the whole news in the cached JSON, while local pushes carry only an id.
        // finish() does not return from this method, so the setup below still runs while the
        // activity is finishing.
        if (fromFcm) {
            news = loadNewsFromCache()
            if (news == null) {
                cancelNotificationAndFinish()
            }
        } else {
            if (newsId == 0L) {
                // Invalid news id, cancel notification
                cancelNotificationAndFinish()
            }
        }

        // source tags the close-click events and is passed into the MainActivity intents built in
        // openNewsDetail.
        val origin = if (fromFcm) {
            "New_HistoryToday"
        } else {
            "New_HistoryToday_Local"
        }
        source = origin

        UpEventHelper.reportSimpleEvent("Sum_HistoryinToday_ActivityShow")
        val pushConfigJson = try {
            MMKV.defaultMMKV()
                .decodeString("key_daily_paper_config")
                ?: ""
        } catch (e: Exception) {
            e.toString()
            ""
        }
        // A missing or unparsable config leaves pushConfig null, so no blank-area listener is set
        // and onBackPressed does nothing.
        pushConfig = try {
            GsonProvider.getGson().fromJson(pushConfigJson, PushConfig::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }

        lifecycleScope.launch {
            viewBinding.apply {
                pushConfig?.apply {
                    unlockCloseMode = closePopWindowByUnlock
                    // closePopWindow 1 closes on a tap on the root view and 2 opens the news. With
                    // 0 no listener is set, and any other value sets a listener that does nothing.
                    if (closePopWindow != 0) {
                        notificationRoot.setOnDebouncedClickListener(ClosePopWindowListener(closePopWindow, this@HistoryTodayNewsPushActivity))
                    }
                }
                tvTitle.setText(getString(R.string.App_TodayInHistory))
                root.layoutParams = FrameLayout.LayoutParams(
                    screenWidth,
                    screenHeight
                )

                // On the FCM path the cached JSON is parsed again, replacing the news read
                // earlier. A null result leaves the title, content and cover views unset, but the
                // listeners are still wired.
                val historyTodayNews = withContext(Dispatchers.IO) {
                    news = if (fromFcm) {
                        loadNewsFromCache()
                    } else {
                        repository.getNewsById(newsId)
                    }
                    news
                }
                historyTodayNews?.apply {
                    tvNewsTitle.text = this.showTitle
                    tvNewsContent.text = this.content
                    ImageLoader.with(ivCover)
                        .load(this.cover)
                        .placeholder(
                            PictureLoadingDrawable(
                                ivCover.context
                            )
                        )
                        .into(ivCover)
                }
                // Close key user click
                ivClose.setOnDebouncedClickListener(CloseClickListener(this@HistoryTodayNewsPushActivity))

                // Open news user click
                cvHistoryToday.setOnDebouncedClickListener(OpenNewsClickListener(this@HistoryTodayNewsPushActivity))
                // Called only after the IO load and the listener wiring, so the base class sees a
                // fully bound view.
                onFinished()
            }
        }
    }

    /**
     * Converts the config's closePopWindow code into the action for a tap outside the card.
     */
    private class ClosePopWindowListener(val closePopWindow: Int, val activity: HistoryTodayNewsPushActivity) : Function1<View, Unit> {
        override fun invoke(view: View) {
            if (closePopWindow == 2) {
                openNewsDetail(activity)
            }
            if (closePopWindow == 1) {
                activity.trackCloseClick("Blank")
                activity.cancelNotificationAndFinish()
            }
        }
    }

    /**
     * super is never called, so back closes the screen only when a config exists and maskReturnKey
     * is 0; otherwise the press is ignored.
     */
    override fun onBackPressed() {
        pushConfig?.also {
            if (it.maskReturnKey == 0) {
                trackCloseClick("Back")
                cancelNotificationAndFinish()
            }
        }
    }

    private class OpenNewsClickListener(val activity: HistoryTodayNewsPushActivity) : Function1<View, Unit> {
        override fun invoke(view: View) {
            openNewsDetail(activity)
        }
    }

    private class CloseClickListener(val activity: HistoryTodayNewsPushActivity) : Function1<View, Unit> {
        override fun invoke(view: View) {
            activity.trackCloseClick("Close")
            activity.cancelNotificationAndFinish()
        }
    }

    /**
     * 10008 is the same notification id that openNewsDetail passes to newPushIntent.
     */
    fun cancelNotificationAndFinish() {
        EventTracker.cancelNotification(10008)
        finish()
    }

    /**
     * location is "Blank", "Back" or "Close", depending on which path closed the screen.
     */
    fun trackCloseClick(location: String) {
        UpEventHelper.reportEvent(
            "FullScreen_AC_Close_Click",
            "location", location,
            "From", source
        )
    }

    /**
     * Load news from cache
     */
    fun loadNewsFromCache(): News? {
        // The return null exits loadNewsFromCache directly. A Gson parse error, or a null result
        // failing the cast to News, is caught by runCatching and also yields null.
        return runCatching {
            if (TextUtils.isEmpty(historyTodayJson)) {
                return null
            }
            val gson = GsonProvider.getGson()
            gson.fromJson<News>(historyTodayJson, object : TypeToken<News>() {}.type) as News
        }.getOrNull()
    }

    companion object {
        /**
         * Open news detail
         */
        private fun openNewsDetail(activity: HistoryTodayNewsPushActivity) {
            // Even when news is null and no activity is started, the screen still cancels the
            // notification and finishes.
            UpEventHelper.reportSimpleEvent("Sum_HistoryinToday_ActivityClick")
            activity.dismissKeyguard()
            activity.news?.apply {
                // FCM news is reopened through a push intent that carries its own pushId, while
                // local news uses a plain intent that carries only the news and the source.
                val intent = if (activity.fromFcm) {
                    MainActivity.newPushIntent(
                        10008,
                        this.pushId,
                        24,
                        this,
                        "7",
                        activity.source,
                        0,
                        false
                    )
                } else {
                    MainActivity.newIntent(
                        this,
                        activity.source
                    )
                }
                activity.startActivity(intent)
            }
            activity.cancelNotificationAndFinish()
        }
    }
}

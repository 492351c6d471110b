/*
 * Shows a full-screen "listen news" push, either morning paper or top news, with up to three
 * headlines. The headlines come from one of two places: a news JSON string delivered by FCM, or
 * news ids cached in preferences and looked up in NewsRepository. runAfterSetup reads the intent
 * extras and stored data, picks the analytics source, then starts a coroutine. That coroutine
 * wires the click handlers, loads the news on the IO dispatcher, fills three fixed rows and calls
 * onFinished. Close, back and blank taps report a close event tagged with source, while activity
 * taps open NotifySplashActivity and finish.
 */
package com.zaldatix.android.brivobex.ui.push

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.ui.push.BasePushActivity
import app.ui.push.PushNewsListType
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.PushClickParameter
import app.push.notify.PushClickParameter
import com.zaldatix.android.brivobex.model.PushConfig
import com.zaldatix.android.brivobex.model.PushNews
import com.zaldatix.android.brivobex.ui.NotifySplashActivity
import com.tencent.mmkv.MMKV
import app.binding.ActivityDailyLayoutBinding
import app.lifecycle.ImageLoader
import java.util.ArrayList
import json.GsonProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.push.notify.EventTracker
import app.repository.offline.NewsRepository
import app.net.errors.UserSession
import app.startup2.NetworkUtils
import app.util.PrefsStore
import app.util.UpEventHelper
import app.util.setOnDebouncedClickListener

class ListenNewsPushActivity : BasePushActivity() {

    private val viewBinding by lazy {
        ActivityDailyLayoutBinding.inflate(layoutInflater)
    }
    /**
     * 1 means morning paper and any other value means top news; runAfterSetup overwrites this
     * default before it is read.
     */
    private var listenType: Int = 2
    private var pushConfig: PushConfig? = null
    /**
     * Holds the ids parsed from preferences and stays null until runAfterSetup runs; on a read
     * failure it keeps only the ids parsed before the failure.
     */
    private var cachedNews: ArrayList<Long>? = null
    /**
     * Shared accumulator that the IO block fills and returns as the list shown on screen.
     */
    private var pushNewsList: ArrayList<News> = ArrayList()
    private val newsDataSource: NewsRepository by lazy { NewsRepository.getInstance() }
    private var newsJson: String = ""
    private var pushFromFcm = false

    private var pushId: String = ""

    override fun runAfterSetup(onFinished: () -> Unit) {
        pushId = intent.getStringExtra("intent_key_push_id") ?: ""
        // A missing extra falls back to 1, so such a push is treated as morning paper.
        listenType = intent.getIntExtra("KEY_LISTEN_TYPE", 1)
        newsJson = PrefsStore.getString("morning_night_news_json")

        pushFromFcm = intent.getBooleanExtra("KEY_PUSH_FROM_FCM", false)
        val newsIntList = ArrayList<Long>()
        var tempValue = ""
        try {
            // Ids are stored one per key as "morning_night_news" plus an index, each holding a
            // JSON Long; an index of 3 reads keys 0, 1 and 2, and empty values are skipped.
            val indexSize = PrefsStore.getInt("morning_night_news_array_index")
            for (i in 0 until indexSize) {
                tempValue = PrefsStore.getString("morning_night_news$i")
                if (!TextUtils.isEmpty(tempValue)) {
                    newsIntList.add(
                        GsonProvider.getGson().fromJson(tempValue, object : TypeToken<Long>() {}.type)
                    )
                }
            }
        } catch (e: Throwable) {
            // Stored news ids could not be read: report the failure and clear them
            try {
                // Records the current user and the raw value that failed to parse, then removes
                // every indexed key and the index itself, so the next read starts from an empty
                // list.
                FirebaseCrashlytics.getInstance()
                    .setCustomKey("User", UserSession.getCurrentUser()?.toString() ?: "")
                FirebaseCrashlytics.getInstance()
                    .setCustomKey(
                        "Data",
                        "MMKV getArray key morning_night_news, tempValue ${tempValue}, class ${Long::class}"
                    )
                FirebaseCrashlytics.getInstance().recordException(e)
                val mmkv = MMKV.defaultMMKV()
                for (i in 0 until PrefsStore.getInt("morning_night_news_array_index")) {
                    mmkv.remove("morning_night_news$i")
                }
                mmkv.remove("morning_night_news_array_index")
            } catch (e: Exception) {
                e.toString()
            }
        }

        cachedNews = newsIntList
        // A missing config or a decode error gives "", which Gson turns into a null config; code
        // below then skips the pop-window rules and the back handling.
        val pushConfigJson: String = try {
            MMKV.defaultMMKV().decodeString("key_daily_paper_config") ?: ""
        } catch (e: Exception) {
            e.toString()
            ""
        }
        pushConfig = try {
            GsonProvider.getGson().fromJson(pushConfigJson, PushConfig::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        // FCM with type 1 gives ListenNews_MorningPaper and FCM with any other type gives
        // ListenNews_Topnews; local pushes get the same names with a _Local suffix.
        source =
            if (pushFromFcm) (if (listenType == 1) "ListenNews_MorningPaper" else "ListenNews_Topnews")
            else if (listenType == 1) "ListenNews_MorningPaper_Local" else "ListenNews_Topnews_Local"
        // Only local pushes depend on cached ids, because FCM pushes take their news from newsJson
        // instead.
        if (!pushFromFcm && (cachedNews.isNullOrEmpty())) {
            finish()
        }

        lifecycleScope.launch {
            viewBinding.let { binding ->

                binding.root.layoutParams = FrameLayout.LayoutParams(screenWidth, screenHeight)

                // closePopWindow 2 makes a root tap open the splash screen, 1 reports a "Blank"
                // close and finishes, and 0 installs nothing here.
                pushConfig?.let { config ->
                    unlockCloseMode = config.closePopWindowByUnlock
                    config.closePopWindow.let { popWindow ->
                        if (popWindow != 0) {
                            binding.notificationRoot.setOnDebouncedClickListener {
                                if (popWindow == 2) {
                                    jumpToSplash()
                                }
                                if (popWindow == 1) {
                                    trackCloseClick("Blank")
                                    finish()
                                }
                            }
                        }
                    }

                }

                binding.tvTitle.text =
                    getString(if (listenType == 1) R.string.App_Morning_Paper else R.string.App_Top_News)

                binding.ivClose.setOnDebouncedClickListener {
                    trackCloseClick("Close")
                    finish()
                }

                // A root tap reports a click event that depends on the listen type before opening
                // the splash screen.
                binding.notificationRoot.setOnDebouncedClickListener {
                    if (listenType == 1) {
                        UpEventHelper.reportSimpleEvent("Sum_ListenNewsMorning_ActivityClick")
                    } else {
                        UpEventHelper.reportSimpleEvent("Sum_ListenNewsTopnews_ActivityClick")
                    }
                    jumpToSplash()
                }
                // On the IO dispatcher, the FCM path parses newsJson into PushNews items, and the
                // local path fetches each cached id from the repository.
                val newsIdList: List<News?> = withContext(Dispatchers.IO) {
                    if (pushFromFcm) {
                        // runCatching turns malformed JSON into null, so a bad payload yields an
                        // empty list and all three rows end up hidden.
                        val pushNews: List<PushNews>? = runCatching {
                            if (!TextUtils.isEmpty(newsJson)) {
                                GsonProvider.getGson().fromJson<List<PushNews>>(newsJson, PushNewsListType().type)
                            } else {
                                null
                            }
                        }.getOrNull()

                        pushNews?.forEach {
                            pushNewsList.add(News().apply {
                                // The push id is converted to Long, and the single push image URL
                                // fills both imgUrl and thumbnailUrl.
                                this.newsId = it.newsId.toLong()
                                this.pushNewsType = it.newsType
                                this.pushGroup = it.group
                                this.resId = it.resId
                                this.title = it.title
                                this.imgUrl = it.imgUrl
                                this.thumbnailUrl = it.imgUrl
                            })
                        }

                        return@withContext pushNewsList
                    }
                    cachedNews?.forEach {
                        // Ids the repository cannot find are skipped, so fewer rows may show than
                        // ids were cached.
                        newsDataSource.getNewsById(it)?.let { news -> pushNewsList.add(news) }
                    } ?: return@withContext pushNewsList
                    pushNewsList
                }

                // Network state is checked once; when offline, the image views are left as they
                // are but the titles are still filled.
                val canLoadImages = NetworkUtils.isNetworkAvailable(applicationContext)
                binding.apply {
                    // The rows map to list indexes 0, 1 and 2, and any news past the third is
                    // ignored. A missing index hides its row, so a two-item list shows rows 1 and
                    // 2 and sets row 3 to GONE.
                    newsIdList.getOrNull(0)?.let {
                        viewBinding.llTop1.visibility = View.VISIBLE
                        if (canLoadImages) {
                            if (it.hasCover()) {
                                ImageLoader.with(binding.ivNews1)
                                    .load(it.cover)
                                    .placeholder(R.drawable.small_news_loading)
                                    .error(R.drawable.ic_hot_push)
                                    .into(binding.ivNews1)
                            } else {
                                // News without a cover gets the fallback push icon instead of a
                                // loaded image.
                                findViewById<ImageView>(R.id.iv_news_1)?.setImageResource(R.drawable.ic_hot_push)
                            }
                        }
                        binding.tvTitle1.text = it.title
                    } ?: run {
                        viewBinding.llTop1.visibility = View.GONE
                    }

                    newsIdList.getOrNull(1)?.let {
                        viewBinding.llTop2.visibility = View.VISIBLE
                        if (canLoadImages) {
                            if (it.hasCover()) {
                                ImageLoader.with(binding.ivNews2)
                                    .load(it.cover)
                                    .placeholder(R.drawable.small_news_loading)
                                    .error(R.drawable.ic_hot_push)
                                    .into(binding.ivNews2)
                            } else {
                                findViewById<ImageView>(R.id.iv_news_2)?.setImageResource(R.drawable.ic_hot_push)
                            }
                        }
                        binding.tvTitle2.text = it.title
                    } ?: run {
                        viewBinding.llTop2.visibility = View.GONE
                    }

                    newsIdList.getOrNull(2)?.let {
                        viewBinding.llTop3.visibility = View.VISIBLE
                        if (canLoadImages) {
                            if (it.hasCover()) {
                                ImageLoader.with(binding.ivNews3)
                                    .load(it.cover)
                                    .placeholder(R.drawable.small_news_loading)
                                    .error(R.drawable.ic_hot_push)
                                    .into(binding.ivNews3)
                            } else {
                                findViewById<ImageView>(R.id.iv_news_3)?.setImageResource(R.drawable.ic_hot_push)
                            }
                        }
                        binding.tvTitle3.text = it.title
                    } ?: run {
                        viewBinding.llTop3.visibility = View.GONE
                    }
                }
                // onFinished runs only after all three rows are filled; the show event below is
                // reported after it, inside the same coroutine.
                onFinished.invoke()
            }

            if (listenType == 1) {
                UpEventHelper.reportSimpleEvent("Sum_ListenNewsMorning_ActivityShow")
            } else {
                UpEventHelper.reportSimpleEvent("Sum_ListenNewsTopnews_ActivityShow")
            }
        }
    }

    /**
     * Back closes the screen only when a config exists and its maskReturnKey is 0. Otherwise the
     * press is consumed without calling super, so the screen stays open.
     */
    override fun onBackPressed() {
        pushConfig?.let {
            if (it.maskReturnKey == 0) {
                trackCloseClick("Back")
                finish()
            }
        }
    }

    /**
     * location is "Close", "Back" or "Blank" depending on the caller, and source tells the two
     * listen types and the FCM and local origins apart.
     */
    private fun trackCloseClick(location: String) {
        UpEventHelper.reportEvent("FullScreen_AC_Close_Click", "location", location, "From", source)
    }

    /**
     * Tracks event 10007 and calls dismissKeyguard before building the click parameter.
     */
    private fun jumpToSplash() {
        EventTracker.track(10007)
        dismissKeyguard()
        // The push code is "18" for morning paper and "19" for top news. It is passed along with
        // event 10007, source and pushId.
        val push = if (listenType == 1) "18" else "19"

        val intent = Intent(NewsApplication.getContext(), NotifySplashActivity::class.java)
        intent.putExtra(
            "intent_param_click",
            PushClickParameter(10007, 27, 0, source, push, pushId, isNotifyNotShow = true)
        )
        startActivity(intent)
        // Finishing after startActivity removes the push screen once the splash screen has been
        // requested.
        finish()
    }

    /**
     * The view comes from the lazily inflated binding, which runAfterSetup also uses to fill the
     * rows.
     */
    override fun createContentView(): ViewBinding {
        return viewBinding
    }

    /**
     * No layout resource is given because the content comes from createContentView.
     */
    override fun getLayoutId(): Int = 0

    /**
     * Intent extras are read in runAfterSetup instead.
     */
    override fun handleIntent(intent: Intent?) {}
}

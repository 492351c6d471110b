/*
 * Shows one news item for listening in ListenNewsPlayDialog, which sits over a transparent
 * activity window. start packs the id, type, source tag and auto-play flag into the intent. init
 * reads them back and then runs loadNews. With auto-play, loadNews rebuilds a list of ids from
 * MMKV, loads those rows from the database, hands them to AudioService and starts it; otherwise it
 * fetches the single item by id on the IO dispatcher. A failure, a missing item or dismissing the
 * dialog each finish the activity, and onResume and onPause switch the status bar styling back and
 * forth.
 */
package com.zaldatix.android.brivobex.ui.home.news

import app.util.UpEventHelper
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.selnetix.BaseActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.service.AudioService
import com.tencent.mmkv.MMKV
import app.binding.ActivityListenNewsFullPlayBinding
import app.cards.ListenNewsPlayDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.repository.offline.NewsRepository
import app.net.errors.UserSession
import json.GsonProvider

class ListenNewsFullPlayActivity : BaseActivity<ActivityListenNewsFullPlayBinding>() {

    companion object {
        internal const val INTENT_NEWS_ID = "intent_news_id"
        internal const val INTENT_FROM_KEY = "intent_from_key"
        internal const val INTENT_NEWS_TYPE = "intent_news_type"
        internal const val INTENT_AUTO_PLAY = "intent_init_data_key"

        /**
         * Every launch through start tags the source as "Banner_Listentonews", which init reports
         * with the show event. FLAG_ACTIVITY_NEW_TASK is added only for a non-Activity context,
         * because Android needs it to start an activity from outside an activity task.
         */
        fun start(
            context: Context,
            newsId: Long,
            newsType: Int,
            autoPlay: Boolean) {
            val intent = Intent(context, ListenNewsFullPlayActivity::class.java)
            intent.putExtra(INTENT_NEWS_ID, newsId)
            intent.putExtra(INTENT_NEWS_TYPE, newsType)
            intent.putExtra(INTENT_FROM_KEY, "Banner_Listentonews")
            intent.putExtra(INTENT_AUTO_PLAY, autoPlay)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            context.startActivity(intent)
        }

        /**
         * Always passes autoPlay false, so loadNews fetches only the one item by newsId and starts
         * no audio service.
         */
        fun startFromBanner(context: Context, newsId: Long, newsType: Int) {
            start(
                context = context,
                newsId = newsId,
                newsType = newsType,
                autoPlay = false
            )
        }
    }

    /**
     * A value of 0 counts as missing: init finishes at once when the extra is absent or 0.
     */
    private var newsId: Long = 0L
    /**
     * Filled by loadNews, either from AudioService.currentNews or from the repository; if it is
     * still null afterwards, the activity finishes.
     */
    private var news: News? = null
    private var fromKey: String? = null
    /**
     * A value of 2 selects the night cache keys and any other value selects the morning ones; it
     * also goes to AudioService.newsType and the dialog's playMode.
     */
    private var newsType: Int = 0

    /**
     * Lazy, so the database instance is fetched only on first use inside loadNews.
     */
    private val repository by lazy { NewsRepository(NewsDb.getInstance(NewsApplication.getAppContext())) }

    override fun createBinding(parent: ViewGroup?): ActivityListenNewsFullPlayBinding {
        return ActivityListenNewsFullPlayBinding.inflate(layoutInflater, parent, false)
    }

    override fun shouldShowToolbar(): Boolean = false

    override fun onViewsReady() {
        // do nothing
    }

    override fun init() {
        // A transparent background leaves the dialog as the only visible content above the screen
        // beneath.
        this.window.setBackgroundDrawableResource(android.R.color.transparent)

        newsId = intent.getLongExtra(INTENT_NEWS_ID, 0L)
        if (newsId == 0L) {
            finish()
            return
        }

        fromKey = intent.getStringExtra(INTENT_FROM_KEY)
        newsType = intent.getIntExtra(INTENT_NEWS_TYPE, 0)
        val autoPlay = intent.getBooleanExtra(INTENT_AUTO_PLAY, false)

        // A null source key is reported as an empty string.
        UpEventHelper.reportEventWithValue("ListeningPage_Show", "From", fromKey ?: "")

        // launchWhenCreated runs loadNews once the lifecycle is at least CREATED and suspends it
        // while below that state.
        lifecycleScope.launchWhenCreated {
            loadNews(autoPlay)
        }
    }

    override fun onPause() {
        super.onPause()

        // Undoes the onResume styling: color c1, and dark status bar icons unless the app is in
        // dark mode.
        applyStatusBarColor(this, ContextCompat.getColor(this, R.color.c1))
        if (!NewsApplication.isDarkMode()) {
            setLightStatusBar(false)
        }
    }

    override fun onResume() {
        super.onResume()

        // The layout flags let the window draw behind the status bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
        // This second assignment overrides the transparent one, so the bar ends up black at about
        // 80% opacity (alpha CC = 204/255).
        window.statusBarColor = Color.parseColor("#CC000000")
        setLightStatusBar(true)
    }

    private suspend fun loadNews(autoPlay: Boolean) {
        try {
            if (autoPlay) {
                val newsIds = ArrayList<Long>()
                // Both branches read the same MMKV layout and differ only in the key prefix.
                if (newsType == 2) {
                    val cacheKey = "night_news_cache"
                    var tempValue = ""
                    try {
                        val count = try {
                            // A list is stored as a count under "<prefix>_array_index" plus one
                            // entry per index; a count of 3 reads "night_news_cache0" to
                            // "night_news_cache2". If reading the count throws, it becomes 0 and
                            // the list stays empty.
                            MMKV.defaultMMKV().decodeInt("${cacheKey}_array_index")
                        } catch (e: Exception) {
                            e.toString()
                            0
                        }
                        for (i in 0 until count) {
                            tempValue = try {
                                MMKV.defaultMMKV().decodeString("$cacheKey$i") ?: ""
                            } catch (e: Exception) {
                                e.toString()
                                ""
                            }
                            // Missing or empty entries are skipped; each other entry is parsed as
                            // a JSON Long, and a parse failure jumps to the catch below.
                            if (!TextUtils.isEmpty(tempValue)) {
                                newsIds.add(GsonProvider.getGson().fromJson(tempValue, object : TypeToken<Long>() {}.type))
                            }
                        }
                    } catch (e: Throwable) {
                        // Report the broken cache and clear it
                        try {
                            // Records the user and the last raw value to Crashlytics, then deletes
                            // every entry key and the count, so the next read sees an empty list.
                            // Ids parsed before the failure stay in newsIds and are still used.
                            FirebaseCrashlytics.getInstance().setCustomKey("User", UserSession.getCurrentUser()?.toString() ?: "")
                            FirebaseCrashlytics.getInstance()
                                .setCustomKey("Data", "MMKV getArray key $cacheKey, tempValue $tempValue, class ${Long::class}")
                            FirebaseCrashlytics.getInstance().recordException(e)
                            val mmkv = MMKV.defaultMMKV()
                            val count = try {
                                MMKV.defaultMMKV().decodeInt("${cacheKey}_array_index")
                            } catch (ex: Exception) {
                                ex.toString()
                                0
                            }
                            for (i in 0 until count) {
                                mmkv.removeValueForKey("$cacheKey$i")
                            }
                            mmkv.removeValueForKey("${cacheKey}_array_index")
                        } catch (ex: Exception) {
                            ex.toString()
                        }
                    }
                } else {
                    // Same read-and-clean-up sequence as the night branch, under the morning
                    // prefix.
                    val cacheKey = "morning_news_cache"
                    var tempValue = ""
                    try {
                        val count = try {
                            MMKV.defaultMMKV().decodeInt("${cacheKey}_array_index")
                        } catch (e: Exception) {
                            e.toString()
                            0
                        }
                        for (i in 0 until count) {
                            tempValue = try {
                                MMKV.defaultMMKV().decodeString("$cacheKey$i") ?: ""
                            } catch (e: Exception) {
                                e.toString()
                                ""
                            }
                            if (!TextUtils.isEmpty(tempValue)) {
                                newsIds.add(GsonProvider.getGson().fromJson(tempValue, object : TypeToken<Long>() {}.type))
                            }
                        }
                    } catch (e: Throwable) {
                        // Report the broken cache and clear it
                        try {
                            // The morning cache is reported and cleared exactly as in the night
                            // branch.
                            FirebaseCrashlytics.getInstance().setCustomKey("User", UserSession.getCurrentUser()?.toString() ?: "")
                            FirebaseCrashlytics.getInstance()
                                .setCustomKey("Data", "MMKV getArray key $cacheKey, tempValue $tempValue, class ${Long::class}")
                            FirebaseCrashlytics.getInstance().recordException(e)
                            val mmkv = MMKV.defaultMMKV()
                            val count = try {
                                MMKV.defaultMMKV().decodeInt("${cacheKey}_array_index")
                            } catch (ex: Exception) {
                                ex.toString()
                                0
                            }
                            for (i in 0 until count) {
                                mmkv.removeValueForKey("$cacheKey$i")
                            }
                            mmkv.removeValueForKey("${cacheKey}_array_index")
                        } catch (ex: Exception) {
                            ex.toString()
                        }
                    }
                }

                // Runs even when newsIds is empty. The type and playlist are set on AudioService
                // before news is taken from its currentNews, and the service is started only after
                // that; dayTime falls back to 0 when there is no current item.
                val audioNewses = repository.db.newsDao().findNewsByIdList(newsIds)
                if (audioNewses != null) {
                    AudioService.newsType = newsType
                    AudioService.setPlayList(audioNewses)
                    news = AudioService.currentNews
                    AudioService.dayTime = news?.dayTime ?: 0L
                    startService(Intent(NewsApplication.getAppContext(), AudioService::class.java))
                }
            } else {
                // The single-item lookup runs on the IO dispatcher, and the result is assigned
                // back on the coroutine's original context.
                news = withContext(Dispatchers.IO) {
                    repository.getNewsById(newsId)
                }
            }
        } catch (e: Throwable) {
            // Any throw from either branch ends the activity without showing the dialog.
            finish()
            return
        }
        try {
            supportFragmentManager.isStateSaved

            // When no news was found, no dialog is shown and the activity finishes instead of
            // staying open on its transparent window.
            if (news == null) {
                finish()
            }
            news?.let {
                // If building or showing the dialog throws, onFailure finishes the activity
                // instead of leaving an empty transparent screen.
                runCatching {
                    ListenNewsPlayDialog()
                        .also {
                            dialog ->
                            dialog.news = it
                            // The dialog opens in a loading state only in auto-play mode, and
                            // playMode carries the same type that was given to AudioService.
                            dialog.isLoading = autoPlay
                            dialog.playMode = newsType
                            // Dismissing the dialog finishes the activity, so the transparent
                            // window never outlives it.
                            dialog.onDismissCallback = {
                                finish()
                            }
                        }.show(supportFragmentManager,
                        ListenNewsPlayDialog::class.java.toString()
                    )
                }.onFailure {
                    finish()
                }
            }
        } catch (e: Throwable) {
            // A throw outside the runCatching block also ends the activity.
            finish()
        }
    }
}

/*
 * Tracks a news reading session across foreground and background switches, keeps running totals in
 * MMKV and PrefsStore, and uploads read news and reading preferences. updateSessionForeground and
 * updateSessionBackground are the entry points; both start reportReadNews, which uploads stored
 * reads and then the top keyword and category tallies on an IO coroutine. recordReadNews adds
 * reads, keywords and categories under readLock on IO threads. The companion's foreground clock is
 * shared by every instance, while foregroundTime belongs to one instance, so background should be
 * reported on the instance that saw the foreground.
 */
package com.zaldatix.android.brivobex.model

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.network.event.PermissionStatusEvent
import com.zaldatix.android.brivobex.network.req.NewsReportReq
import com.tencent.mmkv.MMKV
import app.http.api.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import session.SessionIdProvider
import app.task.coroutines.TaskEnum
import app.task.coroutines.updateTaskItem
import app.util.NewsCoroutines.exceptionLogger as CoroutineErrorHandler
import app.util.DateHelper
import app.util.PrefsStore
import app.util.UpEventHelper
import java.util.concurrent.TimeUnit

/**
 * 新闻会话
 */
class NewsSession private constructor() {

    companion object {
        /**
         * KEY_READ_DURATION accumulates reading time from updateReadDuration and is zeroed after a
         * successful read report; MMKV_FOREGROUND_DURATION accumulates foreground time from
         * resetTaskForegroundTime.
         */
        const val KEY_READ_DURATION = "key_read_duration"
        const val MMKV_FOREGROUND_DURATION = "mmkv_foreground_duration"
        private const val MMKV_SDK_SESSION_COUNT = "mmkv_sdk_session_count"
        private const val MMKV_LAST_SDK_SESSION_ID = "mmkv_last_sdk_session_id"

        /** Guards the stored read list, which reads are added to and reports take from on IO threads. */
        private val readLock = Any()

        /**
         * Epoch ms when the current foreground stretch began; 0 means none yet, and then
         * resetTaskForegroundTime adds nothing.
         */
        private var mTaskForegroundTime: Long = 0

        fun updateTaskForegroundTime() {
            mTaskForegroundTime = System.currentTimeMillis()
            val logdate = DateHelper.formatDateTimeFull(mTaskForegroundTime)
        }

        /**
         * Adds readDuration to the stored total, e.g. stored 3000 plus 1200 gives 4200. A failed
         * read counts the stored value as 0, so the total restarts at readDuration; a failed write
         * is swallowed and this addition is lost.
         */
        fun updateReadDuration(readDuration: Long) {
            val readDurationMMKV = try {
                MMKV.defaultMMKV().decodeLong(KEY_READ_DURATION)
            } catch (e: Exception) {
                e.toString()
                0L
            }
            val newDuration = readDurationMMKV + readDuration
            try {
                val b = MMKV.defaultMMKV().encode(KEY_READ_DURATION, newDuration)
            } catch (e: Exception) {
                e.toString()
            }
        }

        /**
         * Adds the time since mTaskForegroundTime to the stored foreground total. Example: start
         * 10,000, now 70,000, stored 5,000 gives 65,000, and the ALIVE task gets 65,000.
         */
        fun resetTaskForegroundTime() {
            val currentTime = System.currentTimeMillis()
            if (mTaskForegroundTime > 0) {
                val inputLogDate = DateHelper.formatDateTimeFull(mTaskForegroundTime)
                val outputLogDate = DateHelper.formatDateTimeFull(currentTime)
                val foregroundTime = currentTime - mTaskForegroundTime
                // The start moves to now before the add, so a second call counts only the time
                // after this one.
                mTaskForegroundTime = System.currentTimeMillis()
                val afterLogDate = DateHelper.formatDateTimeFull(mTaskForegroundTime)
                // A negative stretch, from the clock moving back, is dropped, but the start has
                // already been reset.
                if (foregroundTime >= 0) {
                    val foregroundTimeMMKV = try {
                        MMKV.defaultMMKV().decodeLong(MMKV_FOREGROUND_DURATION)
                    } catch (e: Exception) {
                        e.toString()
                        0L
                    }
                    val totalForeground = foregroundTime + foregroundTimeMMKV
                    try {
                        val b = MMKV.defaultMMKV().encode(MMKV_FOREGROUND_DURATION, totalForeground)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    if (totalForeground != 0L) {
                        updateTaskItem(TaskEnum.ALIVE, totalForeground)
                    }
                }
            }
        }

        /**
         * Builds a new object on each call, so instance fields such as foregroundTime are not
         * shared between callers.
         */
        fun getInstance(): NewsSession {
            return NewsSession()
        }
    }

    var showNewDedicateTime = 0
    /**
     * Epoch ms when this instance last entered foreground; stays 0 until updateSessionForeground
     * runs.
     */
    private var foregroundTime: Long = 0L
    var id: Long = 0
    var hotWordNewsRequested = false

    /**
     * Splits the comma separated tags, trims each, and either bumps the matching KeywordReport or
     * appends one with count 1; blank tags are skipped. Example: tags "a, b,a" on an empty list
     * give a:2 and b:1.
     */
    private fun recordKeywords(news: News) {
        val tags = news.tags
        if (TextUtils.isEmpty(tags)) {
            return
        }

        // The whole list is read and written back on each call, so it relies on the caller holding
        // readLock.
        val array = PrefsStore.getList<KeywordReport>("session_keyword")
        val arr = array.toMutableList()
        val newsTags: List<String> = tags.trim().split(",")
        newsTags.forEach { keywordItem ->
            val keywordReportList = arr.filter { result -> result.keywords ==  keywordItem.trim() }
            if (keywordReportList.isNotEmpty()) {
                val keyword = keywordReportList[0]
                // Changes the object inside arr, so the putList below saves the new count.
                keyword.count += 1
            } else {
                if (!TextUtils.isEmpty(keywordItem.trim())) {
                    val keyword = KeywordReport(keywordItem.trim(), 1)
                    arr.add(keyword)
                }
            }
        }
        PrefsStore.putList("session_keyword", arr)
    }

    /**
     * Same tally as recordKeywords, keyed on categoryId, with no blank check, so every read news
     * counts once toward its category.
     */
    private fun recordCategory(news: News) {
        val array = PrefsStore.getList<CategoryReport>("session_category")
        val arr = array.toMutableList()
        val categoryId = news.categoryId
        val categoryReportList = arr.filter { result -> result.categoryId ==  categoryId}
        if (categoryReportList.isNotEmpty()) {
            val category = categoryReportList[0]
            category.count += 1
        } else {
            val category = CategoryReport(categoryId, 1)
            arr.add(category)
        }
        PrefsStore.putList("session_category", arr)
    }

    private fun reportReadNews() {
        CoroutineScope(Dispatchers.IO + CoroutineErrorHandler).launch {
            val readNews = PrefsStore.getList<SessionReadNews>("session_read_news")
            val readDuration = try {
                MMKV.defaultMMKV().decodeLong(KEY_READ_DURATION)
            } catch (e: Exception) {
                e.toString()
                0L
            }

            // With no stored reads, nothing is sent and the stored read duration is left as it is.
            if (readNews.isNotEmpty()) {
                val result = RetryStateHolder.instance.executeWithConfig {
                    reportNewsCount(NewsReportReq(readNews, readDuration))
                }
                // The reported reads are taken off the list and the duration is cleared only after
                // a successful report, so a failed upload is retried on the next foreground or
                // background; reads recorded while the report was in flight stay for the next one.
                if (result.exception == null && result.data != null) {
                    // Subtracts the reported counts from the current list. Example: the report
                    // held news 7 with count 2 and a read meanwhile raised it to 3, so 1 is kept;
                    // entries at 0 are dropped and entries added later stay unchanged.
                    synchronized(readLock) {
                        val leftReadNews = PrefsStore.getList<SessionReadNews>("session_read_news")
                        leftReadNews.forEach { left ->
                            readNews.find { it.newsId == left.newsId }?.let { left.count -= it.count }
                        }
                        PrefsStore.putList("session_read_news", leftReadNews.filter { it.count > 0 })
                    }
                    PrefsStore.putLong(KEY_READ_DURATION, 0L)
                }
            }

            val keywordsArray = PrefsStore.getList<KeywordReport>("session_keyword")
            // Sends at most the 10 highest counts; sortedByDescending is stable, so ties keep
            // their stored order.
            val keyList = keywordsArray.sortedByDescending { it.count }.take(10)

            val categoryArray = PrefsStore.getList<CategoryReport>("session_category")
            val categories = categoryArray.sortedByDescending { it.count }.take(10)

            // When both tallies are empty there is nothing to report and no upload is made.
            if (keyList.isEmpty() && categories.isEmpty()) {
                return@launch
            }

            RetryStateHolder.instance.executeWithConfig {
                reportNewsPreferences(KeywordCategoryReport(keyList, categories))
            }
            // Both tallies start over once the preference upload has been made.
            PrefsStore.putList("session_keyword", mutableListOf<KeywordReport>())
            PrefsStore.putList("session_category", mutableListOf<CategoryReport>())
        }
    }

    /**
     * Counts SDK sessions: the stored count rises when the session id differs from the last stored
     * non-zero id and the first open was under 90 days ago. The current id is stored every time,
     * so the first call only records it. Example: last id 5, now 6, installed 10 days ago, count
     * goes up by one.
     */
    fun googleAdSessionStartEvent(activity: Activity) {
        val lastSdkSessionId = PrefsStore.getLong(MMKV_LAST_SDK_SESSION_ID, 0)
        val sdkSessionId = SessionIdProvider.getSessionId()
        val currentTimeMillis = System.currentTimeMillis()
        val installTime = PrefsStore.getLong("first_open_app_time", 0)
        val sdkSessionCount = PrefsStore.getIntOrDefault(MMKV_SDK_SESSION_COUNT, 0)
        // If first_open_app_time is missing it reads 0, the difference is the whole epoch time,
        // and this is false.
        val threeMouth =
            currentTimeMillis - PrefsStore.getLong(
                "first_open_app_time",
                0
            ) < TimeUnit.DAYS.toMillis(90)

        if (lastSdkSessionId != sdkSessionId && lastSdkSessionId != 0L && threeMouth) {
            val count = sdkSessionCount + 1
            PrefsStore.putInt(MMKV_SDK_SESSION_COUNT, count)
        }
        PrefsStore.putLong(MMKV_LAST_SDK_SESSION_ID, sdkSessionId)
    }

    /**
     * A null news is ignored; everything else is done on an IO coroutine under readLock, so it can
     * interleave with the report's own locked update.
     */
    fun recordReadNews(news: News?, publishTime: Long) {

        if (news == null) {
            return
        }

        CoroutineScope(Dispatchers.IO + CoroutineErrorHandler).launch {
            synchronized(readLock) {
                val newsId = news.newsId

                val array = PrefsStore.getList<SessionReadNews>("session_read_news")
                if (array.isNotEmpty()) {
                    val arr = array
                    val newsReadList = arr.filter { result -> result.newsId == newsId }
                    if (newsReadList.isEmpty()) {
                        // A first read stores count 1 with the given publishTime.
                        val read = SessionReadNews(newsId, 1, publishTime)
                        arr.add(read)
                    } else {
                        val read = newsReadList[0]
                        read.count += 1
                        // A repeat read bumps the count and sets readTime to now in epoch seconds;
                        // publishTime is only used when an entry is created.
                        read.readTime = System.currentTimeMillis() / 1000
                    }
                    PrefsStore.putList("session_read_news", arr)
                } else {
                    //do not have read news this session
                    val arr = mutableListOf<SessionReadNews>()
                    val read = SessionReadNews(newsId, 1, publishTime)
                    arr.add(read)
                    PrefsStore.putList("session_read_news", arr)
                }

                // These run after the read list is saved, under the same lock, so other read records
                // do not rewrite the same keys meanwhile (the report clears them without it).
                recordKeywords(news)
                recordCategory(news)
            }
        }
    }

    /**
     * When coarse location is not granted and more than one day has passed since install, sets
     * show_foryou_location_item to true. A failed read counts as false, so the flag is written.
     */
    private fun updateFoYouLocation() {
        val permission = ContextCompat.checkSelfPermission(
            NewsApplication.app,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val days = DateHelper.daysSinceInstall
        if (permission == PackageManager.PERMISSION_GRANTED || days <= 1) {
            return
        }
        val showForyouLocationItem = try {
            MMKV.defaultMMKV().decodeBool("show_foryou_location_item", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        if (!showForyouLocationItem) {
            try {
                val b = MMKV.defaultMMKV().encode("show_foryou_location_item", true)
            } catch (e: Exception) {
                e.toString()
            }
        }
    }

    /**
     * Ends a foreground stretch: reports pending reads, checks permission status, stores the
     * background time and adds this stretch to key_session_time. If this instance never saw
     * foreground, foregroundTime is 0 and r equals the whole epoch time.
     */
    fun updateSessionBackground() {
        showNewDedicateTime = 0
        reportReadNews()
        val u = System.currentTimeMillis()
        PermissionStatusEvent.checkPermissonStatus()
        PermissionStatusEvent.checkNoticePermissonStatus()
        PrefsStore.putLong("key_last_background_time", u)
        val t = PrefsStore.getLong("key_session_time", 0)
        val r = u - foregroundTime

        // Updates the shared foreground total separately from key_session_time, which uses this
        // instance's foregroundTime.
        resetTaskForegroundTime()

        val totalTime = t + r
        PrefsStore.putLong("key_session_time", totalTime)

        val installTime = PrefsStore.getLong("first_open_app_time", 0)
        // True only within 24 hours of first_open_app_time.
        val isFirstDayUser = u - installTime < TimeUnit.HOURS.toMillis(24)  //only first day use app
        if (isFirstDayUser) {
            val st = TimeUnit.MILLISECONDS.toMinutes(t)
            val rt = TimeUnit.MILLISECONDS.toMinutes(totalTime)
            // Walks every whole minute crossed after the stored total up to the new one, so a
            // milestone passed inside one long stretch still fires. Example: t = 1.5 min,
            // totalTime = 7 min gives minutes 2..7, logging the 2, 4 and 6 minute events.
            for (time in st + 1..rt) {
                when (time) {
                    2L -> {
                        UpEventHelper.logAppsFlyerEvent("News_Session_0200")
                    }
                    4L -> {
                        UpEventHelper.logAppsFlyerEvent("News_Session_0400")
                    }
                    6L -> {
                        UpEventHelper.logAppsFlyerEvent("News_Session_0600")
                    }
                    8L -> {
                        UpEventHelper.logAppsFlyerEvent("News_Session_0800")
                    }
                }
            }
        }

        updateFoYouLocation()
    }

    /**
     * Starts both foreground clocks and pushes the stored foreground total into the ALIVE task. It
     * then reports pending reads and counts a new session after a long enough gap.
     */
    fun updateSessionForeground() {
        showNewDedicateTime = 0
        foregroundTime = System.currentTimeMillis()
        updateTaskForegroundTime()
        // This local shadows the field, which already holds the new start time; the stored total
        // is read here through PrefsStore.
        val foregroundTime = PrefsStore.getLong(MMKV_FOREGROUND_DURATION, 0L)
        if (foregroundTime != 0L) {
            updateTaskItem(TaskEnum.ALIVE, foregroundTime)
        }
        reportReadNews()
        val u = System.currentTimeMillis()
        val lastBackgroundTime = PrefsStore.getLong("key_last_background_time", 0)
        // Counts a new session only after more than 30 minutes in background. Example: background
        // at 12:00, foreground at 12:20 does not count, at 12:31 it does; a missing background
        // time reads 0 and always counts.
        if (u - lastBackgroundTime > TimeUnit.MINUTES.toMillis(30)) { //more than 30 mins away background

            val count = PrefsStore.getLong("key_session_times", 0)
            val newCount = count + 1
            PrefsStore.putLong("key_session_times", newCount)

            val installTime = PrefsStore.getLong("first_open_app_time", 0)
            val isFirstDayUser = u - installTime < TimeUnit.HOURS.toMillis(24)  //only first day use app
            if (isFirstDayUser) {
                // Session counts 2 to 5 each log one event, and only for first-day users; the
                // first session and counts above 5 log nothing.
                when (newCount) {
                    2L -> {
                        UpEventHelper.logAppsFlyerEvent("News_SessionTimes_0200")
                    }
                    3L -> {
                        UpEventHelper.logAppsFlyerEvent("News_SessionTimes_0300")
                    }
                    4L -> {
                        UpEventHelper.logAppsFlyerEvent("News_SessionTimes_0400")
                    }
                    5L -> {
                        UpEventHelper.logAppsFlyerEvent("News_SessionTimes_0500")
                    }
                }
            }

        }
    }

}

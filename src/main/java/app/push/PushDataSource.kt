/*
 * Serves pushed news to notification callers from a local push-news table in NewsRepository, and
 * refills that table from the network through RetryStateHolder. Resident pushes come from the
 * database while the last fetch time saved in MMKV falls within the configured interval plus a
 * random jitter. Otherwise the server is paged with a token until a batch actually inserts rows.
 * The instance fields pushToken and pullIntervalMinutes are shared by every call, and the token is
 * also saved under key_resident_push_token so paging resumes after a restart. cleanCache resets
 * all of this, and daily top news is fetched separately, with its first three ids saved to
 * PrefsStore.
 */
package app.push

import app.util.BlockUserHelper
import app.util.PrefsStore
import app.util.TtsUtil
import app.fcm.FcmNotifyManager
import app.location.CityLocator
import app.repository.offline.NewsRepository
import app.net.errors.RetryStateHolder
import app.http.api.ErrorPredicate
import app.http.api.RequestOptions
import json.GsonProvider
import app.news.NewsSelector
import androidx.core.app.NotificationManagerCompat
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.PushReq
import com.zaldatix.android.brivobex.network.rsp.AppConfig
import com.zaldatix.android.brivobex.network.rsp.ListenNewsListInfo
import com.tencent.mmkv.MMKV
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList

class PushDataSource {
    /**
     * Clears the in-memory token and both MMKV token keys, so the next network request starts with
     * an empty token. Each key is written in its own try, so a failure on the first write does not
     * stop the second.
     */
    fun clearPushTokens() {
        pushToken = ""
        try {
            MMKV.defaultMMKV().encode("key_news_push_token", "")
        } catch (e: Exception) {
            e.toString()
        }
        try {
            MMKV.defaultMMKV().encode("key_resident_push_token", "")
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * Shared repository; every push-table read, insert and mark-shown in this class goes through
     * it.
     */
    val repository = NewsRepository.instance
    /**
     * Random jitter in minutes added to the configured pull interval. The value 0 means none has
     * been chosen yet: getResidentNews then picks 1..59, and a successful insert sets it back to
     * 0.
     */
    var pullIntervalMinutes: Int = 0
    /**
     * Paging token from the latest resident response, kept in step with key_resident_push_token in
     * MMKV.
     */
    var pushToken: String = ""

    /**
     * Full reset: cancels notification 10002, drops the TTS references, clears the tokens and both
     * fetch times, then the FCM push cache and the repository.
     */
    suspend fun cleanCache() {
        NotificationManagerCompat.from(NewsApplication.instance).cancel(10002)
        TtsUtil.tts = null
        TtsUtil.listener = null
        clearPushTokens()
        pullIntervalMinutes = 0
        try {
            // A fetch time of 0 makes the next interval check in getResidentNews fail, which
            // forces a network fetch.
            MMKV.defaultMMKV().encode("last_resident_push_data_fetch_time", 0L)
        } catch (e: Exception) {
            e.toString()
        }
        try {
            MMKV.defaultMMKV().encode("last_normal_push_data_fetch_time", 0L)
        } catch (e: Exception) {
            e.toString()
        }
        FcmNotifyManager.cleanFcmPushCache()
        repository.clearAll()
    }

    /**
     * Retention days are read from the stored app config only once;
     * NewsApplication.cachedFinishDelay == -1 means they have not been loaded yet.
     */
    suspend fun deleteExpiredNews() {
        val currentTimeMillis = System.currentTimeMillis()
        // 获取应用配置中的缓存保留天数
        if (NewsApplication.cachedFinishDelay == -1) {
            val config = try {
                var jsonString = ""
                try {
                    MMKV.defaultMMKV().decodeString("key_app_config")?.let { jsonString = it }
                } catch (e: Exception) {
                    e.toString()
                }
                // Gson returns null for an empty string, so a missing config key leads to the
                // 7-day default, as does a parse exception.
                GsonProvider.getGson().fromJson(jsonString, AppConfig::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            NewsApplication.cachedFinishDelay = config?.clearCacheDays ?: 7
        }

        // 计算截止时间并删除过期新闻
        val expirationDate = currentTimeMillis - NewsApplication.cachedFinishDelay * 86400000L
        repository.database.newsDao().deleteNewsBefore(expirationDate)
    }

    /**
     * Chooses between serving from the local table and fetching from the network, based on how old
     * the last resident fetch is and whether local rows exist.
     */
    suspend fun getResidentNews(callback: ResultCallback<News>) {
        val newsList = repository.getPushNewsList()
        val currentTime = System.currentTimeMillis()
        val lastFetchTime = try {
            // MMKV returns 0 for a missing key, so a first run always counts as stale.
            MMKV.defaultMMKV().decodeLong("last_resident_push_data_fetch_time")
        } catch (e: Exception) {
            e.toString()
            0L
        }
        if (pullIntervalMinutes == 0) {
            // until excludes 60, so the jitter is 1..59 minutes.
            pullIntervalMinutes = (1 until 60).random()
        }
        if (NewsApplication.cachedPushInterval == -1) {
            val config = try {
                val jsonString = try {
                    MMKV.defaultMMKV().decodeString("key_app_config") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                GsonProvider.getGson().fromJson(jsonString, AppConfig::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            // Falls back to 60 minutes when the config is missing or cannot be parsed.
            NewsApplication.cachedPushInterval = config?.pushNewsPullInterval ?: 60
        }
        // Example: interval 60 and jitter 15 give a threshold of 75 * 60000 = 4,500,000 ms. A
        // fetch made 30 minutes ago with rows still in the table is served from the database.
        if (currentTime - lastFetchTime < (NewsApplication.cachedPushInterval + pullIntervalMinutes) * 60000 &&
            !newsList.isNullOrEmpty()
        ) {
            // 在配置的时间间隔内且本地有数据，从本地获取静默推送新闻
            getResidentPushNewsFromDb(callback)
        } else {
            // 超过配置的时间间隔或本地无数据，从网络获取新数据并获取一条静默推送新闻
            pushToken = try {
                MMKV.defaultMMKV().decodeString("key_resident_push_token") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            // The network path sends the saved token, so paging continues from where the last
            // response left off.
            getResidentNewsData(PushReq(pushToken), callback)
        }
    }

    /**
     * Prefetch version of getResidentNewsData with no callback. It runs the same paging loop but
     * reports nothing.
     */
    private suspend fun getResidentNewsDataOnly() {
        pushToken = try {
            MMKV.defaultMMKV().decodeString("key_resident_push_token") ?: ""
        } catch (e: Exception) {
            e.toString()
            ""
        }
        val pushReq = PushReq(pushToken)
        val result = RetryStateHolder.instance.executeWithConfig {
            getResidentPushNews(pushReq)
        }
        val response = result.data
        // On failure it returns without touching the table, the token or the fetch time.
        if (result.exception != null || response == null) {
            return
        }
        val pageResponse = response.data ?: return
        var insertedCount = 0
        // The new token is stored before the list is checked, so the next page request continues
        // from this response.
        pushToken = pageResponse.token
        try {
            MMKV.defaultMMKV().encode("key_resident_push_token", pushToken)
        } catch (e: Exception) {
            e.toString()
        }
        // Blocked news is dropped before insert. If every item is blocked, the list is empty and
        // the existing table is kept.
        val newsList = pageResponse.list?.filterNot { news ->
            BlockUserHelper.isNewsBlocked(news)
        }
        if (!newsList.isNullOrEmpty()) {
            // Old push rows are replaced only when there is something to insert.
            repository.clearPushNews()
            insertedCount = repository.insertPushNews(1, newsList)
        }
        // If nothing was inserted but the server returned a token, the next page is requested.
        // This repeats until a page inserts rows or the token comes back empty.
        if (insertedCount == 0) {
            if (!pageResponse.token.isNullOrEmpty()) {
                pushReq.token = pushToken
                getResidentNewsDataOnly()
            }
        } else {
            pullIntervalMinutes = 0 // 重置为0，下次判断时重新生成随机间隔
            // 更新最后一次拉取常驻消息的时间
            try {
                MMKV.defaultMMKV().encode("last_resident_push_data_fetch_time", System.currentTimeMillis())
            } catch (e: Exception) {
                e.toString()
            }
        }
    }

    /**
     * Fetches a resident page and, once rows are inserted, answers the callback with the first
     * stored row. Empty pages are followed by recursing with the returned token.
     */
    private suspend fun getResidentNewsData(pushReq: PushReq, callback: ResultCallback<News>?) {
        val result = RetryStateHolder.instance.executeWithConfig {
            getResidentPushNews(pushReq)
        }
        val response = result.data
        if (result.exception != null || response == null) {
            callback?.onFailure()
            return
        }
        val pageResponse = response.data ?: return
        var insertedCount = 0
        pushToken = pageResponse.token
        // The jitter is reset on any successful response here, even before the insert result is
        // known.
        pullIntervalMinutes = 0
        try {
            MMKV.defaultMMKV().encode("key_resident_push_token", pushToken)
        } catch (e: Exception) {
            e.toString()
        }
        val newsList = pageResponse.list?.filterNot { news ->
            BlockUserHelper.isNewsBlocked(news)
        }
        if (!newsList.isNullOrEmpty()) {
            repository.clearPushNews()
            insertedCount = repository.insertPushNews(1, newsList)
        }
        if (insertedCount == 0) {
            if (pageResponse.token.isNotEmpty()) {
                pushReq.token = pushToken
                // Recurses with the same request object, now carrying the new token.
                getResidentNewsData(pushReq, callback)
            } else {
                callback?.onFailure()
            }
        } else {
            pullIntervalMinutes = 0 // 重置为0，下次判断时重新生成随机间隔
            // 更新最后一次拉取常驻消息的时间
            try {
                MMKV.defaultMMKV().encode("last_resident_push_data_fetch_time", System.currentTimeMillis())
            } catch (e: Exception) {
                e.toString()
            }
            // Serves the callback from the freshly stored table, so it gets the same row selection
            // as the database path.
            getResidentPushNewsFromDb(callback)
        }
    }

    /**
     * Returns the first stored push row and marks it shown before the callback gets it.
     */
    private suspend fun getResidentPushNewsFromDb(callback: ResultCallback<News>?) {
        val newsList = repository.getPushNewsList()
        if (newsList.isNullOrEmpty()) {
            callback?.onFailure()
        } else {
            val news = newsList[0]
            repository.markPushShown(news.newsId)
            callback?.onSuccess(news)

            // 本地只剩这一条时，预先拉取下一批数据
            if (newsList.size == 1) {
                getResidentNewsDataOnly()
            }
        }
    }

    /**
     * Returns up to 5 stored push rows, or goes to the network when fewer than 3 are stored. A
     * null list counts as 0 here.
     */
    suspend fun getChargeNewsList(callback: ResultCallback<List<News>>) {
        val volume = 5
        var remaining = volume
        val newsList = ArrayList<News>()
        val archiveNewsList = repository.getPushNewsList()
        if ((archiveNewsList?.size ?: 0) < 3) {
            val token = try {
                MMKV.defaultMMKV().decodeString("key_resident_push_token") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            pushToken = token
            getChargeNewsData(PushReq(pushToken), callback)
        } else {
            if (archiveNewsList == null) {
                callback.onSuccess(newsList)
                return
            }
            // Example: with 8 stored rows, the first 5 are marked shown and returned.
            for (news in archiveNewsList) {
                if (remaining <= 0) break
                repository.markPushShown(news.newsId)
                newsList.add(news)
                remaining--
            }
            callback.onSuccess(newsList)
        }
    }

    /**
     * One-off request built from the current service city, the scene and an optional news id, with
     * an empty token. It does not use the paging token.
     */
    suspend fun getRetainPush(callback: ResultCallback<News>, scene: Int, newsId: Long?) {
        RetryStateHolder.instance.collectFlow(
            RetryStateHolder.instance.requestFlow {
                val params = HashMap<String, Any>()
                params["city_id"] = CityLocator.current().serviceCityId
                if (newsId != null) {
                    params["news_id"] = newsId
                }
                params["scene"] = scene
                params["token"] = ""
                if (newsId != null) {
                    params["news_id"] = newsId
                }
                getRetainPushNews(params)
            },
            RequestOptions(true, object : ErrorPredicate {
                // The predicate matches only CancellationException; on the JVM this is the same
                // type that coroutine cancellation throws.
                override fun test(e: Throwable): Boolean = e is CancellationException
            }),
            { callback.onFailure() }
        ) { pageResponse ->
            val news = NewsSelector.selectNews(pageResponse?.list, "relateNews", "relate_news")
            // The selected item is stored in the news table before it is marked shown. The
            // callback is invoked only when an item is selected.
            if (news != null) {
                repository.insertNews(news)
                repository.markPushShown(news.newsId)
                callback.onSuccess(news)
            }
        }
    }

    /**
     * Pages through resident push data until a page inserts at least 3 rows, matching the
     * threshold in getChargeNewsList, or until the token runs out.
     */
    suspend fun getChargeNewsData(pushReq: PushReq, callback: ResultCallback<List<News>>?) {
        val result = RetryStateHolder.instance.executeWithConfig {
            getResidentPushNews(pushReq)
        }
        val response = result.data
        if (result.exception != null || response == null) {
            callback?.onFailure()
            return
        }
        val pageResponse = response.data ?: return
        var insertedCount = 0
        pushToken = pageResponse.token
        try {
            MMKV.defaultMMKV().encode("key_resident_push_token", pushToken)
        } catch (e: Exception) {
            e.toString()
        }
        val newsList = pageResponse.list?.filterNot { news ->
            BlockUserHelper.isNewsBlocked(news)
        }
        if (!newsList.isNullOrEmpty()) {
            repository.clearPushNews()
            insertedCount = repository.insertPushNews(1, newsList)
        }
        if (insertedCount >= 3) {
            pullIntervalMinutes = 0 // 重置为0，下次判断时重新生成随机间隔
            // 更新最后一次拉取常驻消息的时间
            try {
                MMKV.defaultMMKV().encode("last_resident_push_data_fetch_time", System.currentTimeMillis())
            } catch (e: Exception) {
                e.toString()
            }
            val archiveNewsList = repository.getPushNewsList()
            if (archiveNewsList.isNullOrEmpty()) {
                callback?.onFailure()
            } else {
                val chargeNewsList = ArrayList<News>()
                for (news in archiveNewsList) {
                    // Only the first 5 rows are marked shown and returned; the loop still walks
                    // the rest without acting on them.
                    if (chargeNewsList.size < 5) {
                        repository.markPushShown(news.newsId)
                        chargeNewsList.add(news)
                    }
                }
                callback?.onSuccess(chargeNewsList)
            }
        } else {
            // Each recursive page that has items clears the table again. Example: page 1 inserts 2
            // rows with token t2, then page 2 inserts 4, and those 4 are returned.
            if (pageResponse.token.isNotEmpty()) {
                pushReq.token = pushToken
                getChargeNewsData(pushReq, callback)
            } else {
                // On the last page, with no token, it accepts 1 or 2 inserted rows rather than
                // failing.
                if (insertedCount != 0) {
                    pullIntervalMinutes = 0 // 重置为0，下次判断时重新生成随机间隔
                    // 更新最后一次拉取常驻消息的时间
                    try {
                        MMKV.defaultMMKV().encode("last_resident_push_data_fetch_time", System.currentTimeMillis())
                    } catch (e: Exception) {
                        e.toString()
                    }
                    val archiveNewsList = repository.getPushNewsList()
                    if (archiveNewsList.isNullOrEmpty()) {
                        callback?.onFailure()
                    } else {
                        val chargeNewsList = ArrayList<News>()
                        for (news in archiveNewsList) {
                            if (chargeNewsList.size < 5) {
                                repository.markPushShown(news.newsId)
                                chargeNewsList.add(news)
                            }
                        }
                        callback?.onSuccess(chargeNewsList)
                    }
                } else {
                    callback?.onFailure()
                }
            }
        }
    }

    /** type 为 2 时缓存为夜间新闻，否则缓存为早间新闻 */
    suspend fun getDailyTopNewsList(type: Int, callback: ResultCallback<ListenNewsListInfo>) {
        // Requests the daily top list for the given type, stores its first three items and records
        // their ids in PrefsStore.
        val result = RetryStateHolder.instance.executeWithConfig {
            val params = HashMap<String, Any>()
            params["type"] = type
            getDailyTopNewsList(params)
        }
        val response = result.data
        if (result.exception != null || response == null) {
            callback.onFailure()
            return
        }
        // Both a null list and an empty list fail here.
        if (response.data?.dailyTopNews?.list.isNullOrEmpty()) {
            callback.onFailure()
            return
        }
        val dailyNews = response.data?.dailyTopNews ?: return
        val newsList = dailyNews.list
        if (newsList == null) {
            callback.onFailure()
            return
        }
        if (newsList.isEmpty()) {
            callback.onSuccess(dailyNews)
            return
        }
        val morningNightNewsIds = ArrayList<Long>()
        // Only indices 0..2 are saved, and each is stamped with the list's dayTime before the
        // save.
        newsList.forEachIndexed { index, news ->
            if (index < 3) {
                news.dayTime = dailyNews.dayTime
                repository.saveNews(news, false, false)
                // The id is read back from the repository, so only news that is actually stored
                // has its id recorded.
                val cachedNews = repository.getNewsById(news.newsId)
                cachedNews?.newsId?.let { morningNightNewsIds.add(it) }
            }
        }
        // The same ids go to the shared key and to the night key when type == 2, or to the morning
        // key for any other type.
        PrefsStore.putList("morning_night_news", morningNightNewsIds)
        if (type == 2) {
            PrefsStore.putList("night_news_cache", morningNightNewsIds)
        } else {
            PrefsStore.putList("morning_news_cache", morningNightNewsIds)
        }
        // The flag is set to false after every successful fetch through this method.
        PrefsStore.putBoolean("morning_night_news_from_fcm", false)
        callback.onSuccess(dailyNews)
    }

    companion object {
        /**
         * Eager single instance, so all callers share pushToken and pullIntervalMinutes.
         */
        val instance = PushDataSource()

        private val copyOnWriteList = CopyOnWriteArrayList<Any>()

    }
}

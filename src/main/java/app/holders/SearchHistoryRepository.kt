/*
 * Loads and caches content for pushes and news categories, each request going through
 * RetryStateHolder.instance.executeWithConfig and its result cast to BaseResponse before the
 * payload is read. The history-today path stores the first returned item through NewsRepository
 * and reports a ShowFail event with a failure code whenever nothing can be shown. The crime-report
 * path returns the report cached in MMKV first and requests one only when that cache is empty or
 * unreadable. Category lists are read from indexed MMKV keys, refreshed from the network at most
 * once per 86400 seconds, and rebuilt from a bundled asset when both caches are empty.
 */
package app.holders

import android.text.TextUtils
import app.fcm.FcmFailCode
import json.GsonProvider
import app.location.CityLocator
import app.location.RegionHelper
import app.net.errors.RetryStateHolder
import app.net.errors.UserSession
import app.repository.offline.NewsRepository
import app.util.PreferenceStore
import app.util.PrefsStore
import app.util.UpEventHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.CrimeReportReq
import com.zaldatix.android.brivobex.network.req.HistoryTodayNewsResponse
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.zaldatix.android.brivobex.network.rsp.CirmeReportPush
import com.zaldatix.android.brivobex.network.rsp.NewsCategoriesLocal
import com.zaldatix.android.brivobex.network.rsp.NewsCategoriesResponse
import com.zaldatix.android.brivobex.network.rsp.NewsCategory
import com.zaldatix.android.brivobex.network.rsp.NewsTopCategory
import com.tencent.mmkv.MMKV

/**
 * Holds no state of its own beyond the NewsRepository handle, so every call reads MMKV afresh.
 */
class SearchHistoryRepository {

    /**
     * Destination for the history-today item; insert and lookup both go through it.
     */
    private val dataSource = NewsRepository.instance

    companion object {
        private var instance: SearchHistoryRepository? = null
        
        /**
         * Creates the instance on first call and returns that same instance on every later call.
         */
        fun getInstance(): SearchHistoryRepository {
            if (instance == null) {
                instance = SearchHistoryRepository()
            }
            return instance!!
        }

        /**
         * Returns null when no cached category has the id. The loop does not break, so with
         * duplicate ids the last match wins, unlike getNewsMediaCategoriesByIds, which keeps the
         * first.
         */
        fun getCategoryById(categoryId: Int): NewsCategory? {
            val mediaCategoryList = ArrayList<NewsCategory>()
            // Passing null for the top list makes loadCategoriesFromCache fill only the media
            // list, falling back to the bundled asset when that cache is empty.
            getInstance().loadCategoriesFromCache(null, mediaCategoryList)
            var location: NewsCategory? = null
            for (queryCategory in mediaCategoryList) {
                if (queryCategory.id == categoryId) {
                    location = queryCategory
                }
            }
            return location
        }
    }


    /**
     * Returns the stored news item ready to show, or null after exactly one ShowFail event
     * carrying REQUEST_FAILED, NO_NEWS or NOT_TODAY.
     */
    suspend fun getHistoryTodayNewsForFcm(pushId: String, noticeType: String): News? {
        val wTodayNews = RetryStateHolder.instance.executeWithConfig {
            // The request takes an empty parameter map.
            val map = HashMap<String, Int>()
            getHistoryTodayNews(map)
        }
        val wTodayNewsResponse = wTodayNews.data
        val response = wTodayNewsResponse as BaseResponse<*>?
        var location: News?
        if (wTodayNews.exception == null && response != null) {
            val todayData = response.data as HistoryTodayNewsResponse?
            var list: List<News>? = null
            // Any of a null payload, isFilter equal to 1 or an empty list ends with NO_NEWS. The
            // last clause is reached only when the earlier ones are false, and it copies the list
            // into list, so list is set and non-empty whenever this check passes.
            if (todayData == null || todayData.isFilter == 1 || todayData.list?.isNotEmpty() != true || todayData.list.let { list = it; list == null || list!!.isEmpty() }) {
                
                if (todayData == null) {
                    null
                } else {
                    todayData.isFilter
                }
                UpEventHelper.reportEventVarargs(
                    "Sum_FcmPush_ShowFail",
                    "Type",
                    "New_Topnews",
                    "PushID",
                    pushId,
                    "Code",
                    FcmFailCode.NO_NEWS.toString()
                )
                return null
            }
            // The item is shown only when openFlag and isToday are both 1; for example openFlag 1
            // with isToday 0 is reported as NOT_TODAY.
            if (todayData.openFlag == 1 && todayData.isToday == 1) {
                // Only the first item of the returned list is used.
                val todayNews = list!![0]
                // The id is reset and the type set before inserting, so the lookup below finds the
                // row by the same newsId and "historyToday" pair.
                todayNews.resetNewsId()
                todayNews.type = "historyToday"
                
                dataSource.insertNews(todayNews, false, false)
                
                // The item is read back from the data source, so the caller gets the stored row,
                // whose id is saved below.
                location = dataSource.getNewsByNewsId(todayNews.newsId, "historyToday")
            } else {
                
                if (todayData == null) {
                    null
                } else {
                    todayData.openFlag
                }
                
                if (todayData == null) {
                    null
                } else {
                    todayData.isToday
                }
                UpEventHelper.reportEventVarargs(
                    "Sum_FcmPush_ShowFail",
                    "Type",
                    "New_HistoryToday",
                    "PushID",
                    pushId,
                    "Code",
                    FcmFailCode.NOT_TODAY.toString()
                )
                return null
            }
        } else {
            // Reached when the request raised an exception or produced no BaseResponse.
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type",
                "New_HistoryToday",
                "PushID",
                pushId,
                "Code",
                FcmFailCode.REQUEST_FAILED.toString()
            )
            return null
        }
        // A null lookup result is reported as NO_NEWS, the same code as an empty list.
        if (location != null) {
            
            // Each MMKV write has its own try, so a failing write does not skip the ones after it.
            try {
                MMKV.defaultMMKV().encode("history_today_news_json", "")
            } catch (e: Exception) {
                e.toString()
            }
            try {
                MMKV.defaultMMKV().encode("history_today_news_from_fcm", false)
            } catch (e: Exception) {
                e.toString()
            }
            val w_uid = location.id
            try {
                // Saves the stored row's id field, not its newsId.
                MMKV.defaultMMKV().encode("key_push_history_today_news_local_id", w_uid)
            } catch (e: Exception) {
                e.toString()
            }
            // These three fields are set on the returned object after the store writes above.
            location.jumpPape = "1"
            location.noticeType = noticeType
            location.pushId = pushId
            
            return location
        } else {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type",
                "New_HistoryToday",
                "PushID",
                pushId,
                "Code",
                FcmFailCode.NO_NEWS.toString()
            )
            return null
        }
    }


    /**
     * Cache-first: a report stored under KEY_CRIME_REPORT_PUSH is returned without any request.
     */
    suspend fun getLocalCirmeReport(): CirmeReportPush? {
        var location2: CirmeReportPush? = null
        try {
            var w_value: String
            try {
                // A missing value or any failure to read or parse leaves location2 null, which
                // falls through to the network request.
                w_value = MMKV.defaultMMKV().decodeString("KEY_CRIME_REPORT_PUSH") ?: ""
            } catch (e: Exception) {
                e.toString()
                w_value = ""
            }
            location2 = GsonProvider.getGson()
                .fromJson(w_value, CirmeReportPush::class.java) as CirmeReportPush?
        } catch (e: Exception) {
            e.toString()
        }
        
        if (location2 != null) {
            return location2
        }
        // The current city supplies every field of the request.
        val regionInfo = CityLocator.instance.getCurrentCity()

        val wLatestReport1 = RetryStateHolder.instance.executeWithConfig {
            queryCityOrAdminReportDetail(
                CrimeReportReq(
                    regionInfo.serviceCityId,
                    regionInfo.lat,
                    regionInfo.lng,
                    regionInfo.iso,
                    regionInfo.stateName,
                    regionInfo.cityName
                )
            )
        }
        // On a failed request the cache is left as it was and null is returned.
        if (wLatestReport1.exception != null) {
            
            return null
        }
        val wLatestReport2 = wLatestReport1.data
        val response = wLatestReport2 as BaseResponse<*>?
        if (response == null) {
            return null
        }
        val wLatestReport = response.data as CirmeReportPush?
        
        try {
            val mmkv = MMKV.defaultMMKV()
            // A null report removes the cached key, so the next call requests again; a non-null
            // report is stored as JSON and served by later calls without a request.
            if (wLatestReport == null) {
                mmkv.removeValueForKey("KEY_CRIME_REPORT_PUSH")
            } else {
                val w_json = GsonProvider.getGson().toJson(wLatestReport)
                try {
                    MMKV.defaultMMKV().encode("KEY_CRIME_REPORT_PUSH", w_json)
                } catch (e: Exception) {
                    e.toString()
                }
            }
        } catch (e: Exception) {
            e.toString()
        }
        return wLatestReport
    }



    // Each cached list is stored as one JSON item per indexed key, with the item count under "<key>_array_index".
    fun loadCategoriesFromCache(
        topCategoryList: ArrayList<NewsTopCategory>?,
        mediaCategoryList: ArrayList<NewsCategory>?) {
        // When a top list is passed and its cache yields any item, the method returns after
        // filling it, so a media list passed in the same call stays unfilled.
        if (topCategoryList != null) {
            val cacheTopCategoryList = ArrayList<NewsTopCategory>()
            var throwable: Throwable? = null
            var tempValue: String = ""
            var itemCount: Int
            try {
                try {
                    // The count sets the keys read; with a count of 3 the entries are read from
                    // the base key plus 0, 1 and 2.
                    itemCount = MMKV.defaultMMKV().decodeInt("key_cache_news_media_category_top_list_v2_array_index")
                } catch (e: Exception) {
                    e.toString()
                    itemCount = 0
                }
                for (w_index in 0 until itemCount) {
                    val w_key = "key_cache_news_media_category_top_list_v2" + w_index
                    try {
                        tempValue = MMKV.defaultMMKV().decodeString(w_key) ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        tempValue = ""
                    }
                    // Empty entries are skipped rather than treated as errors.
                    if (!TextUtils.isEmpty(tempValue)) {
                        // A parse failure leaves the loop for the catch below, and items parsed
                        // before it stay in the list and are still returned.
                        cacheTopCategoryList.add(
                            GsonProvider.getGson().fromJson(
                                tempValue,
                                NewsTopCategoryListType().type
                            ) as NewsTopCategory
                        )
                    }
                }
            } catch (e: Throwable) {
                throwable = e
            }
            // On a failure the last raw value is recorded to Crashlytics, then every indexed key
            // and the count are removed so the next call goes on to the other branch or the asset.
            if (throwable != null) {
                try {
                    FirebaseCrashlytics.getInstance().setCustomKey(
                        "User",
                        UserSession.getCurrentUser()?.toString() ?: ""
                    )
                    FirebaseCrashlytics.getInstance()
                        .setCustomKey(
                            "Data", "MMKV getArray key key_cache_news_media_category_top_list_v2"
                                    + ", tempValue " + tempValue + ", class " + NewsTopCategory::class
                        )

                    FirebaseCrashlytics.getInstance().recordException(throwable)
                    val mmkvRoot = MMKV.defaultMMKV()
                    try {
                        itemCount =
                            MMKV.defaultMMKV().decodeInt("key_cache_news_media_category_top_list_v2_array_index")
                    } catch (e: Exception) {
                        e.toString()
                        itemCount = 0
                    }
                    // The count is read again because the first read happened inside the failed
                    // block.
                    for (w_index in 0 until itemCount) {
                        mmkvRoot.removeValueForKey("key_cache_news_media_category_top_list_v2" + w_index)
                    }
                    mmkvRoot.removeValueForKey("key_cache_news_media_category_top_list_v2_array_index")
                } catch (e: Exception) {
                    e.toString()
                }
            }
            if (!cacheTopCategoryList.isEmpty()) {
                cacheTopCategoryList.toString()
                topCategoryList.addAll(cacheTopCategoryList)
                return
            }
        }
        // Same scheme as the top list, using the media keys.
        if (mediaCategoryList != null) {
            val cacheMediaCategoryList = ArrayList<NewsCategory>()
            var throwable: Throwable? = null
            var tempValue: String = ""
            var itemCount: Int
            try {
                try {
                    itemCount = MMKV.defaultMMKV().decodeInt("key_news_media_category_list_v2_array_index")
                } catch (e: Exception) {
                    e.toString()
                    itemCount = 0
                }
                for (w_index in 0 until itemCount) {
                    val w_key = "key_news_media_category_list_v2" + w_index
                    try {
                        tempValue = MMKV.defaultMMKV().decodeString(w_key) ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        tempValue = ""
                    }
                    if (!TextUtils.isEmpty(tempValue)) {
                        cacheMediaCategoryList.add(
                            GsonProvider.getGson().fromJson(
                                tempValue,
                                NewsCategoryListType().type
                            ) as NewsCategory
                        )
                    }
                }
            } catch (e: Throwable) {
                throwable = e
            }
            if (throwable != null) {
                try {
                    FirebaseCrashlytics.getInstance().setCustomKey(
                        "User",
                        UserSession.getCurrentUser()?.toString() ?: ""
                    )
                    FirebaseCrashlytics.getInstance()
                        .setCustomKey(
                            "Data", "MMKV getArray key key_news_media_category_list_v2"
                                    + ", tempValue " + tempValue + ", class " + NewsCategory::class
                        )

                    FirebaseCrashlytics.getInstance().recordException(throwable)
                    val mmkvRoot = MMKV.defaultMMKV()
                    try {
                        itemCount = MMKV.defaultMMKV().decodeInt("key_news_media_category_list_v2_array_index")
                    } catch (e: Exception) {
                        e.toString()
                        itemCount = 0
                    }
                    for (w_index in 0 until itemCount) {
                        mmkvRoot.removeValueForKey("key_news_media_category_list_v2" + w_index)
                    }
                    mmkvRoot.removeValueForKey("key_news_media_category_list_v2_array_index")
                } catch (e: Exception) {
                    e.toString()
                }
            }
            if (!cacheMediaCategoryList.isEmpty()) {
                cacheMediaCategoryList.toString()
                mediaCategoryList.addAll(cacheMediaCategoryList)
                return
            }
        }
        // Reached when no list was filled from cache, including when both arguments are null, in
        // which case the asset is still parsed and written to cache.
        val raw = PreferenceStore.readAssetText("category")
        if (raw != null) {
            try {
                val response = GsonProvider.getGson().fromJson(raw,
                    NewsCategoriesLocalType().type) as NewsCategoriesLocal
                val localTopList = response.topList
                val localList = response.list
                // Top categories are all kept, while media categories are kept only when their
                // countries include the current two-letter country code.
                val iso2 = RegionHelper.instance.getCountryIso2()
                val cacheTopCategoryList = ArrayList<NewsTopCategory>()
                val cacheMediaCategoryList = ArrayList<NewsCategory>()
                for (w_item in localTopList) {
                    cacheTopCategoryList.add(NewsTopCategory(w_item.categoryTopId, w_item.names, w_item.orderNum))
                }
                for (w_item in localList) {
                    if (w_item.countries.contains(iso2)) {
                        cacheMediaCategoryList.add(
                            NewsCategory(
                                w_item.id,
                                w_item.categoryTopId,
                                w_item.names,
                                w_item.orderNum
                            )
                        )
                    }
                }
                // Writing both lists means the next call reads them from cache instead of the
                // asset.
                PrefsStore.instance.putList(
                    "key_cache_news_media_category_top_list_v2",
                    cacheTopCategoryList
                )
                PrefsStore.instance.putList(
                    "key_news_media_category_list_v2",
                    cacheMediaCategoryList
                )
                topCategoryList?.addAll(cacheTopCategoryList)
                mediaCategoryList?.addAll(cacheMediaCategoryList)
                cacheTopCategoryList.toString()
                cacheMediaCategoryList.toString()
            } catch (e: Exception) {
                e.toString()
                e.printStackTrace()
            }
        }
    }



    /**
     * Returns true only after a fresh fetch has been stored; on every false path the passed lists
     * are left unfilled and the cache is not read.
     */
    suspend fun getNewsMediaCategoryFromNet(
        topCategoryList: ArrayList<NewsTopCategory>?,
        mediaCategoryList: ArrayList<NewsCategory>?
    ): Boolean {
        try {
            // Times are in seconds, and a missing key reads as 0, so the first call always
            // requests. With a last value of 1000000, a current time of 1086400 gives exactly
            // 86400 and skips; 1086401 requests.
            val lastQuery = MMKV.defaultMMKV().decodeLong("key_category_last_update_time_v2")
            val lastQueryDateTime = lastQuery
            val curDateTime = System.currentTimeMillis() / 1000
            if (curDateTime - lastQueryDateTime <= 24 * 60 * 60) {
                return false
            }
        } catch (e: java.lang.Exception) {
            e.toString()
        }
        
        val wCategoryResponse1 = RetryStateHolder.instance.executeWithConfig {
            getMediaCategories()
        }
        if (wCategoryResponse1.exception != null) {
            
            return false
        }
        val wCategoryResponse2 = wCategoryResponse1.data
        val response = wCategoryResponse2 as BaseResponse<*>?
        if (response == null) {
            return false
        }
        val wCategoryResponse = response.data
        val newTopCategoryList = (wCategoryResponse as NewsCategoriesResponse?)?.topList
        val newMediaCategoryList = (response.data as NewsCategoriesResponse?)?.list
        // Both lists must be non-empty, or nothing is written and the timestamp stays old, so the
        // next call tries again.
        if (newTopCategoryList.isNullOrEmpty() || newMediaCategoryList.isNullOrEmpty()) {
            
            return false
        }
        // The timestamp is written only on success, which is what limits refreshes to one per
        // 86400 seconds.
        PrefsStore.instance.putLong(
            "key_category_last_update_time_v2",
            System.currentTimeMillis() / 1000
        )
        PrefsStore.instance.putList(
            "key_cache_news_media_category_top_list_v2",
            newTopCategoryList
        )
        PrefsStore.instance.putList("key_news_media_category_list_v2", newMediaCategoryList)
        topCategoryList?.addAll(newTopCategoryList)
        mediaCategoryList?.addAll(newMediaCategoryList)
        return true
    }

    
    /**
     * With true this returns an empty list whenever the refresh is skipped or fails, because it
     * does not fall back to the cache.
     */
    suspend fun getNewsMediaCategoryTopList(queryNetworkIfNeeded: Boolean): List<NewsTopCategory> {
        val categoryTopList = ArrayList<NewsTopCategory>()
        if (queryNetworkIfNeeded) {
            getNewsMediaCategoryFromNet(categoryTopList, null)
        } else {
            loadCategoriesFromCache(categoryTopList, null)
        }
        return categoryTopList
    }

    
    suspend fun getNewsMediaCategoryList(queryNetworkIfNeeded: Boolean): List<NewsCategory> {
        val w_list = ArrayList<NewsCategory>()
        if (queryNetworkIfNeeded) {
            getNewsMediaCategoryFromNet(null, w_list)
        } else {
            loadCategoriesFromCache(null, w_list)
        }
        return w_list
    }

    
    /**
     * The result keeps the order of ids; ids with no cached match are dropped, and an id given
     * twice appears twice.
     */
    fun getNewsMediaCategoriesByIds(ids: List<Int>): List<NewsCategory> {
        val cached = ArrayList<NewsCategory>()
        loadCategoriesFromCache(null, cached)
        val matched = ArrayList<NewsCategory>()
        for (id in ids) {
            for (item in cached) {
                if (item.id == id) {
                    // The break keeps only the first cached category with that id.
                    matched.add(item)
                    break
                }
            }
        }
        matched.toString()
        return matched
    }

    /**
     * Gives Gson the element type, since each indexed cache key holds a single item.
     */
    class NewsTopCategoryListType : TypeToken<NewsTopCategory>()
    
    class NewsCategoryListType : TypeToken<NewsCategory>()
    
    class NewsCategoriesLocalType : TypeToken<NewsCategoriesLocal>()

    /** The city's crime report for the charging push (getLocalCirmeReport). */
    suspend fun fetchCrimeReport(): CirmeReportPush? = getLocalCirmeReport()
}

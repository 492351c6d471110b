/*
 * Clears per-user local data and caches, and applies a change of country or city. cleanData wipes
 * preference keys, cached files, stored news, tags and the tracker cache, and calls cleanTaldaVan
 * only when the stored media filter type is 1. onCountryCityChangeCleanData runs cleanData first,
 * then stores the new user, refreshes the locale and records the selected city, in that order
 * after the cleanup.
 */
package app.util

import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.network.rsp.User
import com.tencent.mmkv.MMKV
import app.language.LocaleManager
import app.net.errors.UserSession
import app.news.tag.LocalFollowCityRepository
import app.location.CityLocator
import app.push.notify.EventTracker
import app.repository.offline.NewsRepository
import fileutil.FileHelper as FileUtils
import taldavan.task.TaldaVanRefreshTask
import java.io.File

object LoginUtil {

    suspend fun cleanData() {
        // Each MMKV step is wrapped so that a failure there does not stop the rest of the cleanup.
        try {
            MMKV.defaultMMKV().encode("key_last_check_history_news_open_time", 0L)
        } catch (e: Exception) {
        }
        dataRepository.deleteUsertags()
        try {
            MMKV.defaultMMKV().removeValueForKey("key_news_desk_widget_cache_info")
        } catch (e: Exception) {
        }
        val context = NewsApplication.getInstance()
        FileUtils.delete(File(context.cacheDir.absolutePath + File.separator + "temp_share_image"))
        NewsRepository(NewsDb.getDatabase(NewsApplication.getInstance())).clearNewsCacheAsync()
        // A failed read falls back to 0, which skips the TaldaVan cleanup.
        val filterType = try {
            MMKV.defaultMMKV().decodeInt("media_show_filter_type")
        } catch (e: Exception) {
            0
        }
        if (filterType == 1) {
            cleanTaldaVan()
        }
        NewsDb.getDatabase(NewsApplication.getInstance()).newsDao().deleteAllNews()
        PrefsStore.putLong("key_category_last_update_time_v2", 0L)
        EventTracker.instance.clearCache()
        listOf("history_select_city", "key_for_open_screen_token", "MMKV_KEY_CACHE_USER_ONLY_POINTS", "mmkv_key_cache_user_task_sign_in_config", "mmkv_key_cache_user_task_sign_in_sync_time", "mmkv_key_cache_user_task_point_goods_list", "mmkv_key_cache_user_task_point_goods_list_sync_time", "mmkv_key_cache_currency_info", "mmkv_key_last_sync_currency_info_time").forEach { PrefsStore.remove(it) }
        BlockUserHelper.reset()
    }

    val dataRepository = NewsRepository.instance

    suspend fun cleanTaldaVan() {
        // Both lists are cleared under the followList lock, so other holders of that lock see them
        // emptied together.
        synchronized(LocalFollowCityRepository.followList) {
            LocalFollowCityRepository.followList.clear()
            LocalFollowCityRepository.historyList.clear()
        }
        TaldaVanRefreshTask.clear()
        dataRepository.clearAllTaldaVan()
    }

    suspend fun onCountryCityChangeCleanData(countryCity: City, user: User) {
        cleanData()
        UserSession.saveUser(user)
        LocaleManager.refreshLocale(NewsApplication.getInstance().applicationContext)
        CityLocator.instance.setUserSelectCity(countryCity, true, false)
        EventTracker.instance.track(100011)
    }
}

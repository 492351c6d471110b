/*
 * Rebuilds the activity's categoriesByTop map from the helper's category list and a top-category
 * list cached in MMKV under indexed keys. Cached entries are read as JSON one at a time. Each
 * category is then grouped under a matching cached top category. If reading or parsing the cache
 * throws, the error goes to Crashlytics and every indexed key and the count key are removed.
 */
package app.settings

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zaldatix.android.brivobex.network.rsp.NewsCategory
import com.zaldatix.android.brivobex.network.rsp.NewsTopCategory
import com.zaldatix.android.brivobex.ui.settings.NewsNotificationCategorySettingsActivity
import com.tencent.mmkv.MMKV
import app.net.errors.UserSession
import json.GsonProvider

class CategoryLoader(private val activity: NewsNotificationCategorySettingsActivity) {

    /**
     * Always returns true, so an empty or failed load shows only as an empty map.
     */
    suspend fun loadCategory(): Boolean {
        // Cleared first so groups from an earlier load never mix with this one.
        activity.categoriesByTop.clear()

        // Calls the helper with true first and falls back to false when that gives null or an
        // empty list.
        var categoryList = activity.helper.getNewsMediaCategoryList(true)
        if (categoryList.isNullOrEmpty()) {
            categoryList = activity.helper.getNewsMediaCategoryList(false)
        }
        // Leave out category 1801
        if (!categoryList.isNullOrEmpty()) {
            categoryList = categoryList.filter { it.id != 1801 }
        }
        val newsTopCategories = arrayListOf<NewsTopCategory>()

        var tempValue: String? = ""
        try {
            var length: Int
            try {
                // The count key gives how many indexed entries to read, and a read failure counts
                // as 0, so the loop reads nothing.
                length = MMKV.defaultMMKV().decodeInt("key_cache_news_media_category_top_list_v2_array_index")
            } catch (e: Exception) {
                e.toString()
                length = 0
            }

            for (i in 0 until length) {
                tempValue = try {
                    // The key is the base name with the index appended, so index 2 reads
                    // key_cache_news_media_category_top_list_v22. Missing or blank entries are
                    // skipped.
                    MMKV.defaultMMKV().decodeString("key_cache_news_media_category_top_list_v2" + i) ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                if (!tempValue.isNullOrEmpty()) {
                    // A parse error escapes to the outer catch. Entries already parsed stay in the
                    // list, and later ones are dropped.
                    val fromJson = GsonProvider.getGson().fromJson<NewsTopCategory>(tempValue, TopCategoryTypeToken().type)
                    newsTopCategories.add(fromJson)
                }
            }
        } catch (error: Throwable) {
            try {
                FirebaseCrashlytics.getInstance().setCustomKey("User", UserSession.getCurrentUser()?.toString() ?: "")
                FirebaseCrashlytics.getInstance().setCustomKey(
                    "Data",
                    "MMKV getArray key key_cache_news_media_category_top_list_v2, tempValue $tempValue, class ${NewsTopCategory::class}"
                )
                FirebaseCrashlytics.getInstance().recordException(error)
                // Wipes the whole cache so the same bad entry is not read again on the next load.
                val mmkv = MMKV.defaultMMKV()
                val arraySize = try {
                    MMKV.defaultMMKV().decodeInt("key_cache_news_media_category_top_list_v2_array_index")
                } catch (e: Exception) {
                    e.toString()
                    0
                }

                for (index in 0 until arraySize) {
                    mmkv.removeValueForKey("key_cache_news_media_category_top_list_v2" + index)
                }

                mmkv.removeValueForKey("key_cache_news_media_category_top_list_v2_array_index")
            } catch (e: Exception) {
                e.toString()
            }
        }

        categoryList?.forEach { category ->
            for (newsTopCategory in newsTopCategories) {
                // A category joins only the first top category with a matching categoryTopId.
                // Categories with no match are left out of the map.
                if (category.categoryTopId == newsTopCategory.categoryTopId) {
                    if (activity.categoriesByTop.containsKey(newsTopCategory)) {
                        activity.categoriesByTop.get(newsTopCategory)?.add(category)
                    } else {
                        val categories = arrayListOf<NewsCategory>()
                        categories.add(category)
                        activity.categoriesByTop[newsTopCategory] = categories
                    }
                    break
                }
            }
        }

        return true
    }
}

/*
 * Loads top-level categories through SearchHistoryRepository and makes up to three reads before
 * giving up. It posts them to categories with a default entry, id DEFAULT_CATEGORY_ID, at the
 * front. The object extends FollowViewModel, so it also carries that class's follow behaviour.
 */
package discovery

import androidx.lifecycle.MutableLiveData
import app.home.FollowViewModel
import app.holders.SearchHistoryRepository
import com.zaldatix.android.brivobex.network.rsp.NewsTopCategory
import com.tencent.mmkv.MMKV

class DiscoveryViewModel : FollowViewModel(){
    val categories = MutableLiveData<List<NewsTopCategory>>()
	
	val repository2 = SearchHistoryRepository()

    suspend fun requestCategories() {
        // Reads with true first, then retries with false if nothing came back.
        var categoryList = repository2.getNewsMediaCategoryTopList(true)
        if (categoryList.isEmpty()) {
            categoryList = repository2.getNewsMediaCategoryTopList(false)
        }
        //没拿到本地数据，强制更新下
        if (categoryList.isEmpty()) {
            try {
                // Resets the stored last-update time to 0 before the third read. A failure to
                // write is ignored.
                MMKV.defaultMMKV().encode("key_category_last_update_time_v2", 0L)
            } catch (e: Exception) {
                e.toString()
            }
            categoryList = repository2.getNewsMediaCategoryTopList(true)
        }
        // If every read is empty, categories is never posted and the screen's observer never
        // fires.
        if (categoryList.isEmpty()) {
            return
        }
        // The front entry has id 0, an empty list that DiscoveryFragment later adds a name to, and
        // Int.MAX_VALUE.
        val category = NewsTopCategory(DiscoveryFragment.DEFAULT_CATEGORY_ID, arrayListOf(), Int.MAX_VALUE)
        val result = ArrayList<NewsTopCategory>()
        result.add(category)
        result.addAll(categoryList)
        // postValue is used because this runs on the IO dispatcher.
        categories.postValue(result)
    }
}

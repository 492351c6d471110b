/*
 * Process-wide cache of the user's followed cities and history cities. getFollowFromNet replaces
 * both lists from the server and sets loaded. isUserFollowCity runs that fetch until one succeeds,
 * then searches the cached follow list. Readers get sorted copies under the followList lock, which
 * also guards historyList. updateFollow hands changes to SaveFollowCitySettings on a background
 * coroutine.
 */
package app.news.tag

import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.network.rsp.FollowCityListItem
import com.zaldatix.android.brivobex.network.rsp.FollowCityResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.NewsCoroutines

object LocalFollowCityRepository {
    val followList = arrayListOf<FollowCityListItem>()
    val historyList = arrayListOf<FollowCityListItem>()
    /**
     * Set only after a successful fetch, so a failed fetch leaves it false and the next
     * isUserFollowCity call retries.
     */
    var loaded = false
    fun getFollowList(): List<FollowCityListItem> {
        synchronized(followList) {
            // The caller gets a sorted copy, so changes to it never reach the cache; newest
            // followTime comes first.
            return followList.sortedWith(followTimeDescComparator).toList()
        }
    }

    fun getHistoryList(): List<FollowCityListItem> {
        synchronized(followList) {
            // Locks followList rather than historyList because the writer in getFollowFromNet
            // holds that same lock for both lists.
            return historyList.sortedWith(historyTimeDescComparator).toList()
        }
    }

    fun updateFollow(
        addList: List<FollowCityListItem> = emptyList(), reduceList: List<FollowCityListItem> = emptyList(),
        onAdd: (() -> Unit)? = null, onReduce: ((Boolean) -> Unit)? = null
    ) {
        // Returns at once; the save runs later on IO, and its exceptions go to exceptionLogger
        // instead of the caller.
        CoroutineScope(Dispatchers.IO + NewsCoroutines.exceptionLogger).launch {
            SaveFollowCitySettings(addList, reduceList, onAdd, onReduce).save()
        }
    }

    private object followTimeDescComparator : Comparator<FollowCityListItem> {
        override fun compare(o1: FollowCityListItem, o2: FollowCityListItem): Int {
            // Arguments are swapped for descending order, so followTime 200 sorts before 100;
            // compareValues counts null as smallest, so nulls end up last.
            return compareValues(o2.followTime, o1.followTime)
        }
    }

    private object historyTimeDescComparator : Comparator<FollowCityListItem> {
        override fun compare(o1: FollowCityListItem, o2: FollowCityListItem): Int {
            return compareValues(o2.followTime, o1.followTime)
        }
    }

    suspend fun getFollowFromNet(): List<FollowCityListItem> {
        val result = RetryStateHolder.instance.executeWithConfig {
            // get_history=1 asks for the history list alongside the follow list.
            getFollowedCityList(hashMapOf("get_history" to 1))
        }
        val rsp = result.data?.data
        val ex = result.exception
        // On an exception or an empty body the cache and loaded stay as they were, and the method
        // still returns the current cached list, which may be empty.
        if (ex == null && rsp != null) {
            val newFollowList = rsp.list
            val serHistoryList = rsp.historyList
            // both lists are guarded by the follow list's lock
            synchronized(followList) {
                followList.clear()
                followList.addAll(newFollowList)
                historyList.clear()
                historyList.addAll(serHistoryList)
            }
            loaded = true
        }
        if (ex != null) {
            ex.toString()
        }
        return getFollowList()
    }

    /**
     * 此地区是否被用户订阅，依赖接口的返回
     * 当读取不到订阅数据时，从接口拉全量数据
     */
    suspend fun isUserFollowCity(locationKey: String, cityKey: String?): Boolean {
        // The fetch runs on IO even when the caller is on the main thread.
        withContext(Dispatchers.IO) {
            if (loaded.not()) {//请求数据
                getFollowFromNet()
            }
        }
        var fetchResult = false
        // A null cityKey gives false, but only after the first fetch has been attempted.
        cityKey ?: return fetchResult

        synchronized(followList) {
            val index = followList.indexOfFirst { userCity -> userCity.isSameCity(locationKey, cityKey) }
            fetchResult = index != -1
        }
        return fetchResult
    }

    /** The repository itself, for callers written against a getInstance() accessor. */
    @JvmStatic
    fun getInstance(): LocalFollowCityRepository = this
}

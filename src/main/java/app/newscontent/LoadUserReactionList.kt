/*
 * Fetches one page of user reactions and applies it to the owning fragment. The fragment's
 * pageIndex is sent as the max_id cursor, and the fetch runs through the retry holder. On the main
 * thread the page then replaces the first page's items or is appended to later ones. Afterwards
 * the refresh and loading indicators stop, the cursor advances and the empty state is refreshed.
 */
package app.newscontent

import app.http.api.ApiDelegate
import app.net.errors.NewsApiService
import com.zaldatix.android.brivobex.core.eventbus.OnUserReactionAutoRefresh
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.zaldatix.android.brivobex.network.rsp.UserContent
import app.bus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.net.errors.RetryStateHolder

class LoadUserReactionList(private val fragment: UserReactionAndPostFragment, private val refresh: Boolean) {

    suspend operator fun invoke() {
        val params = HashMap<String, Any>()
        // The user filter is added only for a positive userId; zero means the own list.
        fragment.userId.takeIf { it > 0 }?.let {
            params["user_id"] = it
        }
        params["max_id"] = fragment.pageIndex.toString()
        val id: Long
        val source = ArrayList<UserContent>()
        val res = RetryStateHolder.instance.executeWithConfig {
            getUserReactionList(
                params
            )
        }.data
        val pageList = res?.data
        // A missing response or page leaves id at -1, so the cursor is not moved below.
        id = pageList?.nextMaxId ?: -1
        res?.data?.list?.let {
            source.addAll(it)
        }
        // Adapter and view updates must run on the main thread, while the fetch itself may not.
        withContext(Dispatchers.Main) {
            fragment.binding?.refresh?.isRefreshing = false
            fragment.loadingHelper.loading = false
            if (fragment.pageIndex == 0L) {
                // First page of the own list: announce the time of the first item in milliseconds
                if (fragment.userId == 0L && !refresh) {
                    // An empty page announces 0 instead of a timestamp.
                    EventBusHolder.instance.value?.post(
                        false,
                        OnUserReactionAutoRefresh::class.java.name, OnUserReactionAutoRefresh(
                            source.firstOrNull()
                                ?.createTime?.times(1000) ?: 0))
                }
                fragment.adapter.updateItems(source)
            } else {
                fragment.adapter.addItems(source)
            }
            // The cursor only moves for a positive id. For example, pageIndex 0 with nextMaxId 57
            // sets isRefreshing true and pageIndex 57. A repeated 57 sets isRefreshing false,
            // which stops ReloadCheck from fetching again.
            if (id > 0) {
                fragment.isRefreshing = fragment.pageIndex != id
                fragment.pageIndex = id
            }
            fragment.refreshEmptyState()
        }
    }


}

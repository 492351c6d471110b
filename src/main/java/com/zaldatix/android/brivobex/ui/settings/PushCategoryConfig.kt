package com.zaldatix.android.brivobex.ui.settings

import app.holders.SearchHistoryRepository
import app.http.api.RequestConfig
import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.zaldatix.android.brivobex.network.rsp.GetPushByCategoryResp
import com.zaldatix.android.brivobex.network.rsp.NewsCategory
import com.zaldatix.android.brivobex.network.rsp.NewsTopCategory

/** The categories grouped under their top category, in the order of the top list. */
suspend fun SearchHistoryRepository.getChannelConfigAwaitForChild(): Map<NewsTopCategory, ArrayList<NewsCategory>>? {
    // One fetch fills both lists (the server is asked at most once a day); otherwise the cached ones.
    val tops = ArrayList<NewsTopCategory>()
    val categories = ArrayList<NewsCategory>()
    if (!getNewsMediaCategoryFromNet(tops, categories)) loadCategoriesFromCache(tops, categories)
    val map = LinkedHashMap<NewsTopCategory, ArrayList<NewsCategory>>()
    for (top in tops) {
        map[top] = ArrayList(categories.filter { it.categoryTopId == top.categoryTopId })
    }
    return map
}

/** The user's push settings by category from the server; null when the request fails. */
@Suppress("UNCHECKED_CAST")
suspend fun SearchHistoryRepository.getPushConfigAwait(): GetPushByCategoryResp? {
    val response = RetryStateHolder.instance.executeWithConfig(
        RequestConfig(3),
        { getPushByCategory() }
    )
    return (response.data as BaseResponse<GetPushByCategoryResp>?)?.data
}

/** The ids of the categories whose pushes are turned off. */
fun GetPushByCategoryResp.getClosedIdsByPushCategory(): List<Int>? = pushCategoryClose

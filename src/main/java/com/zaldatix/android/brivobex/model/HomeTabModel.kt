/*
 * Lists tab kinds as a sealed hierarchy, so a when over them can be exhaustive; five carry a tab
 * name and a type string.
 */
package com.zaldatix.android.brivobex.model

import com.zaldatix.android.brivobex.network.rsp.NewsCategory

sealed class HomeTabModel {
    data class TabForyou(val tabName: String, val type: String) : HomeTabModel()
    data class TabTopNews(val tabName: String, val type: String) : HomeTabModel()
    data class TabHeadlines(val tabName: String, val type: String) : HomeTabModel()
    data class TabTopic(val tabName: String, val type: String) : HomeTabModel()
    data class TabHistory(val tabName: String, val type: String) : HomeTabModel()
    /**
     * Carries a whole NewsCategory rather than a name and type.
     */
    data class TabPreference(val category: NewsCategory) : HomeTabModel()
}

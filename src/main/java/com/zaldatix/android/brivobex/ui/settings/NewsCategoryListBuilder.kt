/*
 * Flattens the activity's categoriesByTop map into adapter rows, appending to the caller's list
 * rather than replacing its contents.
 */
package com.zaldatix.android.brivobex.ui.settings

import com.zaldatix.android.brivobex.network.rsp.NewsCategory
import com.zaldatix.android.brivobex.network.rsp.NewsTopCategory

class NewsCategoryListBuilder(
    private val activity: NewsNotificationCategorySettingsActivity,
    private val categories: MutableList<NewsNotificationCategorySettingsActivity.AdapterModel>
) {
    /**
     * Build category list based on expanded top categories
     */
    fun build() {
        activity.categoriesByTop.forEach { (topCategory, newsCategories) ->
            categories.add(NewsNotificationCategorySettingsActivity.AdapterModel.TopCategoryItem(topCategory))
            
            // Only add subcategories if this top category is expanded
            val expandedIds = activity.expandedTopIds
            // Each top category always gets a header row, and its subcategories follow only when
            // its id is in expandedTopIds, so a collapsed group of three yields one row and an
            // expanded one yields four.
            if (expandedIds.contains(topCategory.categoryTopId)) {
                newsCategories.forEach { newsCategory ->
                    categories.add(NewsNotificationCategorySettingsActivity.AdapterModel.NewsCategoryItem(newsCategory))
                }
            }
        }
    }
}

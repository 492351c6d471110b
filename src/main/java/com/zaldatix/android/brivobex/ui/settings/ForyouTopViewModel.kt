package com.zaldatix.android.brivobex.ui.settings

import com.zaldatix.android.brivobex.network.rsp.NewsCategory
import com.zaldatix.android.brivobex.network.rsp.NewsTopCategory

/**
 * Selection listener of the preference screen: a checked category moves into the selected group,
 * an unchecked one back into the group of its top category; then the groups are shown again.
 */
class ForyouTopViewModel(
    private val activity: PreferenceSettingsActivity,
    private val topCategories: List<NewsTopCategory>
) : (NewsCategory, Boolean) -> Unit {

    override fun invoke(category: NewsCategory, checked: Boolean) {
        val map = activity.categoryMap
        category.isCheck = checked
        val top = topCategories.find { it.categoryTopId == category.categoryTopId }
        if (checked) {
            top?.let { map[it]?.remove(category) }
            map[activity.placeholderTopCategory]?.add(category)
        } else {
            map[activity.placeholderTopCategory]?.remove(category)
            top?.let { map[it]?.add(category) ?: run { map[it] = arrayListOf(category) } }
        }
        activity.adapter?.submitGroups(map)
    }
}

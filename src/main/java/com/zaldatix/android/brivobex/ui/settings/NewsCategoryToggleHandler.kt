/*
 * Keeps the activity's categoryMap in step when a subcategory is toggled. Selecting adds the
 * subcategory to the placeholder group and takes it out of its own top group, and deselecting does
 * the reverse. The screen is marked dirty and the whole map is resubmitted to the adapter.
 */
package com.zaldatix.android.brivobex.ui.settings

import app.util.UpEventHelper
import com.zaldatix.android.brivobex.network.rsp.NewsCategory
import com.zaldatix.android.brivobex.network.rsp.NewsTopCategory

/**
 * Category toggle handler that updates category subscriptions.
 */
class NewsCategoryToggleHandler(
    private val activity: PreferenceSettingsActivity,
    private val topCategories: List<NewsTopCategory>
) : Function2<NewsCategory, Boolean, Unit> {
    override fun invoke(newsCategory: NewsCategory, selected: Boolean) {
        newsCategory.toString()
        activity.dirty = true
        
        // Selecting also logs the id_name pair as an interact event and as a follow event; when
        // the map has no placeholder entry, neither the list change nor the logging happens.
        if (activity.categoryMap.containsKey(activity.placeholderTopCategory)) {
            val list = activity.categoryMap[activity.placeholderTopCategory]
            if (selected) {
                list?.add(newsCategory)
                UpEventHelper.recordInterAct("${newsCategory.id}_${newsCategory.name}")
                UpEventHelper.recordFollowAct("${newsCategory.id}_${newsCategory.name}")
            } else {
                list?.remove(newsCategory)
            }
        }
        var added = false
        val iterator = activity.categoryMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            // Only the first entry whose top id matches is changed. An entry that a selection
            // leaves empty is removed through the iterator, which avoids a concurrent modification
            // error.
            if (entry.key.categoryTopId == newsCategory.categoryTopId) {
                if (selected) {
                    entry.value.remove(newsCategory)
                    if (entry.value.isEmpty()) iterator.remove()
                } else {
                    entry.value.add(newsCategory)
                }
                added = true
                break
            }
        }
        if (!added) {
            var parentTopCategory: NewsTopCategory? = null
            if (!selected) {
                parentTopCategory = topCategories.lastOrNull { newsCategory.categoryTopId == it.categoryTopId }
            } else {
                parentTopCategory = activity.placeholderTopCategory
            }
            val subCategories = ArrayList<NewsCategory>()
            subCategories.add(newsCategory)
            // When no entry matched, a new one-item group is stored, except when selecting while
            // the placeholder already exists, since that would overwrite its list; a deselected
            // category whose top id is not in topCategories is dropped.
            if (parentTopCategory != null && !(selected && activity.categoryMap.containsKey(parentTopCategory))) activity.categoryMap[parentTopCategory] = subCategories
        }
        activity.adapter?.submitGroups(activity.categoryMap)
    }
}

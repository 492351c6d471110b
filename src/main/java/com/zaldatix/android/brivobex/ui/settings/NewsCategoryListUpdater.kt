/*
 * Replaces every item in the activity's adapter with the given rows, then tells the adapter that
 * the whole data set changed.
 */
package com.zaldatix.android.brivobex.ui.settings

class NewsCategoryListUpdater(
    private val activity: NewsNotificationCategorySettingsActivity,
    private val list: List<NewsNotificationCategorySettingsActivity.AdapterModel>
) {
    fun update() {
        activity.adapter.let { adapter ->
            adapter.items.clear()
            adapter.items.addAll(list)
            adapter.notifyDataSetChanged()
        }
    }
}

/*
 * Clears the inputs of the list's last row when it is a search-report holder, then posts
 * ScrollRunnable on the root after 300 ms.
 */
package com.zaldatix.android.brivobex.ui.settings

import app.city.CityListAdapter
import listener.ScrollRunnable

class CitySearchScrollAction(val activity: com.zaldatix.android.brivobex.ui.settings.CitySearchActivity) : () -> Unit {

    override fun invoke() {
        val position = activity.binding.rvCityList.adapter?.run {
            itemCount - 1
        }
        // With no adapter the index is 0; a row that is not attached gives null, which skips the
        // clear.
        val lastViewHolder = activity.binding.rvCityList.findViewHolderForAdapterPosition(position ?: 0)
        (lastViewHolder as? CityListAdapter.SearchReportViewHolder)?.clearInputs()
        val parent = activity.binding.root
        parent.postDelayed(ScrollRunnable(activity), 300L)
    }
}

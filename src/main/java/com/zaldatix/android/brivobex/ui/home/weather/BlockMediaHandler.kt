/*
 * Rebuilds the weather page's news list after a media source is blocked. Items from the blocked
 * media are dropped, and every old ad slot is removed. Ads are then inserted again after each 3rd
 * kept item (5th in other load modes), numbered from 1. For example, with a count of 3, the items
 * A, B (blocked), C and D become A, C, D followed by "Weather_followup_1". Items of any other type
 * stay in their order.
 */
package com.zaldatix.android.brivobex.ui.home.weather

import com.zaldatix.android.brivobex.core.eventbus.BlockMediaEvent
import com.zaldatix.android.brivobex.model.SmallNews
import com.zaldatix.android.brivobex.ui.settings.BrowserModeActivity

class BlockMediaHandler(private val activity: WeatherDetailActivity, private val event: BlockMediaEvent) {
    fun update() {
        val list = mutableListOf<SmallNews>()
        var index = 0
        activity.listAdapter?.currentList?.mapIndexed { _, it ->
            when (it) {
                is SmallNews.Item -> {
                    // `index` counts only the kept news items, so the ad positions close up around
                    // removed entries.
                    if (event.mediaId != it.news.mediaId) {
                        list.add(it)
                        index += 1
                        val count = if (BrowserModeActivity.loadMode() == 0) 3 else 5
                        if (index % count == 0) {
                            list.add(SmallNews.AdItem("Weather_followup_${index / count}"))
                        }
                    }
                }
                is SmallNews.AdItem -> { }
                else -> list.add(it)
            }
        }
        // Does nothing when the activity has no list adapter yet.
        activity.listAdapter?.submitList(list)
    }
}

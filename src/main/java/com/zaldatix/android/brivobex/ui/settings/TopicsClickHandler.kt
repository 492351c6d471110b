package com.zaldatix.android.brivobex.ui.settings

import android.view.View
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.ui.news.search.SearchActivity

/**
 * Click handler for TopicsManagerActivity list items.
 */
class TopicsClickHandler(
    private val activity: TopicsManagerActivity
) : Function3<View, Any, TrackingEvent, Unit> {
    override fun invoke(v: View, any: Any, newsClickEnum: TrackingEvent) {
        // Search opens only for topic clicks whose payload is a String, passing 3 and that
        // string. All other events are ignored.
        when (newsClickEnum) {
            TrackingEvent.CITY_TOPIC_CLICK -> if (any is String) SearchActivity.start(
                activity,
                3,
                any
            )
            else -> {}
        }
    }
}

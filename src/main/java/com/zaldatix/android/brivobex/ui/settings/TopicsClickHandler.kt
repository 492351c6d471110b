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
        // Search opens only for TOPIC_ITEM events whose payload is a String, passing 3 and that
        // string. All other events are ignored.
        when (newsClickEnum) {
            TrackingEvent.TOPIC_ITEM -> if (any is String) SearchActivity.launcher.start(
                activity,
                3,
                any
            )
            else -> {}
        }
    }
}

package com.google.firebase.crashlytics.internal.common

import app.news.adapter.ShortsVideoViewHolder
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.event.RecommendModuleActionEvent

/**
 * The app's branch (kind 2) of a merged runnable: a short video that ShortsVideoViewHolder found
 * fully on screen is reported as a show of the "video" module on the holder's page (the same
 * scenes CardClickAction uses for the click). The library's own kinds are not rebuilt.
 */
class VideoShowReportRunnable(private val holder: ShortsVideoViewHolder, private val news: News, private val kind: Int) : Runnable {
    override fun run() {
        if (kind != 2) return
        val scene = when (holder.fromPage) {
            "Local" -> RecommendModuleActionEvent.PAGE_LOCAL
            "NewsDetail" -> RecommendModuleActionEvent.PAGE_DETAIL
            else -> RecommendModuleActionEvent.PAGE_FORYOU
        }
        RecommendModuleActionEvent.onEvent(scene, RecommendModuleActionEvent.module_type_video, RecommendModuleActionEvent.action_show, news)
    }
}

package com.zaldatix.android.brivobex.ui.election

import app.net.errors.NewsApiService

internal class TopicNewsRequest(private val topicId: Int?, private val viewModel: ElectionViewModel) {
    /**
     * A null topicId still goes into the map alongside the token.
     */
    operator fun invoke(service: NewsApiService) = service.getElectionScheduleNews(
        map = hashMapOf("topic_id" to topicId, "token" to viewModel.scheduleToken)
    )
}

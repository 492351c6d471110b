/*
 * Requests schedule news filtered by topic_id together with the current scheduleToken; a null
 * topicId still goes into the parameter map.
 */
package com.zaldatix.android.brivobex.ui.election

import app.net.errors.NewsApiService

internal class TopicNewsRequest(private val topicId: Int?, private val viewModel: ElectionViewModel) {
    operator fun invoke(service: NewsApiService) = service.getElectionScheduleNews(
        params = hashMapOf<String, Any?>("topic_id" to topicId, "token" to viewModel.scheduleToken)
    )
}

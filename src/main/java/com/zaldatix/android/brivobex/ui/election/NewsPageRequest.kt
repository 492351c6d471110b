/*
 * Requests election schedule news with the view model's scheduleToken, which is read on each
 * invocation rather than once at construction.
 */
package com.zaldatix.android.brivobex.ui.election

import app.net.errors.NewsApiService

internal class NewsPageRequest(private val viewModel: ElectionViewModel) {
    operator fun invoke(service: NewsApiService) = service.getElectionScheduleNews(
        params = hashMapOf<String, Any?>("token" to viewModel.scheduleToken)
    )
}

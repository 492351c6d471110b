/*
 * Requests election schedule news with a fixed token value instead of the view model's
 * scheduleToken.
 */
package com.zaldatix.android.brivobex.ui.election

import app.net.errors.NewsApiService

internal object TokenRequest {
    operator fun invoke(service: NewsApiService) = service.getElectionScheduleNews(
        map = hashMapOf("token" to "")
    )
}

/*
 * Wraps the service's election schedule call as an invokable object.
 */
package com.zaldatix.android.brivobex.ui.election

import app.net.errors.NewsApiService

internal object ScheduleListRequest {
    operator fun invoke(service: NewsApiService) = service.getElectionSchedule()
}

/*
 * Extension that forwards to checkElectionSchedule on the same NewsApiService and returns its
 * result unchanged.
 */
package app.home

import app.net.errors.NewsApiService

internal suspend fun NewsApiService.fetchElection() = this.checkElectionSchedule()

/*
 * Wraps the service's election vote result call as an invokable object.
 */
package com.zaldatix.android.brivobex.ui.election

import app.net.errors.NewsApiService

internal object CandidateVoteRequest {
    operator fun invoke(service: NewsApiService) = service.getElectionVoteResult()
}

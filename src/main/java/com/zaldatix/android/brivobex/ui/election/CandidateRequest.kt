/*
 * Function object that calls getCandidateList on the given NewsApiService.
 */
package com.zaldatix.android.brivobex.ui.election

import app.net.errors.NewsApiService

object CandidateRequest : Function1<NewsApiService, Any> {
    override fun invoke(it: NewsApiService) = it.getCandidateList()
}

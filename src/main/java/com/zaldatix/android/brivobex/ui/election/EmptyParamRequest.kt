/*
 * Function object that calls getCandidateH2H with an empty parameter map.
 */
package com.zaldatix.android.brivobex.ui.election

import app.net.errors.NewsApiService

object EmptyParamRequest : Function1<NewsApiService, Any> {
    override fun invoke(it: NewsApiService) = it.getCandidateH2H(hashMapOf())
}

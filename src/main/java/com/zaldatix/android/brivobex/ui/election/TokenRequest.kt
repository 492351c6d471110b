/*
 * Function object that calls getCandidateNews with a map holding only a "token" entry set to an
 * empty string.
 */
package com.zaldatix.android.brivobex.ui.election

import app.net.errors.NewsApiService

object TokenRequest : Function1<NewsApiService, Any> {
    override fun invoke(it: NewsApiService) = it.getCandidateNews(HashMap<String, Any>().apply {
        put("token", "")
    })
}

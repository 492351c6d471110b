package com.zaldatix.android.brivobex.widget

import app.http.api.ApiResult
import app.net.errors.NewsApiService
import app.net.errors.RetryStateHolder

/** The shared client's call in the short form the interest requests of this package use. */
internal suspend fun <R> RetryStateHolder.Companion.request(
    block: suspend NewsApiService.() -> R
): ApiResult<R> = instance.executeWithConfig(block = block)

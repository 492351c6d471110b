/*
 * Exposes queryPayGoods as an internal suspending extension that returns its result unchanged.
 */
package app.pay

import app.net.errors.NewsApiService

internal suspend fun NewsApiService.loadVerifyAcknowledgeCall(): Any? = queryPayGoods()

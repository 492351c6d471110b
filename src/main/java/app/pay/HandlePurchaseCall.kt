/*
 * Exposes verifyOrder as a suspending extension that passes the parameter map straight through.
 */
package app.pay

import app.net.errors.NewsApiService

suspend fun NewsApiService.handlePurchaseCall(params: HashMap<String, Any?>): Any? = verifyOrder(params)

/*
 * Wraps the billing client's callback-based consumeAsync in a suspending call that pairs the
 * listener's result and purchase token into a ConsumeResult.
 */
package app.pay

import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.ConsumeParams
import kotlinx.coroutines.CompletableDeferred

suspend fun consumePurchaseCall(consumeParams: ConsumeParams): Any? {
    val deferred = CompletableDeferred<ConsumeResult>()
    BillingClientWrapper.billingClient.consumeAsync(
        consumeParams, ConsumeResponseListener { billingResult, purchaseToken ->
            deferred.complete(ConsumeResult(billingResult, purchaseToken))
        }
    )
    // The return type is Any?, so callers must cast to get at the ConsumeResult.
    return deferred.await()
}

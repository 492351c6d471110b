/*
 * Turns the billing client's callback-based acknowledgePurchase into a suspending call that
 * returns the BillingResult once the listener delivers it.
 */
package app.pay

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CompletableDeferred

internal suspend fun acknowledgeSubscriptionCall(acknowledgeParams: AcknowledgePurchaseParams): Any? {
    val deferred = CompletableDeferred<BillingResult>()
    BillingClientWrapper.billingClient.acknowledgePurchase(acknowledgeParams, AcknowledgePurchaseResponseListener { deferred.complete(it) })
    // Suspends until the listener completes the deferred; if it never fires, the caller waits
    // until its coroutine is cancelled.
    return deferred.await()
}

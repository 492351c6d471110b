package app.pay

import com.android.billingclient.api.QueryPurchasesParams

/**
 * The VIP screen's restore: looks up the owned subscriptions and sends the first acknowledged one
 * to the server; the callback hears the outcome.
 */
class RestorePurchaseCoroutine(
    private val queryPurchaseParams: QueryPurchasesParams,
    private val callback: PurchaseCallback
) {
    operator fun invoke() {
        BillingClientWrapper.restoreSubscription(queryPurchaseParams, callback)
    }
}

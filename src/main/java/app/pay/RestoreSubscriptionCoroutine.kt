/*
 * Restores a subscription by querying existing purchases and reporting the first acknowledged one
 * to the server. If the query succeeds, the first acknowledged purchase is turned into an order
 * map holding its first product id, package name and token. That map is sent through recoverOrder
 * in a separate coroutine with retry, and the outcome goes to callback and analytics. If no
 * acknowledged purchase exists, the callback gets success without reward. A non-OK billing
 * response reports its code and calls back with failure.
 */
package app.pay

import app.http.api.RequestConfig
import app.net.errors.RetryStateHolder
import app.util.UpEventHelper as Analytics
import app.util.NewsCoroutines
import app.util.NewsCoroutines.exceptionLogger as coroutineExceptionLogger
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun BillingClientWrapper.restoreSubscription(
    queryPurchaseParams: QueryPurchasesParams,
    callback: PurchaseCallback
) {
    NewsCoroutines.io.launch {
        // queryPurchasesAsync is the billing KTX suspend call, so the coroutine waits here for the
        // result.
        val purchasesResult =
            withContext(Dispatchers.IO) {
                billingClient.queryPurchasesAsync(queryPurchaseParams)
            }
        purchasesResult.billingResult.billingResultToString()
        when (purchasesResult.billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // This is set before the recovery launch, so both recovery outcomes pass rewarded
                // as true.
                var rewarded = false
                for (purchase in purchasesResult.purchasesList) {
                    purchase.toString()
                    purchase.purchaseToString()
                    if (purchase.isAcknowledgedPurchase()) {
                        rewarded = true
                        val orderMap: HashMap<String, Any?> = HashMap<String, Any?>()
                        val products = purchase.products
                        if (products.isNotEmpty()) {
                            // An empty product list leaves item_id out of the map.
                            orderMap["item_id"] = products[0]
                        }
                        orderMap["package_name"] = purchase.packageName
                        orderMap["receipt_data"] = purchase.purchaseToken
                        // This separate scope is not awaited. The loop breaks and the check below
                        // runs right away, so the recovery callback arrives later.
                        CoroutineScope(Dispatchers.IO + coroutineExceptionLogger).launch {
                            val result = RetryStateHolder.instance.executeWithConfig(
                                RequestConfig(3)
                            ) {
                                recoverOrder(orderMap)
                            }

                            if (result.exception != null) {
                                callback.onResult(false, rewarded)
                                // Recovery failures are always reported with the fixed code "500".
                                Analytics.reportEventVarargs(
                                    "SubscribePage_ResumePurchase_Fail",
                                    "Code", "500", "From", sourceTag
                                )
                            }

                            if (result.exception == null) {
                                // Success with null data invokes no callback and skips
                                // launchCallback.
                                result.data?.let {
                                    callback.onResult(true, rewarded)
                                    Analytics.reportEventWithValue(
                                        "SubscribePage_ResumePurchase_Success",
                                        "From", sourceTag
                                    )
                                    launchCallback()
                                }
                            }
                        }
                        break
                    }
                }
                // This covers an empty purchase list or purchases that are all unacknowledged: the
                // query succeeded, but nothing was restored.
                if (!rewarded) {
                    callback.onResult(true, false)
                }
            }

            else -> {
                // The actual billing response code is reported here. The callback then gets false
                // for both success and reward.
                Analytics.reportEventVarargs(
                    "SubscribePage_ResumePurchase_Fail",
                    "Code", purchasesResult.billingResult.responseCode.toString(), "From", sourceTag
                )
                callback.onResult(false, false)
            }
        }
    }
}

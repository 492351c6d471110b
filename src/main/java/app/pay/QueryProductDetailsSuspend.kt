/*
 * Suspends on the shared Billing client's queryProductDetails from BillingClientWrapper with the
 * given params and returns its result unchanged.
 */
package app.pay

import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails

/**
 * 查询产品详情并返回查询结果
 */
internal class QueryProductDetailsSuspend(
    private val params: QueryProductDetailsParams
) {
    suspend operator fun invoke(): ProductDetailsResult =
        BillingClientWrapper.billingClient.queryProductDetails(params)
}

/*
 * Upgrades a subscription by replacing the user's existing purchase of oldSku. It queries
 * purchases on the IO dispatcher and stores the token of the first acknowledged purchase that
 * contains oldSku in tokenRef. It then builds subscription-update flow params from that token and
 * the billing user id, and launches the billing flow on the main thread. Nothing is launched when
 * the query fails or no token is available.
 */
package app.pay

import android.app.Activity
import android.text.TextUtils
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 处理订阅升级时的计费流程：
 * - 查询已有订阅购买记录
 * - 找到旧 SKU 的 token
 * - 构建 BillingFlowParams（启用 replacement）并启动购买流程
 */
internal class LaunchSubscriptionUpgradeBilling(
    private val queryParams: QueryPurchasesParams,
    private val oldSku: String,
    private val tokenRef: Ref.ObjectRef<String?>,
    private val productDetailsParamsList: List<BillingFlowParams.ProductDetailsParams>,
    private val activity: Activity
) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            BillingClientWrapper.billingClient.queryPurchasesAsync(queryParams)
        }
        result.billingResult.billingResultToString()
        if (result.billingResult.responseCode == 0) {
            for (purchase in result.purchasesList) {
                purchase.toString()
                purchase.purchaseToString()
                // Only acknowledged purchases count. The token goes into the caller's shared
                // tokenRef, so the caller can read it after invoke returns, and the loop stops at
                // the first match.
                if (purchase.isAcknowledgedPurchase() && purchase.products.contains(oldSku)) {
                    tokenRef.element = purchase.purchaseToken
                    break
                }
            }
            // A null token (no match and nothing preset by the caller) skips the launch. An empty
            // string passes here but then fails the second check below with
            // IllegalArgumentException.
            tokenRef.element?.let { token ->
                val oldPurchaseTokenEmpty = TextUtils.isEmpty(token)
                val oldIdEmpty = TextUtils.isEmpty(null)
                val currentSubscriptionPurchaseProvided = !oldIdEmpty
                val previousSubscriptionPurchaseProvided = !oldPurchaseTokenEmpty

                if (previousSubscriptionPurchaseProvided && currentSubscriptionPurchaseProvided) {
                    throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                }
                if (!previousSubscriptionPurchaseProvided && !currentSubscriptionPurchaseProvided) {
                    throw IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.")
                }

                val replacementParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(token)
                    .build()

                val builder = BillingFlowParams.newBuilder().apply {
                    setObfuscatedAccountId(BillingClientWrapper.getBillingUserId())
                    setProductDetailsParamsList(productDetailsParamsList)
                    setSubscriptionUpdateParams(replacementParams)
                }
                val billingFlowParams = builder.build()

                // launchBillingFlow runs on Dispatchers.Main because it opens purchase UI from the
                // given activity.
                withContext(Dispatchers.Main) {
                    BillingClientWrapper.billingClient.launchBillingFlow(activity, billingFlowParams)
                }
            }
        }
    }
}

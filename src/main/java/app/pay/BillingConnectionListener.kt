/*
 * Turns Billing client setup callbacks into a single result on the caller's CompletableDeferred.
 * When setup fails or the service disconnects, it retries through BillingClientWrapper while the
 * current count is at most 3, passing the same deferred. Otherwise it completes the deferred with
 * failure.
 */
package app.pay

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CompletableDeferred

/**
 * 处理 Billing 连接状态的结果：
 * - 如果连接成功，返回成功
 * - 如果失败则重试，超过限制次数返回失败
 * - 服务断开时重试
 */
internal class BillingConnectionListener(
    private val continuation: CompletableDeferred<BillingConnectionResult>,
    private val retryCount: Int,
) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        billingResult.billingResultToString()
        // Response code 0 is the library's OK code.
        if (billingResult.responseCode == 0) {
            continuation.complete(BillingConnectionResult(true, "Connection successful"))
        } else {
            val msg = billingResult.debugMessage
            if (retryCount <= 3) {
                BillingClientWrapper.retryConnection(retryCount, continuation)
            } else {
                continuation.complete(BillingConnectionResult(false, msg))
            }
        }
    }

    /**
     * Uses a fixed message because this callback carries no BillingResult to read a debug message
     * from.
     */
    override fun onBillingServiceDisconnected() {
        if (retryCount <= 3) {
            BillingClientWrapper.retryConnection(retryCount, continuation)
        } else {
            continuation.complete(BillingConnectionResult(false, "Service disconnected"))
        }
    }
}

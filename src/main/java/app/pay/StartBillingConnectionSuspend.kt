/*
 * Connects the Billing client under purchaseMutex, so concurrent callers wait their turn. A client
 * that is already ready returns success at once; otherwise connection starts with retry count 0.
 */
package app.pay

import kotlinx.coroutines.sync.withLock

/**
 * 启动计费连接的挂起函数：
 * 使用 mutex 加锁、检查是否已连接、否则重试连接。
 */
internal class StartBillingConnectionSuspend {
    suspend operator fun invoke(): BillingConnectionResult {
        BillingClientWrapper.purchaseMutex.withLock {
            return if (BillingClientWrapper.isReady()) {
                BillingConnectionResult(true, "Already connected")
            } else {
                BillingClientWrapper.connectWithRetry(0)
            }
        }
    }
}

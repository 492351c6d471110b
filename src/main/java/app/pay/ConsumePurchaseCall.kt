package app.pay

import com.android.billingclient.api.d_2
import com.android.billingclient.api.h0_2
import com.android.billingclient.api.k_2

/**
 * Suspends until the consume callback completes the deferred; the caller receives that callback's
 * result unchanged.
 */
suspend fun consumePurchaseCall(consumeParams: k_2): Any? {
    val deferred = h0_2.a()
    BillingClientWrapper.billingClient.b(
        consumeParams, d_2(
            deferred
        )
    )
    return deferred.await()
}

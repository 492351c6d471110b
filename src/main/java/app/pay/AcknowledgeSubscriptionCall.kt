package app.pay

import com.android.billingclient.api.b_2
import com.android.billingclient.api.f_2
import com.android.billingclient.api.h0_2

/**
 * Suspends until the billing callback completes the deferred, then returns whatever result that
 * callback stored.
 */
internal suspend fun acknowledgeSubscriptionCall(acknowledgeParams: b_2): Any? {
    val deferred = h0_2.a()
    BillingClientWrapper.billingClient.a(acknowledgeParams, f_2(deferred))
    return deferred.await()
}

/*
 * Sends the new user type to the server through the shared retry holder's request and collect
 * flow, then stores any returned user locally.
 */
package app.util

import app.http.api.ErrorPredicate
import app.http.api.RequestOptions
import app.net.errors.RetryStateHolder
import app.net.errors.UserSession
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.filterNotNull

suspend fun markComplianceDisplay(isCompliant: Boolean, userType: Int) {
    RetryStateHolder.instance.collectFlow(RetryStateHolder.instance.requestFlow {
        // The body is a single-entry map, so userType 2 is sent as {"user_type": 2}.
        updateUserType(HashMap<String, Int>().apply { put("user_type", userType) })
    }.filterNotNull(), RequestOptions(true, object : ErrorPredicate {
        override fun test(e: Throwable): Boolean {
            return e is CancellationException
        }
    }), {
        it.message
    }, {
        // This runs on every emission before the null check, so the stored message is cleared even
        // when no user comes back.
        AppUiMMKV.clearUserTypeMsg()
        logD { "updateUserType success: $it ${it?.user?.userType}" }
        if (it != null) {
            UserSession.syncUserLocation(it.user)
            UserSession.saveUser(it.user)
        }
    })
}

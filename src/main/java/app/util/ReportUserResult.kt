/*
 * Runs the report through ApiDelegate. Success needs no exception and a response code of 0, so a
 * null response counts as failure.
 */
package app.util

import app.http.api.ApiDelegate
import app.net.errors.RetryStateHolder

suspend fun reportUserResult(userId: Long): Boolean {
    val result = ApiDelegate.request(RetryStateHolder) {
        reportUserRequest(userId)
    }
    val response = result.data
    return result.exception == null && response?.code == 0
}

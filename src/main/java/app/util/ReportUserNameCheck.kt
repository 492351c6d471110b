/*
 * Reports one user (request type 3) with retries; returns true only when the call has no error and
 * returns data whose code is 0.
 */
package app.util

import app.http.api.ApiDelegate

class ReportUserNameCheck(
    private val userId: Long
) {

    suspend fun check(): Boolean {
        val reqResult = ApiDelegate.retry { api ->
            val params = hashMapOf<String, Any>("type" to 3,
                "user_id" to userId)
            api.reportUser(params)
        }
        val data = reqResult.data
        return !(reqResult.error != null || data == null || data.code != 0)
    }
}

/*
 * Sends a user report through the API service, with type 2 and the user id as parameters.
 */
package app.util

import app.net.errors.NewsApiService
import com.zaldatix.android.brivobex.network.rsp.BaseResponse

suspend fun NewsApiService.reportUserRequest(userId: Long): BaseResponse<Void>? {
    val parms = hashMapOf<String, Any>(
        "type" to 2,
        "user_id" to userId
    )
    return reportUser(parms)
}

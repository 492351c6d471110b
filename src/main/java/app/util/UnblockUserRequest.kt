/*
 * Sends type 101 and user_id through NewsApiService.reportUser.
 */
package app.util

import app.net.errors.NewsApiService

class UnblockUserRequest(private val userId: Long) {

    suspend fun NewsApiService.send() = reportUser(hashMapOf(
        "type" to 101,
        "user_id" to userId
    ))
}

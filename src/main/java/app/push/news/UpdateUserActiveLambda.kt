package app.push.news

import app.net.errors.NewsApiService

/**
 * Requests the user-active update from the API service.
 */
suspend fun NewsApiService.updateUserActiveLambda() = sendHeartbeat()

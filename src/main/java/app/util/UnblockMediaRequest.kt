/*
 * Sends reportMedia a body holding type 101 and the given media id.
 */
package app.util

import app.net.errors.NewsApiService

suspend fun unblockMediaRequest(
    service: NewsApiService,
    mediaId: Int
) = service.reportMedia(hashMapOf(
    "type" to 101, "media_id" to mediaId
))

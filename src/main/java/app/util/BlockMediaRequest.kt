/*
 * Sends a media report of type 1 for the given media id.
 */
package app.util

import app.net.errors.NewsApiService

suspend fun NewsApiService.blockMediaRequest(mediaId: Int) =
    reportMedia(hashMapOf("type" to 1, "media_id" to mediaId))

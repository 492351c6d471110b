/*
 * Represents followed entries as either a media item or a category, both exposing a name.
 */
package com.zaldatix.android.brivobex.model

sealed class FollowedMedia(val name: String) {
    data class MediaItem(val newsMedia: NewsMedia) : FollowedMedia(newsMedia.mediaName)
    data class MediaCategory(val category: String) : FollowedMedia(category) {
        var isFirst = false
    }
}

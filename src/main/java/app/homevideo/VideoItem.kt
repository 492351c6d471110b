/*
 * A video list entry pairing a news item with its player type.
 */
package app.homevideo

import com.zaldatix.android.brivobex.model.News

data class VideoItem(val news: News, val videoType: VideoType) : VideoListItem()

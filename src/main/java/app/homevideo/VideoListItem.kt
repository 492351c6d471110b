package app.homevideo

/** A page of the vertical video pager: a video (VideoItem) or an ad slot (VideoAdItem). */
sealed class VideoListItem

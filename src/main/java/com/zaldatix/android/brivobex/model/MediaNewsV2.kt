/*
 * Media item whose type value is one of the MEDIA_TYPE_* constants.
 */
package com.zaldatix.android.brivobex.model

const val MEDIA_TYPE_NEWS = 0
const val MEDIA_TYPE_VIDEO = 1

data class MediaNewsV2(
    val newsId: Long,
    val mediaId: Int,
    val type: Int, // 0新闻，1视频
) {
    /**
     * The id is declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var id: Long = 0
}

/*
 * Immutable pair of a Long news id and an Int media id; data-class equality compares both values.
 */
package com.zaldatix.android.brivobex.model

data class MediaNews(
    val newsId: Long,
    val mediaId: Int,
)

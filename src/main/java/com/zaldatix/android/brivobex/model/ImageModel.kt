/*
 * Sealed list item type: either an image entry with its position, cache key, cover flag and news
 * link, or an ad slot holding only its position.
 */
package com.zaldatix.android.brivobex.model

sealed class ImageModel {

    companion object {
        const val IMAGE_TYPE_IMAGE = 1
        const val IMAGE_TYPE_AD = 2
    }

    data class ImageBean(
        val index: Int,
        val cacheKey: String,
        val isCover: Boolean,
        val imageUrl: String,
        val url: String?,
        val newsId: Long,
    ) : ImageModel() {}

    data class ImageAd(
        val index: Int
    ) : ImageModel()
}

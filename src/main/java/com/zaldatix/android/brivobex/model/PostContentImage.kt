package com.zaldatix.android.brivobex.model

import com.google.gson.annotations.SerializedName

/**
 * One uploaded image of a post: cover, full-size and thumbnail paths and the source size.
 */
data class PostContentImage(
    @SerializedName("cover") val cover: String,
    @SerializedName("big_pic") val bigPic: String,
    @SerializedName("thumb") val thumb: String,
    @SerializedName("width") val width: Int,
    @SerializedName("height") val height: Int
)

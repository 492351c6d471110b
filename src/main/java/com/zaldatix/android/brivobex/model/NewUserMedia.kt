/*
 * Gson maps the JSON key media_id onto mediaId; name has no @SerializedName annotation.
 */
package com.zaldatix.android.brivobex.model

import com.google.gson.annotations.SerializedName

data class NewUserMedia(
    @SerializedName("media_id") val mediaId: Int,
    val name: String,
)

package com.zaldatix.android.brivobex.network.req

import com.google.gson.annotations.SerializedName

/**
 * Upload token and the folder the file goes to.
 */
data class GcsFileTokenResp(
    @SerializedName("token") val token: String?,
    @SerializedName("folder") val folder: String?
)

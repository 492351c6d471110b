package com.zaldatix.android.brivobex.network.req

import com.google.gson.annotations.SerializedName

/**
 * Reports a finished upload by its path.
 */
data class GcsFileSuccessReq(
    @SerializedName("file_path") val filePath: String
)

package com.zaldatix.android.brivobex.network.req

import com.google.gson.annotations.SerializedName

/**
 * Asks for an upload token for a file of the given name.
 */
data class GcsFileTokenReq(
    @SerializedName("file_name") val fileName: String
)

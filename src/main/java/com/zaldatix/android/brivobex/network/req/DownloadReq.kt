/*
 * Request carrying only a page size, sent under the key page_size.
 */
package com.zaldatix.android.brivobex.network.req

import com.google.gson.annotations.SerializedName

data class DownloadReq(
    @SerializedName("page_size")
    val pageSize: Int,
) {
}

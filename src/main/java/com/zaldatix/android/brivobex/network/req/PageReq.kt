/*
 * Paging request whose pageKey Gson writes under the key page_no.
 */
package com.zaldatix.android.brivobex.network.req

import com.google.gson.annotations.SerializedName

data class PageReq(@SerializedName("page_no") var pageKey: Int, @SerializedName("page_size") val pageSize: Int)

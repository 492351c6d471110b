/*
 * Generic paged response that Gson fills from JSON, where the token, not nextPage, decides whether
 * more pages exist.
 */
package com.zaldatix.android.brivobex.network.req

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

data class PageResponse<T>(
    var token: String,
    val list: List<T>?,
    @SerializedName("next_page_no") val nextPage: Int,
    @SerializedName("next_max_id") val nextMaxId: Long,
    @SerializedName("max_create_time") val maxCreateTime: Long,
    val name:String,
    val count:Int,
    @SerializedName("special_id")
    val topicId: String
) {

    /**
     * Empty defaults with an empty list.
     */
    constructor() : this("", ArrayList<T>(), 0, 0, 0,"",0,"")

    /**
     * True only when token is neither null nor empty.
     */
    fun hasNext() = !TextUtils.isEmpty(token)
}

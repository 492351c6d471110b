package com.zaldatix.android.brivobex.network.req

import android.text.TextUtils

import vd.b_2

data class PageResponse<T>(
    var token: String,
    val list: List<T>?,
    @b_2("next_page_no") val nextPage: Int,
    @b_2("next_max_id") val nextMaxId: Long,
    @b_2("max_create_time") val maxCreateTime: Long,
    val name:String,
    val count:Int,
    @b_2("special_id")
    val topicId: String
) {

    /**
     * No-arg constructor gives an empty page: blank token, so hasNext() is false, and an empty
     * list.
     */
    constructor() : this("", ArrayList<T>(), 0, 0, 0,"",0,"")

    /**
     * Paging continues only while the server returns a non-empty token; nextPage is not consulted.
     */
    fun hasNext() = !TextUtils.isEmpty(token)
}

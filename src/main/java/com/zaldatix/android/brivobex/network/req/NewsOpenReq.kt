/*
 * No annotations, so Gson uses each snake_case property name as the key.
 */
package com.zaldatix.android.brivobex.network.req

data class NewsOpenReq(
    val news_id: Long,
    val obj_type: Int,
    val type: Int,
    val category_id: Int,
    val tags: String,
    val source: Int
) {
}

package com.zaldatix.android.brivobex.network.req

import vd.b_2

/**
 * newsId is a Long, and type is annotated as obj_type.
 */
data class CommonNewsIdReq(
        @b_2("news_id")
        val newsId: Long,
        @b_2("obj_type")
        val type: Int
)

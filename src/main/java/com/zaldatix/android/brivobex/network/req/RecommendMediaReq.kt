package com.zaldatix.android.brivobex.network.req

import vd.b_2

/**
 * Sent as "news_media" despite the mediaName property name.
 */
data class RecommendMediaReq(
    @b_2("news_media") val mediaName: String
)

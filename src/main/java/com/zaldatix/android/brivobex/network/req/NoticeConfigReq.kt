package com.zaldatix.android.brivobex.network.req

import vd.b_2

/**
 * Each field is sent under its snake_case wire name given by the b_2 annotation, not the Kotlin
 * property name.
 */
data class NoticeConfigReq(
    @b_2("reply_notice") var replyNotice: Int,
    @b_2("refer_notice") var referNotice:Int,
    @b_2("like_notice") var likeNotice:Int,
    @b_2("comment_notice") var commentNotice:Int,
    @b_2("like_content_notice") var likeContentNotice:Int
)

/*
 * Carries five integer notification settings, which Gson serializes under snake_case keys such as
 * reply_notice and like_content_notice.
 */
package com.zaldatix.android.brivobex.network.req

import com.google.gson.annotations.SerializedName

data class NoticeConfigReq(
    @SerializedName("reply_notice") var replyNotice: Int,
    @SerializedName("refer_notice") var referNotice:Int,
    @SerializedName("like_notice") var likeNotice:Int,
    @SerializedName("comment_notice") var commentNotice:Int,
    @SerializedName("like_content_notice") var likeContentNotice:Int
)

/*
 * Models one entry of a user's content list as Gson deserializes it, with each property bound to
 * its snake_case JSON key by SerializedName. It also exposes formatRead, a display string built
 * from the read count.
 */
package com.zaldatix.android.brivobex.network.rsp

import app.util.TimeFormatter
import com.google.gson.annotations.SerializedName

/**
 * id, newsId and mediaId are var and can be changed after parsing; every other property is fixed
 * once built.
 */
data class UserContent constructor(
    @SerializedName("id")
    var id: Long,

    @SerializedName("news_id")
    var newsId: Long,

    @SerializedName("media_id")
    var mediaId: Int,

    @SerializedName("news_title")
    val newsTitle: String,

    @SerializedName("news_img_url")
    val newsImgUrl: String?,

    @SerializedName("comment_id")
    val commentId: Long,

    @SerializedName("reply_id")
    val replyId: Long,

    @SerializedName("content")
    val content: String?,

    @SerializedName("content_user_id")
    val contentUserId: Long,

    @SerializedName("user_name")
    val userName: String,

    @SerializedName("user_head_url")
    val userHeadUrl: String,

    @SerializedName("user_account_type")
    val userAccountType: Int,

    @SerializedName("type")
    val type: Int,

    @SerializedName("obj_type")
    val objType: Int,

    @SerializedName("create_time")
    val createTime: Long,

    @SerializedName("read_count")
    val readCount: Int,

    @SerializedName("user_id")
    val userId: Long,

    @SerializedName("reaction_type")
    val reactionType: Int,

    @SerializedName("news_type")
    val newsType: Int,
) {
    /**
     * Has no backing field, so Gson never fills it; it is recomputed on each access by widening
     * the Int count to Long for TimeFormatter.formatCount.
     */
    val formatRead: String
        get() = TimeFormatter.formatCount(readCount.toLong())
}

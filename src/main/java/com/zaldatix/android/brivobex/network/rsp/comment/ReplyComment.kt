package com.zaldatix.android.brivobex.network.rsp.comment

import com.google.gson.annotations.SerializedName

/**
 * A reply to a comment; refer* name the reply it answers, if any.
 */
data class ReplyComment(
    @SerializedName("id") var id: Long = 0L,
    @SerializedName("news_id") var newsId: Long = 0L,
    @SerializedName("comment_id") var commentId: Long = 0L,
    @SerializedName("refer_id") var referId: Long = 0L,
    @SerializedName("refer_user_name") var referUserName: String = "",
    @SerializedName("refer_user_id") var referUserId: Long = 0L,
    @SerializedName("refer_content") var referContent: String = "",
    @SerializedName("content") var content: String = "",
    @SerializedName("is_self") var isSelf: Int = 0,
    @SerializedName("user_name") var userName: String = "",
    @SerializedName("avatar") var avatar: String = "",
    @SerializedName("account_type") var accountType: Int = 0,
    @SerializedName("like_count") var likeCount: Int = 0,
    @SerializedName("show_location") var showLocation: Int = 0,
    @SerializedName("city") var city: String = "",
    @SerializedName("create_time") var createTime: Long = 0L,
    @SerializedName("like") var like: Int = 0,
    @SerializedName("user_id") var userId: Long = 0L
) {
    val isLike: Boolean
        get() = like == 1

    fun hasUserName(): Boolean = userName.isNotEmpty()

    /** The first letter of the user name, shown in place of a missing avatar. */
    val nameAsAvatar: String
        get() = userName.take(1).uppercase()

    /** The news id under the name the feed updaters read. */
    val newId: Long
        get() = newsId

    fun hasAvatar(): Boolean = avatar.isNotEmpty()
}

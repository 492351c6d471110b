package com.zaldatix.android.brivobex.network.rsp.comment

import com.google.gson.annotations.SerializedName

/**
 * A comment on a news item, with the first of its replies. like is 1 when the signed-in user
 * liked it, isSelf 1 when it is their own.
 */
data class Comment(
    @SerializedName("id") var id: Long = 0L,
    @SerializedName("news_id") var newsId: Long = 0L,
    @SerializedName("content") var content: String = "",
    @SerializedName("create_time") var createTime: Long = 0L,
    @SerializedName("avatar") var avatar: String = "",
    @SerializedName("account_type") var accountType: Int = 0,
    @SerializedName("is_self") var isSelf: Int = 0,
    @SerializedName("user_name") var userName: String = "",
    @SerializedName("like_count") var likeCount: Int = 0,
    @SerializedName("reply_count") var replyCount: Int = 0,
    @SerializedName("show_location") var showLocation: Int = 0,
    @SerializedName("city") var city: String = "",
    @SerializedName("reply_list") var replyList: List<ReplyComment>? = emptyList(),
    @SerializedName("like") var like: Int = 0,
    @SerializedName("is_anonymous") var isAnonymous: Int = 0,
    @SerializedName("user_id") var userId: Long = 0L
) {
    val isLike: Boolean
        get() = like == 1

    fun hasUserName(): Boolean = userName.isNotEmpty()

    fun hasAvatar(): Boolean = avatar.isNotEmpty()

    /** The first letter of the user name, shown in place of a missing avatar. */
    val nameAsAvatar: String
        get() = userName.take(1).uppercase()

    /** The news id under the name the feed updaters read. */
    val newId: Long
        get() = newsId

    /** A hot comment (the server's hot_flag, as on News); the comment list marks it with the hot icon. */
    @SerializedName("hot_flag")
    var hotFlag: Int = 0

    val isHot: Boolean
        get() = hotFlag == 1
}

package com.zaldatix.android.brivobex.model

import com.google.gson.annotations.SerializedName

/**
 * A message to the user about a reply, like or mention on their content; stored in the notice
 * table. noticeFlag 1 means further messages of its thread are on (0: muted), isRead 1 read.
 */
data class Notice(
    @SerializedName("id") var id: Long = 0L,
    @SerializedName("news_id") var newsId: Long = 0L,
    @SerializedName("comment_id") var commentId: Long = 0L,
    @SerializedName("reply_id") var replyId: Long = 0L,
    @SerializedName("news_img") var newsImg: String? = "",
    @SerializedName("news_title") var newsTitle: String? = "",
    @SerializedName("from_user_name") var fromUserName: String? = "",
    @SerializedName("from_user_head_url") var fromUserHeaderUrl: String? = "",
    @SerializedName("from_user_account_type") var fromUserAccountType: Int = 0,
    @SerializedName("type") var type: Int = 0,
    @SerializedName("obj_type") var objType: Int = 0,
    @SerializedName("create_time") var createTime: Long = 0L,
    @SerializedName("notice_flag") var noticeFlag: Int = 1,
    @SerializedName("is_read") var isRead: Int = 0,
    @SerializedName("notice_type") var noticeType: Int = 0,
    @SerializedName("content") var content: String? = ""
) {
    val isOpenNotify: Boolean
        get() = noticeFlag == 1

    fun alreadyRead(): Boolean = isRead == 1

    fun markRead() {
        isRead = 1
    }

    /** Flips further messages of this thread between on (noticeFlag 1) and muted (0). */
    fun changeOpenNotify() {
        noticeFlag = if (noticeFlag == 1) 0 else 1
    }
}

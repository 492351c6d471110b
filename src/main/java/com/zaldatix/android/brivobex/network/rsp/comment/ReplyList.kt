package com.zaldatix.android.brivobex.network.rsp.comment

import com.google.gson.annotations.SerializedName

/**
 * One page of replies to a comment, with the comment itself and the next page number (0 when
 * there is no further page).
 */
data class ReplyList(
    @SerializedName("comment")
    val comment: Comment,
    @SerializedName("list")
    var list: List<ReplyComment> = emptyList(),
    @SerializedName("next_page_no")
    val nextPageNo: Int = 0
)

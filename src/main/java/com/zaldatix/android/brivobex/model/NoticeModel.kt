package com.zaldatix.android.brivobex.model

/**
 * Rows of the comment-notice list: a notice, the divider between read and new notices, the
 * recommend-news tip and the banned-user tip.
 */
sealed class NoticeModel {
    data class NoticeItem(val notice: Notice) : NoticeModel()

    class NoticeDividerItem : NoticeModel()

    data class RecommendNewsNotice(val str: String = "") : NoticeModel()

    data class BannedTipItem(val blackType: Int?, val blackEndTime: Long?) : NoticeModel()
}

/*
 * Predicate matching notice rows on the given news id; the fragment passes it to removeAll after a
 * hide action.
 */
package com.zaldatix.android.brivobex.ui.home.notice

import com.zaldatix.android.brivobex.model.NoticeModel

class NoticeNewsIdFilter(private val newsId: Long) : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean {
        val item = p1 as NoticeModel
        return item is NoticeModel.NoticeItem && item.notice.newsId == newsId
    }
}

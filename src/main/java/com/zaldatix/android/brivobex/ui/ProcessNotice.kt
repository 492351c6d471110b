/*
 * Opens NoticeActivity for a non-null notice id, picking the notice type from the intent's
 * push-action extra.
 */
package com.zaldatix.android.brivobex.ui

import android.content.Intent

import com.zaldatix.android.brivobex.ui.me.notice.NoticeActivity

import notice.NoticeType

fun processNotice(
    noticeId: Long?,
    intent: Intent?,
    pushAction: Int?,
    pushTag: String?,
    activity: MainActivity,
) {
    if (noticeId != null) {
        // A missing intent or extra defaults to 6; values other than 6 and 7 open nothing.
        val tempAction = intent?.getIntExtra("intent_key_push_action", 6)
            ?: 6
        if (tempAction == 6) {
            NoticeActivity.start(activity, noticeId, NoticeType.NOTICE_OPEN_NOT_INTEREST)
        }
        if (tempAction == 7) {
            NoticeActivity.start(activity, noticeId, NoticeType.NOTICE_OPEN_VIDEO_NOT_INTEREST)
        }
    }
}

package com.zaldatix.android.brivobex.ui.news.offline

import android.content.Intent
import com.zaldatix.android.brivobex.ui.MainActivity

/** The tap intent of a notification: a notice push with the given id, source, event and type. */
fun MainActivity.Companion.buildNotificationIntent(pushType: Int, from: Int, funEvent: String, noticeType: Int): Intent {
    return MainActivity.getNoticePushIntent(pushType, from, noticeType.toString(), funEvent)
}

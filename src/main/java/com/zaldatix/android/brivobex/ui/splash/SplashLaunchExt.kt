package com.zaldatix.android.brivobex.ui.splash

import android.content.Intent
import com.zaldatix.android.brivobex.ui.MainActivity

/** True when the intent was built for a notification tap (it carries the click parameter). */
fun MainActivity.Companion.isLaunchedFromNotification(intent: Intent?): Boolean {
    return intent?.hasExtra("intent_param_click") == true
}

/** On each start the pull jitter is reset, so the next check draws a new random interval. */
fun app.push.PushDataSource.refresh() {
    pullIntervalMinutes = 0
}

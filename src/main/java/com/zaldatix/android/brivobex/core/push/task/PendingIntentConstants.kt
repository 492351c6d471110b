package com.zaldatix.android.brivobex.core.push.task

import android.app.PendingIntent
import android.os.Build

/** Request codes and flags of the push PendingIntents that are looked up again to be cancelled. */
object PendingIntentConstants {
    /** The resident refresh broadcast, as PushPendingIntents.createResidentRefreshIntent builds it. */
    const val RESIDENT_REFRESH_REQUEST_CODE = 30002

    /** FLAG_UPDATE_CURRENT, immutable where Android 12+ requires a mutability flag. */
    val SAFE_FLAGS: Int =
        PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
}

package appui

import android.util.Log

/** Ad-event log lines: appendAndLog completes a message with the ad id and logs it under tag. */
object EventLogger {
    @JvmStatic
    fun appendAndLog(message: CharSequence, adId: String?, tag: String) {
        Log.d(tag, StringBuilder(message).append(adId).toString())
    }
}

package app.util

import android.util.Log

/** Debug log lines of the app under one tag. */
object AppLogger {
    private const val TAG = "Brivobex"

    fun log(message: String) {
        Log.d(TAG, message)
    }
}

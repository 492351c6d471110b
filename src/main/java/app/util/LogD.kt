package app.util

import android.util.Log

/** Debug log line; the message is built only when debug logging is on for the tag. */
inline fun logD(message: () -> String) {
    if (Log.isLoggable("NewsApp", Log.DEBUG)) {
        Log.d("NewsApp", message())
    }
}

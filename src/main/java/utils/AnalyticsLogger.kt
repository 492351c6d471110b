package utils

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.zaldatix.android.brivobex.NewsApplication

/**
 * Sends one event straight to Firebase Analytics.
 */
object AnalyticsLogger {
    @JvmStatic
    fun logEvent(name: String, params: Bundle?) {
        try {
            FirebaseAnalytics.getInstance(NewsApplication.INSTANCE).logEvent(name, params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

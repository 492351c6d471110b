package launcher

import android.content.Context
import android.content.Intent

/**
 * Started by the first background start-up group with no intent. Nothing in the app says which
 * service it started, so start does nothing.
 */
object ServiceLauncher {
    fun start(context: Context, intent: Intent?) {
    }
}

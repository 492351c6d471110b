/*
 * Handles swipe-back gestures on a push activity. While the user swipes, the layout's alpha
 * follows the progress value. A completed swipe copies the launch intent's extras into a string
 * map, starts the main task intent built from it, and then finishes. The finish callback only
 * closes the activity.
 */
package app.fcm

import android.content.Intent
import com.zaldatix.android.brivobex.fcm.FcmPushActivity
import com.zaldatix.android.brivobex.ui.MainActivity
import app.push.notify.intentFactory
import com.zaldatix.android.brivobex.widget.SwipeBackLayout
import java.util.LinkedHashMap

class SwipeBackCallback(private val activity: FcmPushActivity, private val layout: SwipeBackLayout, private val intent: Intent) : SwipeBackLayout.SwipeBackListener {

    override fun onSwipeBack() {
        val data = LinkedHashMap<String, String>()
        // Each extra becomes a string, and a null value becomes an empty string; LinkedHashMap
        // keeps the keys in the order the bundle returns them.
        intent.extras?.keySet()?.forEach { keyName ->
            data[keyName] = intent.extras?.get(keyName)?.toString() ?: ""
        }
        val mainIntent = MainActivity.intentFactory.buildTaskIntent(null, data, 14)
        activity.startActivity(mainIntent)
        activity.finish()
    }

    override fun onSwipeProgress(progress: Float) {
        layout.alpha = progress
    }

    override fun onFinish() {
        activity.finish()
    }
}

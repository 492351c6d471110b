/*
 * Opens the task screen from the points icon, logging the tap first.
 */
package app.topic

import android.view.View
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.ui.task.TaskActivity

class PointsIconClickHandler(private val fragment: TopicFragment) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val activity = fragment.activity
        // The activity is null once the fragment is detached, and then neither the log nor the
        // navigation happens.
        if (activity != null) {
            UpEventHelper.reportEventWithValue("PointsIcon_Click", "From", "Home")
            TaskActivity.start(activity, "Home_PointsIcon")
        }
    }
}

/*
 * Once registered as Application activity-lifecycle callbacks, records the most recently created
 * or resumed activity in a static weak reference. The other callbacks do nothing, so the reference
 * is not cleared on destroy; it empties only when the activity is collected.
 */
package app.floating

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

class ActivityTracker : Application.ActivityLifecycleCallbacks {
  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    setCurrentActivity(activity)
  }

  override fun onActivityStarted(activity: Activity) {
  }

  override fun onActivityResumed(activity: Activity) {
    setCurrentActivity(activity)
  }

  override fun onActivityPaused(activity: Activity) {
  }

  override fun onActivityStopped(activity: Activity) {
  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
  }

  override fun onActivityDestroyed(activity: Activity) {
  }

  companion object {
    @JvmField
    var currentActivity: WeakReference<Activity>? = null

    fun setCurrentActivity(activity: Activity?) {
      if (activity != null) {
        // Null activities are ignored, and a new WeakReference is made only when the activity
        // differs from the one already held.
        if (currentActivity?.get() != activity) {
          currentActivity = WeakReference(activity)
        }
      }
    }
  }
}

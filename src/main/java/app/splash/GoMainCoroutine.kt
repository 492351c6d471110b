/*
 * Leaves the splash screen for MainActivity: it dismisses the given dialog, copies the splash
 * intent's extras and action onto the new intent, and starts it. It then sets BaseSplashActivity's
 * static flags to show the splash as finished, launches StartMainActivityTask in the app scope and
 * finishes the activity.
 */
package app.splash

import android.content.Intent
import androidx.fragment.app.DialogFragment
import com.zaldatix.android.brivobex.ui.MainActivity
import com.zaldatix.android.brivobex.ui.splash.BaseSplashActivity
import app.util.NewsCoroutines
import kotlinx.coroutines.launch

class GoMainCoroutine(
    private val activity: BaseSplashActivity,
    private val fragment: DialogFragment?
) {
    operator fun invoke() {
        // hasGoneMain turns repeated calls into no-ops, so several callers cannot start
        // MainActivity twice.
        if (!activity.hasGoneMain) {
            activity.hasGoneMain = true
            activity.isSplashShowing = false
            if (fragment != null) {
                try {
                    // dismissAllowingStateLoss still works after state is saved; any throwable
                    // here is only printed and navigation goes on.
                    fragment.dismissAllowingStateLoss()
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
            val intent = Intent(activity, MainActivity::class.java)
            val intentForExtras = activity.intent
            val extras = intentForExtras?.extras
            if (extras != null) {
                intent.putExtras(extras)
            }
            val intentForAction = activity.intent
            val action = intentForAction?.action
            if (action != null) {
                intent.action = action
            }
            val intentForFrom = activity.intent
            intentForFrom?.getIntExtra("intent_param_from", -1)
            activity.startActivity(intent)
            BaseSplashActivity.noticeSkipped = false
            BaseSplashActivity.isSplashFinished = true
            NewsCoroutines.appScope.launch { StartMainActivityTask().run() }
            activity.finish()
        }
    }
}

/*
 * Runnable that asks the activity to play its icon reveal animation if ready.
 */
package app.base

import com.zaldatix.android.brivobex.ui.MainActivity

class DelayedRevealAction(val activity: MainActivity) : Runnable {
    override fun run() {
        activity.playDynamicAppIconRevealAnimationIfReady()
    }
}

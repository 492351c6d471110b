/*
 * When the observed animation ends, restarts the given animator set after two seconds, unless the
 * activity's language menu is open.
 */
package app.splash

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import androidx.lifecycle.lifecycleScope
import com.zaldatix.android.brivobex.ui.splash.NewGuideLocationActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HintAnimationListener(
    private val activity: NewGuideLocationActivity,
    private val animatorSet: AnimatorSet
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (!activity.languageMenuOpened) {
            // The menu flag is checked only before the delay, and lifecycleScope drops the restart
            // if the activity is destroyed first.
            activity.lifecycleScope.launch {
                delay(2000L)
                animatorSet.start()
            }
        }
    }
}

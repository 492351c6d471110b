/*
 * Waits 800 ms, then starts the ripple Lottie animation looping on the main thread.
 */
package app.splash

import android.view.View
import com.zaldatix.android.brivobex.ui.splash.NewGuideLocationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun rippleLottieCoroutine(activity: NewGuideLocationActivity) {
    kotlinx.coroutines.delay(800)
    withContext(Dispatchers.Main) {
        // The flag is checked and set on Main, so repeated calls start the animation only once.
        if (!activity.locationConfirmed) {
            activity.locationConfirmed = true
            val binding = activity.binding
            // -1 repeats the animation forever
            binding.lottieRipple.repeatCount = -1
            binding.lottieRipple.visibility = View.VISIBLE
            binding.lottieRipple.playAnimation()
        }
    }
}

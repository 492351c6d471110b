/*
 * Starts a looping light sweep across a check-in day: the light image is shown, moved left by its
 * own width, then animated to the day layout's width over three seconds, restarting forever.
 */
package com.zaldatix.android.brivobex.ui.task

import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

class LightAnimationRunnable(
    private val view: View,
    private val ivLight: ImageView,
    private val activity: TaskActivity,
    private val llDay: ConstraintLayout,
) : Runnable {
    override fun run() {
        ivLight.visibility = View.VISIBLE
        // Widths are zero until layout has run; e.g. a light 40 wide over a layout 300 wide sweeps
        // from -40 to 300.
        ivLight.translationX = -ivLight.width.toFloat()

        // Stored in the activity's animator field, replacing whatever it held.
        activity.animator = ObjectAnimator.ofFloat(ivLight, "translationX", llDay.width.toFloat())
        activity.animator.apply {
            duration = 3000
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            start()
        }
    }
}

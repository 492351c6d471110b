/*
 * Reveals the splash views one after another, suspending between them so the caller waits for the
 * whole sequence. Each view gets a duration. If it is one of the three item rows, its text is
 * filled from the texts list. It then fades in on the main thread, while the delay runs in the
 * caller's context. An item row with no matching text entry is left as it is but still costs its
 * delay. The weather row with empty text is skipped with no delay.
 */
package com.zaldatix.android.brivobex.ui.splash

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AlphaAnimation
import anim.ScaleUpdateListener
import androidx.core.view.isVisible
import app.binding.SplashBinding
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 通用淡入动画协程
 */
internal suspend fun BaseSplashActivity.fadeInViewCommonCoroutine(
    views: List<View>, binding: SplashBinding, texts: List<String>
) {
    // Views run strictly in list order; each delay finishes before the next view starts.
    views.forEachIndexed { index, view ->
        val duration = when (index) {
            // The first view always gets 200 ms; the rest share minWaitMs equally, truncated, so
            // minWaitMs 1000 over 3 views gives 333 ms each.
            0 -> 200L
            else -> (minWaitMs * 1F / views.size).toLong()
        }
        // Weather row without text is skipped, unless it is scaled in instead of faded in
        if (view == binding.llWeather && binding.weatherText.text.isNullOrEmpty()) {
            if (view == binding.weatherIcon && binding.llWeather.isVisible) {
                withContext(Dispatchers.Main) {
                    view.visibility = View.VISIBLE
                    view.scaleX = 0F
                    val animator = ValueAnimator.ofFloat(0F, 1F).apply {
                        this.duration = duration
                        addUpdateListener(ScaleUpdateListener(view))
                    }
                    animator.start()
                }
                logTag
                Objects.toString(view)
                delay(duration)
            }
            return@forEachIndexed
        }

        val fadeIn = when (view) {
            binding.firstItem -> {
                // texts[0] belongs to firstItem, texts[1] to secondItem, texts[2] to thirdItem; a
                // missing entry leaves that row unrevealed.
                if (texts.isNotEmpty()) {
                    withContext(Dispatchers.Main) {
                        binding.firstText.text = texts[0]
                    }
                    true
                } else {
                    false
                }
            }

            binding.secondItem -> {
                if (texts.size > 1) {
                    withContext(Dispatchers.Main) {
                        binding.secondText.text = texts[1]
                    }
                    true
                } else {
                    false
                }
            }

            binding.thirdItem -> {
                if (texts.size > 2) {
                    withContext(Dispatchers.Main) {
                        binding.thirdText.text = texts[2]
                    }
                    true
                } else {
                    false
                }
            }

            else -> true
        }

        if (fadeIn) {
            withContext(Dispatchers.Main) {
                view?.visibility = View.VISIBLE
                AlphaAnimation(0F, 1F).apply {
                    this.duration = duration
                    view?.startAnimation(this)
                }
            }
        }
        logTag
        Objects.toString(view)
        delay(duration)
    }
    logTag
    minWaitMs
}

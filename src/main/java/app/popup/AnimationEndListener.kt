/*
 * When the progress animation ends, shows the done texts, reveals the count text and closes the
 * popup after three seconds.
 */
package app.popup

import android.animation.AnimatorListenerAdapter
import androidx.core.view.isVisible
import app.binding.ProgressCardBinding
import com.zaldatix.android.brivobex.R

class AnimationEndListener(
    private val binding: ProgressCardBinding, private val popup: PostSuccessTipPop
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: android.animation.Animator) {
        binding.subtitleText.setText(R.string.App_PostUpload)
        binding.titleText.setText(R.string.App_PostSuccess)
        // Card taps forward to countText only once it is visible.
        binding.countText.isVisible = true

        // 3秒后自动关闭弹窗
        binding.root.postDelayed({
            popup.closePop()
        }, 3000L)
    }
}

package app.city

import android.view.View
import app.ui.task.FontSize
import app.util.NewsUiUtils

/**
 * Toggles playback; does nothing while no player is attached.
 */
class PlayPauseClick(val binding: ExoPlayerViewHolder) : Function1<View, Unit> {
    override fun invoke(view: View) {
        binding.player?.let {
            if(binding.playing) {
                binding.viewBinding.lottiePause.visibility = View.VISIBLE
                binding.viewBinding.lottiePause.h()
                binding.viewBinding.title.setFontSize(FontSize.NORMAL)
                // Paused state shrinks the cover to a 5 dp strip, converted to pixels for the
                // current density.
                binding.viewBinding.cover.layoutParams.height = NewsUiUtils.dpToPx(5).toInt()
                it.pause()
                // Pausing also cancels any pending job held by the holder; resuming does not
                // restart it.
                binding.cancellable?.cancel()
                binding.news?.onlyIdTitle()
            } else {
                // Only the play animation shows on resume; PlayAnimationListener hides it again
                // when it ends.
                binding.viewBinding.lottiePause.visibility = View.GONE
                binding.viewBinding.lottiePlay.visibility = View.VISIBLE
                binding.viewBinding.lottiePlay.h()
                it.play()
                binding.news?.onlyIdTitle()
            }
        }
    }
}

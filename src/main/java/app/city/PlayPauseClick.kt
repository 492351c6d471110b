/*
 * Toggles playback for a video pager view holder. When playing, it shows the pause animation,
 * resets the seek bar mode and seek line height, pauses the player, cancels the holder's job and
 * calls onlyIdTitle on its news. Otherwise it swaps to the play animation and starts the player.
 */
package app.city

import android.view.View
import app.city.VideoPagerAdapter.ExoPlayerViewHolder
import app.ui.task.FontSize
import app.util.NewsUiUtils

class PlayPauseClick(val binding: ExoPlayerViewHolder) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // With no player attached, a tap does nothing, not even the animations.
        binding.player?.let {
            // The branch follows the holder's isPlaying flag, not the player object's own state.
            if(binding.isPlaying) {
                binding.binding.lottiePause.visibility = View.VISIBLE
                binding.binding.lottiePause.playAnimation()
                binding.binding.seekbar.applyMode(FontSize.NORMAL)
                // Paused state gives the seek line its 5 dp height back, converted to pixels for
                // the current density.
                binding.binding.seekNavLine.layoutParams.height = NewsUiUtils.dpToPx(5).toInt()
                it.pause()
                // The job is cancelled only on pause and is not restarted on play here.
                binding.job?.cancel()
                binding.news?.onlyIdTitle()
            } else {
                binding.binding.lottiePause.visibility = View.GONE
                binding.binding.lottiePlay.visibility = View.VISIBLE
                binding.binding.lottiePlay.playAnimation()
                it.play()
                binding.news?.onlyIdTitle()
            }
        }
    }
}

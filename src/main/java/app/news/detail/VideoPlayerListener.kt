/*
 * Player listener that swaps the playing animation and the pause button of the HTML news fragment
 * as playback starts and stops.
 */
package app.news.detail

import android.view.View
import app.binding.NewsContentFragmentBinding
import com.google.android.exoplayer2.Player

class VideoPlayerListener(
    private val fragment: NewsContentHtmlFragment
) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        val binding = fragment.binding
        if (isPlaying) {
            binding?.playAnimation?.visibility = View.VISIBLE
            binding?.pauseButton?.visibility = View.GONE
            // While playing, refreshPlayState is scheduled 1000 ms later on the fragment's main
            // handler. A null binding skips only the view updates.
            fragment.mainHandler.postDelayed(fragment::refreshPlayState, 1000)
        } else {
            binding?.playAnimation?.visibility = View.GONE
            binding?.pauseButton?.visibility = View.VISIBLE
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
            }
        }
    }

}

/*
 * Keeps the news content fragment's audio UI in step with ExoPlayer events. A change in playing
 * state swaps the Lottie animation, the pause button and the play or suspend icon. Reaching
 * STATE_READY fills in the duration text, sets the seek bar range in seconds, attaches
 * PlayerSeekBarListener and starts playback when shouldAutoPlay is set.
 */
package app.news.detail

import android.view.View
import app.binding.NewsContentFragmentBinding
import com.google.android.exoplayer2.Player
import com.zaldatix.android.brivobex.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

internal class PlayerEventListener(private val owner: NewsContentFragment) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            owner.binding?.lottiePlay?.visibility = View.VISIBLE
            owner.binding?.pauseButton?.visibility = View.GONE
            owner.voicePlayerBinding?.playButton?.setImageResource(R.drawable.ic_details_suspend)
            // The pause click handler is attached one second later, and only if the fragment still
            // has an activity and a root view when the delayed task runs.
            owner.mainHandler.postDelayed({
                if (owner.activity != null
                    && owner.mRootView != null
                ) {
                    owner.binding?.pauseButton?.setOnClickListener {
                        owner.player!!.pause()
                    }
                }
            }, 1000L)
        } else {
            owner.binding?.lottiePlay?.visibility = View.GONE
            owner.binding?.pauseButton?.visibility = View.VISIBLE
            owner.voicePlayerBinding?.playButton?.setImageResource(R.drawable.ic_details_play)
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                val binding = owner.voicePlayerBinding
                val player = owner.player
                // The ready state is ignored until both the voice player binding and the player
                // exist.
                if (binding == null || player == null) return
                owner.binding?.lottiePlay?.visibility = View.VISIBLE
                owner.binding?.lottiePlay?.playAnimation()
                // duration is in milliseconds, so 125000 ms is shown as 02:05.
                val duration = player.duration
                val date = Date(duration)
                // Format the duration itself, independent of the device time zone
                owner.durationText = SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)
                // The seek bar counts whole seconds, so 125000 ms gives a max of 125;
                // PlayerSeekBarListener turns progress back into milliseconds.
                binding.seekBar.max = (player.duration / 1000).toInt()
                val text = "00:00/" + owner.durationText
                binding.timeView.setText(text)
                binding.seekBar.setOnSeekBarChangeListener(PlayerSeekBarListener(owner))
                if (owner.shouldAutoPlay) {
                    player.play()
                }
            }
        }
    }
}

/*
 * Listens to one video page's player and copies its events into that page's holder, both state
 * fields (isPlaying, state, prepared) and views (cover, animations, seekbar). When playback starts
 * and adapter.autoPlay is false, it hides the cover and shows the seekbar. It then posts
 * holder.progressRunnable on holder.handler and, after a delay, shrinks the seekbar to SMALL mode.
 * When playback stops it removes that runnable. When the player becomes ready it sets the seekbar
 * range and may start playback, depending on adapter.lastNewsId. When playback ends it restarts
 * from the start.
 */
package app.city

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import app.ui.task.FontSize
import app.activity.ActivityUtils
import app.util.NewsCoroutines
import app.util.NewsUiUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The holder is mutable state shared with the adapter and its views. This listener writes
 * isPlaying, state, prepared and job on it.
 */
class VideoPlayerListener(
    val holder: VideoPagerAdapter.ExoPlayerViewHolder,
    val position: Int,
    val adapter: VideoPagerAdapter,
    val playerView: PlayerView
) :
    Player.Listener {

    override fun onPlayerError(error: PlaybackException) {
        when (error.errorCode) {
            PlaybackException.ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED,
            PlaybackException.ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED -> {}

            PlaybackException.ERROR_CODE_UNSPECIFIED,
            PlaybackException.ERROR_CODE_REMOTE_ERROR,
            PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW,
            PlaybackException.ERROR_CODE_TIMEOUT,
            PlaybackException.ERROR_CODE_FAILED_RUNTIME_CHECK -> {}

            PlaybackException.ERROR_CODE_IO_UNSPECIFIED,
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT,
            PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE,
            PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS,
            PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND,
            PlaybackException.ERROR_CODE_IO_NO_PERMISSION,
            PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED,
            PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE ->{}


            PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED,
            PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED,
            PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED,
            PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED ->{}


            PlaybackException.ERROR_CODE_DECODER_INIT_FAILED,
            PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED,
            PlaybackException.ERROR_CODE_DECODING_FAILED,
            PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES,
            PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED -> {}

            PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED,
            PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED,
            PlaybackException.ERROR_CODE_AUDIO_TRACK_OFFLOAD_INIT_FAILED,
            PlaybackException.ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED -> {}

            PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR,
            PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED,
            PlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION,
            PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED,
            PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED,
            PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED,
            PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED,
            PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR,
            PlaybackException.ERROR_CODE_DRM_UNSPECIFIED -> {}
        }
        error.message
        holder.news?.onlyIdTitle()

    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        val currentPosition = adapter.getCurrentPosition()
        holder.news?.onlyIdTitle()

        holder.news?.newsId
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        val currentPosition = adapter.getCurrentPosition()
        holder.news?.onlyIdTitle()

        // Recorded before any other work, so code reading holder.isPlaying sees the new value.
        holder.isPlaying = isPlaying


        if (isPlaying) {

            // With autoPlay set, any playback that starts is paused at once through pause2, and
            // none of the UI changes below happen.
            if (adapter.autoPlay) {
                holder.pause2()
            } else {

                // 播放中隐藏封面
                // 先停止原有动画和隐藏封面
                val b = holder.binding

                // The cover is only visible before the first play, so the view swap runs once.
                // Later resumes skip it.
                if (b.ivCover.visibility == View.VISIBLE) {
                    holder.news?.onlyIdTitle()
                    b.ivCover.visibility = View.GONE
                    b.lottieLoading.visibility = View.GONE
                    b.seekbar.visibility = View.VISIBLE

                    b.lottiePause.visibility = View.GONE
                    b.lottiePlay.visibility = View.GONE
                    b.seekNavLine.visibility = View.VISIBLE
                }


                // Cancels any earlier shrink job, so repeated play and pause calls leave only one
                // pending timer. Only a seekbar still in NORMAL mode is scheduled to shrink.
                if (holder.binding.seekbar.seekBarModeEnum == FontSize.NORMAL) {
                    holder.job?.cancel()
                    // 持续播放时进度条变小
                    val context = holder.binding.seekbar.context
                    // The shrink is only scheduled when the context resolves to an
                    // AppCompatActivity. Otherwise the seekbar stays NORMAL.
                    val activity = ActivityUtils.getActivity(context)
                    if (activity != null && activity is AppCompatActivity) {
                        // Tied to the activity's lifecycleScope, so the job is cancelled with it.
                        // The wait runs off the main thread, and view changes switch back to Main.
                        holder.job = activity.lifecycleScope.launch(
                            Dispatchers.IO + NewsCoroutines.exceptionLogger
                        ) {
                            // The seekbar stays full size for 1800 ms of play before shrinking. A
                            // pause before then does not cancel the job; only a later play does.
                            delay(1800)

                            withContext(Dispatchers.Main) {
                                holder.binding.seekbar.applyMode(FontSize.SMALL)
                                // The line height changes together with the SMALL mode.
                                holder.binding.seekNavLine.layoutParams.height =
                                    NewsUiUtils.dpToPx(1).toInt()

                            }

                        }
                    }

                }
                // 开始更新进度
                holder.handler.post(holder.progressRunnable)

                holder.news?.onlyIdTitle()
            }
        } else {
            // 暂停时停止更新进度
            holder.handler.removeCallbacks(holder.progressRunnable)
            holder.news?.onlyIdTitle()
        }


    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        holder.news?.onlyIdTitle()

    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Stored before the branching below, so holder.state matches the latest state even for
        // states handled nowhere else.
        holder.state = playbackState
        val currentPosition = adapter.getCurrentPosition()
        val stateName = holder.getStateName(playbackState)
        holder.news?.onlyIdTitle()
        when (playbackState) {
            Player.STATE_READY -> {
                // 准备就绪
                holder.prepared = true
                holder.news?.onlyIdTitle()
                // With no player attached to the view, nothing below runs and prepared stays true.
                playerView.player?.let {
                    it.duration
                    holder.news?.onlyIdTitle()
                    // Duration in milliseconds, cut to Int. This is exact for media shorter than
                    // about 24.8 days.
                    holder.binding.seekbar.max = it.duration.toInt()
                    val news = holder.news
                    // For example, with lastNewsId 42, a holder showing news 42 plays and one
                    // showing news 7 stays paused. With lastNewsId 0L, every holder that reaches
                    // READY is treated as current.
                    val isCurrent = news != null &&
                            (adapter.lastNewsId == news.newsId)

                    // 如果是当前播放位置，自动开始播放
                    if (isCurrent || adapter.lastNewsId == 0L) {
                        // With autoPlay set, this path never starts playback. That matches
                        // onIsPlayingChanged, which would pause it anyway.
                        if (!adapter.autoPlay) {
                            holder.news?.newsId
                            it.play()
                        } else {
                            holder.news?.onlyIdTitle()
                        }

                    } else {
                        holder.news?.newsId
                    }
                }
            }

            Player.STATE_ENDED -> {
                // 播放结束，重新开始
                holder.news?.onlyIdTitle()
                // Fills the bar to max first, so the end is shown before the seek back to zero.
                holder.binding.seekbar.progress = holder.binding.seekbar.max
                // Loops the video by seeking to the start and playing again.
                playerView.player?.apply {
                    seekTo(0)
                    play()
                }
            }

        }
    }
}

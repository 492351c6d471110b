/*
 * Handles seek-bar gestures for a video page. While the user drags, it shows the elapsed and total
 * time and seeks the player. During a touch, it swaps the action bar for the time label and
 * enlarges the bar. It also reports, once per news id, any video longer than 600 seconds whose
 * progress changes. holder.isSeeking stays true from the start to the end of a touch.
 */
package app.city

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.SeekBar
import androidx.core.view.isVisible
import androidx.media3.ui.PlayerView
import app.homevideo.VideoTemplateLoader
import app.net.errors.RetryStateHolder
import app.ui.task.FontSize
import app.util.NewsCoroutines
import app.util.NewsUiUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoSeekListener(
    val playerView: PlayerView,
    val host: VideoPagerAdapter,
    val holder: VideoPagerAdapter.ExoPlayerViewHolder
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress is treated as milliseconds: it is divided by 1000 for the label and passed
        // unchanged to seekTo.
        if (fromUser) {
            playerView.player?.let {
                val tt1 = host.getFloatBySecond(it.duration / 1e3f)
                val tt2 = host.getFloatBySecond(progress / 1e3f)
                val fullTime = "$tt2/$tt1"
                val ss = SpannableString(fullTime)
                ss.setSpan(
                    ForegroundColorSpan(Color.WHITE),
                    0, tt2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The elapsed part before the slash is white, and the total after it is white at
                // half alpha (128 of 255).
                val argb = Color.argb(128, 255, 255, 255)
                ss.setSpan(
                    ForegroundColorSpan(argb),
                    tt2.length, fullTime.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.binding.tvTime.text = ss
                it.seekTo(progress.toLong())
            }
        }
        // Runs on every progress change, not only user drags. Example: a duration of 754000 ms
        // gives 754 seconds, which is above 600, so that news id is reported.
        playerView.player?.let { player->
            holder.news?.let { news->
                val second = (player.duration / 1e3f).toInt()
                if (second > 600&&!VideoTemplateLoader.newsIds.contains(news.newsId)) {
                    // The id is added before launching so later progress changes skip it. If the
                    // request fails, the id is removed so a later change can report it again.
                    VideoTemplateLoader.newsIds.add(news.newsId)
                    CoroutineScope(Dispatchers.IO + NewsCoroutines.exceptionLogger).launch {
                        val flow = RetryStateHolder.instance.requestFlow {
                            val params = HashMap<String, Any>()
                            params["news_id"] = news.newsId
                            params["error_code"] = 500
                            params["video_duration"] = second
                            reportShortVideoPlayError(params)
                        }
                        RetryStateHolder.instance.collectFlow(flow, onError = {
                            VideoTemplateLoader.newsIds.remove(news.newsId)
                        })
                    }
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        holder.isSeeking = true
        seekBar?.let {
            holder.binding.commonAction.root.isVisible = false
            holder.binding.tvTime.isVisible = true
            holder.binding.seekbar.applyMode(FontSize.LARGE)
            holder.binding.seekNavLine.layoutParams.height =
                NewsUiUtils.dpToPx(5).toInt()
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // isSeeking is cleared even when seekBar is null; only the view changes depend on it.
        holder.isSeeking = false

        seekBar?.let {
            holder.binding.tvTime.isVisible = false
            holder.binding.commonAction.root.isVisible = true
            holder.binding.seekbar.applyMode(FontSize.NORMAL)
            holder.binding.seekNavLine.layoutParams.height =
                NewsUiUtils.dpToPx(5).toInt()
            val per = (it.progress) / it.max.toFloat()
        }
    }
}

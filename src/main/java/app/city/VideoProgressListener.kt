/*
 * Links a video row's seek bar to the page in its web view. While the user drags, it shows a
 * current/total time label and swaps the action bar for the enlarged seek bar. On release it
 * restores the layout and calls the page's seekTo with the chosen position. Any progress change,
 * whether or not the user made it, can also send a single report for a video over ten minutes.
 */
package app.city

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.SeekBar
import app.homevideo.VideoTemplateLoader
import app.net.errors.RetryStateHolder
import app.ui.task.FontSize
import app.util.NewsCoroutines
import app.util.NewsUiUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoProgressListener(
    private val owner: VideoPagerAdapter,
    private val holder: VideoPagerAdapter.WebViewVideoViewHolder
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean
    ) {
        // The current part of the label is white, and the rest, slash and total included, is white
        // at alpha 128 of 255. Progress is divided by progressScale to convert it to the same
        // units as duration.
        if (fromUser) {
            val nowStr = owner.formatDuration(holder.duration)
            val currentStr = owner.formatDuration(progress / holder.progressScale * 1f)
            val text = "$currentStr/$nowStr"
            val sp = SpannableString(text)
            val fs = ForegroundColorSpan(Color.WHITE)
            sp.setSpan(fs, 0, currentStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val fs1 = ForegroundColorSpan(Color.argb(128, 255, 255, 255))
            sp.setSpan(fs1, currentStr.length, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.binding.tvTime.text = sp
        }

        // Videos longer than ten minutes are reported once per news id
        holder.news?.let { news ->
            if (holder.duration > 10f*60f) {
                // The id is recorded before the request starts, so later progress callbacks do not
                // launch duplicates. It is removed on error, so a later change can report again.
                if (!VideoTemplateLoader.newsIds.contains(news.newsId)) {
                    VideoTemplateLoader.newsIds.add(news.newsId)
                    // Runs in a new scope on the IO dispatcher with exceptionLogger, so the
                    // request is not tied to the holder's lifetime.
                    CoroutineScope(Dispatchers.IO + NewsCoroutines.exceptionLogger).launch {
                        val flow = RetryStateHolder.instance.requestFlow {
                            reportShortVideoPlayError(HashMap<String, Any>().apply {
                                put("news_id", news.newsId)
                                put("error_code", 500)
                                put("video_duration", holder.duration.toInt())
                            })
                        }
                        RetryStateHolder.instance.collectFlow(flow, onError = {
                            VideoTemplateLoader.newsIds.remove(news.newsId)
                        })
                    }
                }
            }
        }
    }

    /**
     * Cancels holder.job and sets isSeeking before the layout changes; with a null seekBar, only
     * those two steps happen.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        holder.job?.cancel()
        holder.isSeeking = true
        seekBar?.let {
            holder.binding.apply {
                commonAction.root.visibility = View.GONE
                tvTime.visibility = View.VISIBLE
                seekBarMode.applyMode(FontSize.LARGE)
                divider.layoutParams.height = NewsUiUtils.dpToPx(5).toInt()
            }
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        holder.isSeeking = false
        seekBar?.let {
            holder.binding.apply {
                seekBarMode.applyMode(FontSize.NORMAL)
                divider.layoutParams.height = NewsUiUtils.dpToPx(5).toInt()
                tvTime.visibility = View.GONE
                commonAction.root.visibility = View.VISIBLE
            }

            val progress = seekBar.progress
            val progressSecond = progress / holder.progressScale
            val max = seekBar.max

            // Sends the released position, divided by progressScale, to the page, and
            // TitleCheckCallback receives the script's result.
            holder.binding.webView.evaluateJavascript(
                "javascript:seekTo(${progress / holder.progressScale})",
                TitleCheckCallback(holder)
            )
        }
    }
}

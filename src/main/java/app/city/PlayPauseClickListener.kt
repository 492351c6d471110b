/*
 * Handles a click on a WebView video row by toggling playback from the holder's playState: state 1
 * pauses, state 2 plays, and other states change nothing. Implementing Function1 lets it be passed
 * wherever a (View) -> Unit click lambda is expected.
 */
package app.city

import android.view.View
import app.city.VideoPagerAdapter.WebViewVideoViewHolder
import app.ui.task.FontSize
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.NewsApplication

class PlayPauseClickListener(private val holder: WebViewVideoViewHolder) :Function1<View, Unit>{
    override fun invoke(it: View) {
        when (holder.playState) {
            -1, 0, 1, 2, 3, 5 -> {}
            else -> holder.playState.toString()
        }
        when (holder.playState) {
            // playing: pause
            1 -> {
                val news = holder.news

                news?.onlyIdTitle()
                // Shows the pause animation, sets the seek bar to NORMAL and sets the divider to 5
                // dp before asking the page's script to pause.
                holder.binding.lottiePause.visibility = View.VISIBLE
                holder.binding.lottiePause.playAnimation()
                holder.binding.seekBarMode.applyMode(FontSize.NORMAL)
                holder.binding.divider.layoutParams.height = NewsUiUtils.dpToPx(5).toInt()
                holder.binding.webView.evaluateJavascript("javascript:pause()", TitleValueCallback(holder))
            }
            // paused: play again
            2 -> {
                val news = holder.news
                news?.onlyIdTitle()
                NewsApplication.INSTANCE
                holder.binding.lottiePause.visibility = View.GONE
                holder.binding.lottiePlay.visibility = View.VISIBLE
                holder.binding.lottiePlay.playAnimation()
                // The page's play() script runs with NewsTitleCallback receiving its result.
                holder.binding.webView.evaluateJavascript("javascript:play()", NewsTitleCallback(holder))
            }
        }
    }
}

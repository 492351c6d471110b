/*
 * While the fragment's player is playing, refreshes the voice player's progress bar and time text,
 * then posts itself again a second later. The loop stops on the first message that finds the
 * binding, the player or playback gone.
 */
package app.news.detail

import android.os.Handler
import android.os.Message
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class ProgressUpdateHandler(
    private val fragment: NewsContentFragment
) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        val outer = fragment
        val binding = outer.voicePlayerBinding
        if (binding != null && outer.player != null && outer.player!!.isPlaying) {
            val time = outer.player!!.currentPosition
            val date = Date(time)
            // The position is a duration, so it is formatted without any zone offset
            val time2 = SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)
            // Progress is in whole seconds, so a position of 65,400 ms gives 65 and the time text
            // 01:05.
            val progress = outer.player!!.currentPosition / 1000.toLong()
            binding.progressBar.progress = progress.toInt()
            binding.timeText.text = "$time2/${outer.durationText}"
            outer.mainHandler.sendEmptyMessageDelayed(0, 1000L)
        }
        // Returns true even when nothing was updated, so the message always counts as handled.
        return true
    }
}

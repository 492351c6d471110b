/*
 * Seeks the fragment's player only when the user releases the seek bar, turning progress in
 * seconds into milliseconds, so progress 42 seeks to 42000 ms.
 */
package app.news.detail

import android.widget.SeekBar

class PlayerSeekBarListener(private val owner: NewsContentFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (seekBar != null) {
            owner.player?.seekTo(seekBar.progress * 1000L)
        }
    }

}

/*
 * Waits 1.8 seconds, then on the main thread switches the holder's seek bar to FontSize.SMALL and
 * sets the divider height to 1 dp in pixels.
 */
package app.city

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.ui.task.FontSize
import app.util.NewsUiUtils

class ResetToSmallCoroutine(private val holder: VideoPagerAdapter.WebViewVideoViewHolder) {
    suspend fun run() {
        delay(1800)
        withContext(Dispatchers.Main) {
            holder.binding.seekBarMode.applyMode(FontSize.SMALL)
            holder.binding.divider.layoutParams.height = NewsUiUtils.dpToPx(1).toInt()
        }

    }
}

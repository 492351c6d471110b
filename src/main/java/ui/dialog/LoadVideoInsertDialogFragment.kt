/*
 * Shows a loading bar that fills in 300 ms steps inside lifecycleScope and dismisses once the
 * elapsed time passes maxDurationMs. When skipWhenAdReady is set, it ends early if an ad is paused
 * or showing, or if both the insert ad and the reward ad have finished loading.
 */
package ui.dialog

import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import ads.AdManager
import app.base.BaseDialogFragment
import app.binding.LoadingBinding
import app.util.NewsCoroutines
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoadVideoInsertDialogFragment : BaseDialogFragment<ViewBinding>() {
    
    /** 最大显示时长 */
    var maxDurationMs = 2000L
    /**
     * When true, the ad state is checked on every step.
     */
    var skipWhenAdReady = false
    
    override fun setupListeners() {
    
    }
    
    override fun createBinding(): ViewBinding {
        return LoadingBinding.inflate(LayoutInflater.from(context))
    }
    
    override fun setupViews() {
        lifecycleScope.launch(NewsCoroutines.exceptionLogger) {
            try {
                var elapsed = 0L
                // elapsed is 0 here, so this dismisses at once only when maxDurationMs is
                // negative.
                if (elapsed > maxDurationMs) {
                    dismiss()
                    return@launch
                }
                val step = 300L
                elapsed += step
                delay(step)
                while (true) {
                    if (skipWhenAdReady &&
                        (AdManager.isAdPaused() ||
                         AdManager.isAdShowing() ||
                         ((AdManager.insertAd.isLoadComplete() &&
                           AdManager.rewardAd.isLoadComplete())))) {
                        // Forcing elapsed just past the maximum makes the check below dismiss on this
                        // pass after showing a full bar.
                        elapsed = maxDurationMs + 1
                    }
                    (binding as LoadingBinding?)?.let {
                        // The progress update runs on the main dispatcher.
                        withContext(Dispatchers.Main) {
                            // With the default 2000 ms, elapsed 300 gives 15; the bar steps 15, 30
                            // … 90, then 105 at 2100. A forced 2001 gives 100.
                            it.progressBar.progress =
                                (elapsed / (maxDurationMs * 1f) * 100).toInt()
                        }
                    }
                    // The comparison is strict, so elapsed equal to the maximum does not dismiss,
                    // and with the defaults closing happens at 2100 ms.
                    if (elapsed > maxDurationMs) {
                        dismiss()
                        break
                    }
                    elapsed += step
                    delay(step)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
    
}

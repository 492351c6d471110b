/*
 * Shows a plain text-row dialog with an OK button and a root area that also closes it, but only
 * after it has been on screen for a while. Each show stamps the show time and stores a persistent
 * MMKV flag, and the root-tap handler reads that time.
 */
package ui.dialog

import android.view.LayoutInflater
import app.base.BaseDialog
import app.binding.TextRowBinding
import app.util.setOnDebouncedClickListener
import com.tencent.mmkv.MMKV

class PreferenceFollowDialog : BaseDialog<TextRowBinding>() {

    /**
     * Stamped in show() before super.show(), so the root-tap check always measures from the latest
     * display.
     */
    private var showTimeMillis = 0L
    private val debounceMillis = 2000L // 2 seconds debounce

    override fun createBinding(): TextRowBinding {
        return TextRowBinding.inflate(LayoutInflater.from(context))
    }

    override fun setupClickListeners() {
        binding?.let {
            it.btnOk.setOnDebouncedClickListener {
                dismissDialog()
            }

            // Tapping outside the button only dismisses once the dialog has been shown long enough
            it.root.setOnDebouncedClickListener {
                val currentTime = System.currentTimeMillis()
                // Example: shown at 1000 ms, a tap at 2500 gives 1500 < 2000 and is ignored, while
                // a tap at 3000 dismisses.
                if (currentTime - showTimeMillis >= debounceMillis) {
                    dismissDialog()
                }
            }
        }
    }

    override fun bindData() {
        // No additional logic needed
    }

    override fun show(fragmentManager: androidx.fragment.app.FragmentManager) {
        showTimeMillis = System.currentTimeMillis()
        try {
            // Any exception from the store is caught, so a storage failure never stops the dialog
            // from showing.
            MMKV.defaultMMKV().encode("has_show_preference_follow_dialog", true)
        } catch (e: Exception) {
            e.toString()
        }
        super.show(fragmentManager)
    }
}

/*
 * One-time guide prompting the user to share a discussion post. showForPostDiscuss shows it only
 * for post-discussion news, and only while the MMKV flag is unset. showDialog logs an analytics
 * event, shows the dialog, sets that flag and dismisses after 3.5 seconds. onStart places the
 * content per showAtBottom: at the bottom with bottomMargin, or at the top with bottomMargin minus
 * the status bar height. anchorY and anchorBelow alias those two fields.
 */
package ui.dialog

import android.view.Gravity
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import app.binding.GuideShareBinding
import app.util.UpEventHelper as Analytics
import app.util.dpToPx
import app.util.DeviceUtils
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.model.News
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GuideSharePostDialogFragment : BaseDialogFragment<ViewBinding>() {
    /**
     * Starts at 35 dp converted to pixels; in top placement it serves as the target top offset set
     * through anchorY.
     */
    private var bottomMargin = dpToPx(35).toInt()
    var showAtBottom = true

    override fun onStart() {
        super.onStart()
        (binding as GuideShareBinding?)?.apply {
            val lp = content.layoutParams as LinearLayout.LayoutParams
            if (showAtBottom) {
                lp.gravity = Gravity.BOTTOM
                lp.bottomMargin = bottomMargin
            } else {
                lp.gravity = Gravity.TOP
                // If reading the status bar height fails, topMargin keeps its previous value.
                try {
                    // Offset by the status bar height so the guide lines up under it
                    lp.topMargin = bottomMargin - DeviceUtils.getStatusBarHeight(requireActivity())
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
            // Reassigning the params applies the changed gravity and margins.
            content.layoutParams = lp
        }
    }

    override fun createBinding(): ViewBinding {
        return GuideShareBinding.inflate(layoutInflater)
    }

    override fun setupListeners() {
        (binding as GuideShareBinding?)?.apply {
            root.setOnDebouncedClickListener {
                dismiss()
            }
        }
    }

    override fun setupViews() {
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        Analytics.reportSimpleEvent("Share_Post_Guide_Show")
        super.showDialog(fragmentManager)
        try {
            // Writing the flag makes isGuideShown return true from now on, which blocks later
            // showForPostDiscuss calls.
            MMKV.defaultMMKV().encode(KEY_SHOW_GUIDE_POST_SHARE, true)
        } catch (e: Exception) {
            e.toString()
        }
        // Auto-dismiss the guide after a short delay
        lifecycleScope.launch {
            // The coroutine runs in this fragment's lifecycleScope, so it is cancelled if the
            // fragment is destroyed first.
            delay(3500)
            dismiss()
        }
    }

    fun showForPostDiscuss(news: News, fragmentManager: FragmentManager) {
        if (news.isNewsPostDiscuss() && !isGuideShown()) {
            showDialog(fragmentManager)
        }
    }

    companion object {
        private const val KEY_SHOW_GUIDE_POST_SHARE = "key_show_guide_post_share"

        fun hasShown(): Boolean = isGuideShown()

        fun isGuideShown(): Boolean {
            return try {
                // A missing key reads as false, and any exception also yields false, so the guide
                // can show again.
                MMKV.defaultMMKV().decodeBool(KEY_SHOW_GUIDE_POST_SHARE, false)
            } catch (e: Exception) {
                e.toString()
                return false
            }
        }
    }

    /** Where the guide's top edge goes on screen when it is not shown at the bottom. */
    var anchorY: Int
        get() = bottomMargin
        set(value) {
            bottomMargin = value
        }

    /** The guide sits at the bottom (true) or at anchorY (false). */
    var anchorBelow: Boolean
        get() = showAtBottom
        set(value) {
            showAtBottom = value
        }
}

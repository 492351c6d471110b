/*
 * Builds a bottom tip popup from an inflated binding. It is not focusable, ignores outside
 * touches, and is as wide as the screen minus 12 dp. Touches on the content area go through
 * PopupTouchListener into gestureDetector, so the detector must exist before that listener is
 * attached. Showing is guarded against repeats and ends with a five-second delayed dismiss.
 */
package app.popup

import app.util.dpToPx
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.binding.PopAcceptLocalNoticeTipBinding
import app.util.NewsUiUtils
import display.ScreenUtil
import app.util.launchWhenPaused
import com.zaldatix.android.brivobex.R

class AcceptLocalNoticeTipPop(activity: FragmentActivity) : ActivityPopup(activity) {
    companion object;

    private val tag = "AcceptLocalNoticeTipPop"
    private lateinit var binding: PopAcceptLocalNoticeTipBinding
    /**
     * Public because PopupTouchListener reads it on each touch.
     */
    lateinit var gestureDetector: GestureDetector

    init {
        binding = PopAcceptLocalNoticeTipBinding.inflate(LayoutInflater.from(activity))
        val view = binding.root
        contentView = view

        gestureDetector = GestureDetector(activity, SwipeDismissGestureListener(this))
        binding.clContent.setOnTouchListener(PopupTouchListener(this))

        //设置背景
        setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_radius12_c1))
        elevation = dpToPx(10)
        animationStyle = R.style.popwin_anim_style
        width = ScreenUtil.getScreenWidth() - dpToPx(12).toInt()

        height = FrameLayout.LayoutParams.WRAP_CONTENT
        isFocusable = false
        isOutsideTouchable = false
        ready = true
        // The block given to launchWhenPaused calls dismiss, tying removal of the popup to the
        // activity lifecycle.
        activity.lifecycleScope.launchWhenPaused(activity.lifecycle) {
            dismiss()
        }
    }

    override fun showAsDropDown(anchor: View?) {
        // Returning early keeps repeated calls from queueing another delayed dismiss.
        if (isShowing) return
        anchor?.let {
            try {
                // Gravity.BOTTOM with a y offset of 80 dp places the tip 80 dp above the bottom
                // edge of the window. The anchor supplies only the window, not the position.
                showAtLocation(anchor, Gravity.BOTTOM, 0, dpToPx(80).toInt())
                binding.root.postDelayed(Runnable {
                    dismiss()
                }, 5000)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

}

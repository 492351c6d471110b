/*
 * Shows a full-screen transparent popup with a post-progress card over an activity. showAsDropDown
 * installs PostSuccessTouchListener, tints the status bar, shows the window and calls
 * bindAndAnimate, which runs a progress bar for two to four seconds before AnimationEndListener
 * shows the done state and schedules closePop. A tap on the count text, or on the card once that
 * text is visible, closes the popup and starts navigateAfterSuccess.
 */
package app.popup

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.binding.ProgressCardBinding
import app.lifecycle.ImageLoader
import app.util.AppLogger
import app.util.NewsCoroutines
import app.util.launchWithLifecycle
import app.util.setOnDebouncedClickListener
import app.util.setStatusBarColor
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import kotlin.random.Random
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class PostSuccessTipPop(
    val activity10: FragmentActivity,
    val news: News,
) :
    ActivityPopup(activity10) {

    companion object {
        var pendingNews: News? = null
    }


    /**
     * Set in init before any listener runs; the touch listener reads the card bounds from it.
     */
    lateinit var binding: ProgressCardBinding

    init {
        // Inflated with a null parent; the window size comes from the width and height set below.
        LayoutInflater.from(activity10).inflate(R.layout.layout_post_success_tip_pop, null, false)
            .let { view ->
                binding = ProgressCardBinding.bind(view)

                // Before the animation ends countText is hidden, so card taps do nothing.
                binding.card.setOnDebouncedClickListener {
                    /// 如果有点击事件，则代理处理
                    binding.countText.takeIf { it.isVisible }?.performClick()
                }

                binding.countText.setOnDebouncedClickListener {
                    // Closing and navigation run on separate scopes, so the one-second delay in
                    // navigateAfterSuccess does not hold back the dismiss.
                    MainScope().launch {
                        closePop()
                    }
                    NewsCoroutines.appScope.launch {
                        navigateAfterSuccess(this@PostSuccessTipPop)
                    }
                }
                contentView = binding.root
            }
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = R.style.popwin_anim_style

        // Full-screen and focusable, with outside touches off; the touch interceptor decides what
        // reaches the page below.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        isOutsideTouchable = false

        isConfigured = true
        activity10.lifecycleScope.launchWithLifecycle(activity10.lifecycle) {
            dismiss()
        }
    }


    /**
     * Returns a new event with Y moved down by the status bar height, or with Y unchanged if the
     * platform dimension is not found; e.g. a height of 72 px turns y 500 into 572.
     */
    fun adjustForStatusBar(event: MotionEvent): MotionEvent {
        // 获取状态栏高度
        var statusBarHeight = 0
        val resourceId = NewsApplication.context.resources.getIdentifier(
            "status_bar_height", "dimen", "android"
        )
        if (resourceId > 0) {
            statusBarHeight =
                NewsApplication.context.resources.getDimensionPixelSize(resourceId)
        }

        // 创建新的MotionEvent，调整Y坐标
        val adjustedEvent = MotionEvent.obtain(
            event.downTime,
            event.eventTime,
            event.action,
            event.x,
            event.y + statusBarHeight,
            event.pressure,
            event.size,
            event.metaState,
            event.xPrecision,
            event.yPrecision,
            event.deviceId,
            event.edgeFlags
        )
        return adjustedEvent
    }

    fun bindAndAnimate() {
        binding.apply {

            // 画面数据展示
            subtitleText.text = "${activity10.getString(R.string.App_Post_3)}..."
            titleText.setText(R.string.App_PostTime)
            countText.isVisible = false
            // 加载新闻首图
            ImageLoader.with(image)
                .load(news.firstImg)
                .placeholder(R.drawable.posting_no_image).into(image)

            // 执行进度条动画
            val animator = ObjectAnimator.ofFloat(progress, "progress", 0f, 100f).apply {
                // The upper bound is exclusive, so the duration is 2000 to 4000 ms.
                duration = Random.nextLong(2000L, 4001L)
            }
            animator.addUpdateListener(ProgressAnimationListener(binding))
            animator.addListener(
                AnimationEndListener(
                    binding, this@PostSuccessTipPop
                )
            )
            animator.start()
        }
    }

    /**
     * Shows the window at the bottom of the anchor's window instead of as a drop-down; does
     * nothing if already showing or the anchor is null, and exceptions are printed and swallowed.
     */
    override fun showAsDropDown(view: View?) {
        if (!isShowing && view != null) {
            try {
                setTouchInterceptor(PostSuccessTouchListener(this, view))
                activity10.setStatusBarColor(ContextCompat.getColor(activity10, R.color.translucent20))
                AppLogger.log("PostSuccessTipPop showAtLocation")
                showAtLocation(view, Gravity.BOTTOM, 0, 0)
                // Runs only after showAtLocation returns without throwing.
                bindAndAnimate()
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }


    override fun getActivity(): FragmentActivity {
        return activity10
    }
}

/*
 * Shows a full-screen subscription guide dialog that sends the user to ProductionActivity or
 * dismisses itself, reporting an event for each path. Each hook casts the generic binding to
 * VideoSubscriptionGuideBBinding. setupViews styles gradient text and sets the discount label from
 * the first cached yearly product. onBindingReady creates a looping background track and posts a
 * DelayedTask to the motion layout. When that layout's transition reaches its end state, a
 * TtsManager is posted. Playback follows the lifecycle: it pauses in onPause, restarts in
 * onResume, and is released in onDestroyView.
 */
package ui.dialog

import android.graphics.LinearGradient
import android.graphics.Shader
import android.media.MediaPlayer
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding

import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.pay.PeriodEnum
import com.zaldatix.android.brivobex.ui.vip.ProductionActivity

import app.base.BaseDialogFragment
import app.binding.VideoSubscriptionGuideBBinding
import app.news.adapter.TouchDispatchListener
import app.pay.BillingClientWrapper
import app.task.DelayedTask
import app.util.UpEventHelper
import app.util.setOnDebouncedClickListener

class VideoSubscriptionGuideBFragment() : BaseDialogFragment<ViewBinding>() {

    companion object {
        /**
         * Index of the first yearly product, the only one that decides the discount label.
         */
        const val ZERO = 0x0
    }

    /**
     * Built in setupListeners; its fling handler dismisses the dialog on an upward swipe.
     */
    var gestureDetector: GestureDetector? = null
    /**
     * Created in onBindingReady and released in onDestroyView; null both before creation and after
     * release.
     */
    var mediaPlayer: MediaPlayer? = null

    override fun onDestroyView() {
        super.onDestroyView()
        mediaPlayer?.pause()
        mediaPlayer?.release()
        // Nulling it makes onPause and onResume skip the released player.
        mediaPlayer = null
    }

    override fun onPause() {
        super.onPause()
        mediaPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes playback paused in onPause; before onBindingReady runs, mediaPlayer is
        // null and nothing starts.
        mediaPlayer?.start()
    }

    override fun onStart() {
        super.onStart()
        //状态栏修改
        dialog?.window?.let {
            // Any Throwable from styling the bars is caught so onStart completes; the message is
            // read and discarded.
            try {
                it.statusBarColor = resources.getColor(android.R.color.black, null)
                it.navigationBarColor = resources.getColor(android.R.color.black, null)

                val decorView = it.decorView
                // False asks for light icons, which stay visible on the black bars set above.
                WindowInsetsControllerCompat(it, decorView).isAppearanceLightStatusBars = false
                WindowInsetsControllerCompat(it, decorView).isAppearanceLightNavigationBars = false
            } catch (e: Throwable) {
                e.message
            }

        }
    }

    override fun createBinding(): ViewBinding {
        // Inflated without a parent; bind maps this layout's view IDs into the binding.
        return VideoSubscriptionGuideBBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.dialog_video_subscription_guide_b, null,false))
    }

    override fun setupViews() {
        // A null binding skips setup; a non-null binding of another type would throw
        // ClassCastException.
        val binding = binding as VideoSubscriptionGuideBBinding? ?: return
        applyTextStyles(binding)
        fetchProductInfo(binding)
    }

    private fun applyTextStyles(binding: VideoSubscriptionGuideBBinding) {
        // Gradient on remove-ad text
        val textTop = binding.tvRemoveAd
        val paintTop = textTop.paint
        val widthTop = paintTop.measureText(textTop.text.toString())
        // The gradient runs horizontally from x 0 to the measured text width; for text 200px wide,
        // the start colour is at 0 and the end colour at 200, and CLAMP holds the end colours
        // beyond that.
        val shaderTop = LinearGradient(0f, 0f, widthTop, 0f,
            intArrayOf(ContextCompat.getColor(textTop.context, R.color.vip_text_tip_start),
                ContextCompat.getColor(textTop.context, R.color.vip_text_tip_end)),
            null, Shader.TileMode.CLAMP)
        textTop.paint.shader = shaderTop

        // Subtitle text
        val removeText = binding.tvVipSubTitle
        // The two strings are joined with no separator between them.
        removeText.text = binding.root.context.getString(R.string.App_Subscribe_Content11) +
                binding.root.context.getString(R.string.App_Subscribe_Content7)

        // Gradient on continue text
        val textBottom = binding.tvContinue
        val paintBottom = textBottom.paint
        val widthBottom = paintBottom.measureText(textBottom.text.toString())
        val shaderBottom = LinearGradient(0f, 0f, widthBottom, 0f,
            intArrayOf(ContextCompat.getColor(textBottom.context, R.color.vip_btn_text_start),
                ContextCompat.getColor(textBottom.context, R.color.vip_btn_text_end)),
            null, Shader.TileMode.CLAMP)
        textBottom.paint.shader = shaderBottom

        // Motion layout transition listener
        binding.motionSub.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                //no-op
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, startId: Int) {
                motionLayout?.let {
                    // The second callback argument is the state just reached, so TtsManager is
                    // posted only when the layout lands on its end state, not when it returns to
                    // the start.
                    if (startId == motionLayout.endState) {
                        // post queues the runnable on the layout's UI thread to run after this
                        // callback returns.
                        motionLayout.post(TtsManager(this@VideoSubscriptionGuideBFragment, motionLayout, binding))
                    }
                }
            }

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
                //no-op
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
                //no-op
            }
        })
    }

    private fun fetchProductInfo(binding: VideoSubscriptionGuideBBinding) {
        val products = BillingClientWrapper.getCachedProductionInfo()
        // If no cached products exist, the block is skipped and tvDiscount keeps its layout
        // visibility.
        products?.list
            ?.filter { it.period == PeriodEnum.YEAR.period }
            ?.let { yearlyProducts ->
                if (yearlyProducts.isNotEmpty()) {
                    // Only the first yearly product counts; if it has a discount, the label shows
                    // App_Discount_Off filled with its showOff() value.
                    if (yearlyProducts[ZERO].hasDiscount()) {
                        binding.tvDiscount.visibility = View.VISIBLE
                        binding.tvDiscount.text = binding.root.context.getString(
                            R.string.App_Discount_Off,
                            yearlyProducts[ZERO].showOff())
                    } else {
                        binding.tvDiscount.visibility = View.GONE
                    }
                } else {
                    // No yearly product in the list hides the label.
                    binding.tvDiscount.visibility = View.GONE
                }
            }
    }

    override fun setupListeners() {
        (binding as VideoSubscriptionGuideBBinding?)?.run {
            cardAction.setOnDebouncedClickListener {
                // With no activity attached, nothing is reported and the dialog stays open.
                activity?.let {
                    ProductionActivity.launcher.start(it, "SubscribePageB_Short")
                    UpEventHelper.reportSimpleEvent("SubscribePageB_Short_Sub_Click")
                    dismiss()
                }
            }

            // Tapping blank content has the same effect as the card, under its own event name.
            clContent.setOnDebouncedClickListener {
                activity?.let {
                    UpEventHelper.reportSimpleEvent("SubscribePageB_Short_Blank_Click")
                    ProductionActivity.launcher.start(it, "SubscribePageB_Short")
                    dismiss()
                }
            }

            // The text and the icon share openSubscription, so both report the same event.
            tvUp.setOnDebouncedClickListener {
                openSubscription()
            }

            ivUp.setOnDebouncedClickListener {
                openSubscription()
            }

            mbClose.setOnDebouncedClickListener {
                UpEventHelper.reportSimpleEvent("SubscribePageB_Short_NotInterested_Click")
                dismiss()
            }

            gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                // Limits this detector to one swipe event and one dismiss, even if more flings
                // arrive before the dialog closes.
                private var hasFired = false

                override fun onFling(
                    event1: MotionEvent?,
                    event2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    event1?.let {
                        // event1 can be null. A negative difference means the finger ended higher
                        // than it started: a start at y 800 and an end at y 300 give -500, which
                        // fires regardless of velocity.
                        if ((event2.y - it.y) < 0 && !hasFired) {
                            UpEventHelper.reportSimpleEvent("SubscribePageB_Short_Swipe_Click")
                            dismiss()
                            hasFired = true
                        }
                    }

                    // The superclass returns false, so the fling is not reported as consumed.
                    return super.onFling(event1, event2, velocityX, velocityY)
                }
            })

            // 给根布局设置touch监听
            (binding as VideoSubscriptionGuideBBinding?)?.root
                ?.setOnTouchListener(TouchDispatchListener(this@VideoSubscriptionGuideBFragment, 1))
        }
    }

    /**
     * Reports the swipe-button event, opens the subscription screen, then dismisses; with no
     * activity attached it does nothing.
     */
    private fun openSubscription() {
        activity?.let {
            UpEventHelper.reportSimpleEvent("SubscribePageB_Short_SwipeButton_Click")
            ProductionActivity.launcher.start(it, "SubscribePageB_Short")
            dismiss()
        }
    }

    override fun onBindingReady() {
        // MediaPlayer.create may return null, leaving every player call a no-op. The player is not
        // started here; start() is called only in onResume.
        mediaPlayer = MediaPlayer.create(context, R.raw.bgm1_1)?.apply {
            isLooping = true
        }
        (binding as VideoSubscriptionGuideBBinding?)?.let {
            // The task is posted to the motion layout's queue with this fragment, the binding and
            // 3.
            it.motionSub.post(DelayedTask(this, it, 3))
        }
        // The show event is reported each time onBindingReady runs.
        UpEventHelper.reportSimpleEvent("SubscribePageB_Short_Show")
    }

}

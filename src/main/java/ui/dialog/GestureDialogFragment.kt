/*
 * Shows a full-screen subscription guide only when the stored last show time is not on the same
 * day as now, as judged by DateHelper.isSameDay, picking at random between this style and
 * VideoSubscriptionGuideBFragment. showIfNeeded is the entry point: it reads the last show time
 * from MMKV, requests one dialog, then writes the new time back. Once the binding is ready, a
 * looping background track starts and the MotionLayout animation runs; each time it reaches its
 * end state, resetProgress rewinds and replays it while the action card stays enabled. Taps on the
 * card, the content area or the up arrow open ProductionActivity and dismiss, while an upward
 * fling only reports and dismisses.
 */
package ui.dialog

import android.graphics.LinearGradient
import android.graphics.Shader
import android.media.MediaPlayer
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import app.base.DismissListener
import app.binding.VideoSubscriptionGuideBinding
import app.pay.BillingClientWrapper
import app.util.DateHelper
import app.util.UpEventHelper
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.pay.PeriodEnum
import com.zaldatix.android.brivobex.ui.vip.ProductionActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch

class GestureDialogFragment : BaseDialogFragment<ViewBinding>() {


    companion object {
        /**
         * 检查并决定是否展示订阅引导弹窗。
         * 该方法返回一个布尔值，表示是否成功“要求”了弹窗显示。
         *
         * @param fragmentManager 用于展示弹窗的 FragmentManager。
         * @param onDialogDismiss 弹窗关闭时的回调。
         *
         * @return 返回 true 表示本次调用“决定并要求”弹窗显示，返回 false 表示未满足展示条件。
         */
        fun showIfNeeded(fragmentManager: FragmentManager, onDialogDismiss: DismissListener): Boolean {
            // Last show time of either style in epoch milliseconds; a missing key decodes to 0,
            // and a read error also falls back to 0.
            val showSubsInterval: Long = try {
                MMKV.defaultMMKV().decodeLong("mmkv_key_show_subs_ad_guide_time")
            } catch (e: Exception) {
                e.toString()
                0L
            }
            val now = java.lang.System.currentTimeMillis()
            val shouldShowInterval = !(DateHelper.isSameDay(showSubsInterval, now))
            // When the stored time counts as the same day, nothing is shown and nothing is
            // written, so the stored day stays unchanged.
            if (!shouldShowInterval) return false

            // 随机展示 A 或 B 样式的引导弹窗
            val random = kotlin.random.Random.nextInt(0, 2)

            when (random) {
                0 -> GestureDialogFragment().showDialog(fragmentManager, onDialogDismiss)
                1 -> VideoSubscriptionGuideBFragment().showDialog(fragmentManager, onDialogDismiss)
            }

            // Saved only after a dialog was requested, so a later call on a day that isSameDay
            // matches with now returns false.
            try {
                MMKV.defaultMMKV().encode("mmkv_key_show_subs_ad_guide_time", now)
            } catch (e: Exception) {
                e.toString()
            }

            DateHelper.formatDateTimeFull(now)
            // True for either style; it means a dialog was requested this call.
            return true
        }

        /**
         * Shared by the up-arrow text and icon. When the fragment has no activity nothing happens,
         * not even the dismiss.
         */
        private fun openSubscribePage(fragment: GestureDialogFragment) {
            fragment.activity?.apply {
                UpEventHelper.reportSimpleEvent("SubscribePageA_Short_SwipeButton_Click")
                ProductionActivity.launcher.start(this, "SubscribePageA_Short")

                fragment.dismiss()
            }
        }

    }

    override fun createBinding(): ViewBinding {
        return VideoSubscriptionGuideBinding.inflate(LayoutInflater.from(context))
    }


    /**
     * Created in onBindingReady and released in onDestroyView; pause and resume only act on it
     * while it is non-null.
     */
    var mediaPlayer: MediaPlayer? = null
    var gestureDetector: GestureDetector? = null

    override fun setupViews() {
        val binding = viewBinding as VideoSubscriptionGuideBinding? ?: return
        // Horizontal gradient from x 0 to the measured text width: for a 120 px label the start
        // colour sits at 0, the end colour at 120, and CLAMP repeats the end colour beyond it.
        val videoShader: LinearGradient = LinearGradient(
            0f,
            0f,
            binding.tvRemoveAd.paint.measureText(binding.tvRemoveAd.text.toString()),
            0f,
            intArrayOf(
                ContextCompat.getColor(
                    binding.tvRemoveAd.context,
                    R.color.vip_text_tip_start
                ),
                ContextCompat.getColor(
                    binding.tvRemoveAd.context,
                    R.color.vip_text_tip_end
                )
            ),
            null,
            Shader.TileMode.CLAMP
        )
        binding.tvRemoveAd.paint.setShader(videoShader)

        // Both texts are built in code; the subtitle joins two string resources with no separator.
        binding.tvApp.text = "@" + binding.root.context.getString(R.string.App_Name)
        binding.tvVipSubTitle.text =
            binding.root.context.getString(R.string.App_Subscribe_Content11) +
                    binding.root.context.getString(R.string.App_Subscribe_Content7)


        // Same technique as the remove-ad label, sized to the continue button's text.
        var btnShader: LinearGradient = LinearGradient(
            0f,
            0f,
            binding.tvContinue.paint.measureText(binding.tvContinue.text.toString()),
            0f,
            intArrayOf(
                ContextCompat.getColor(
                    binding.tvContinue.context,
                    R.color.vip_btn_text_start
                ),
                ContextCompat.getColor(
                    binding.tvContinue.context,
                    R.color.vip_btn_text_end
                )
            ),
            null,
            Shader.TileMode.CLAMP
        )
        binding.tvContinue.paint.setShader(btnShader)

        binding.motionSub.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                motionLayout?.let {
                    // Only arriving at the end state schedules a rewind; together with
                    // resetProgress this replays the animation in a loop.
                    if (currentId == motionLayout.endState) {
                        motionLayout.post {
                            // Posted so the rewind runs after MotionLayout finishes its callback,
                            // and launched in lifecycleScope so it is not started once the
                            // fragment's lifecycle is destroyed.
                            lifecycleScope.launch {
                                resetProgress(motionLayout, binding)
                            }
                        }
                    }
                }
            }

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
            }

        })

        // Only the first product with the yearly period drives the badge; when the cached list is
        // null, tvDiscount keeps its layout visibility.
        val productItemList = BillingClientWrapper.getCachedProductionInfo()
        if (productItemList != null) {
            val yearProducts = productItemList.list.filter { it.period == PeriodEnum.YEAR.period }
            if (yearProducts.isNotEmpty()) {
                val subscriptionProduct = yearProducts[0]
                if (subscriptionProduct.hasDiscount()) {
                    binding.tvDiscount.isVisible = true
                    binding.tvDiscount.text = binding.root.context.getString(
                        R.string.App_Discount_Off,
                        subscriptionProduct.showOff()
                    )
                } else {
                    binding.tvDiscount.isVisible = false
                }
            } else {
                binding.tvDiscount.isVisible = false
            }
        }
    }

    override fun setupListeners() {
        val binding = viewBinding as VideoSubscriptionGuideBinding? ?: return

        // Card and content area both open ProductionActivity and dismiss, each with its own event
        // name and source label; neither does anything while no activity is attached.
        binding.cardAction.setOnDebouncedClickListener {

            activity?.apply {
                UpEventHelper.reportSimpleEvent("SubscribePageA_Short_Sub_Click")
                ProductionActivity.launcher.start(this,  "SubscribePageA_Short")

                this@GestureDialogFragment.dismiss()
            }

        }
        binding.clContent.setOnDebouncedClickListener {

            activity?.apply {

                UpEventHelper.reportSimpleEvent("SubscribePageA_Short_Blank_Click")
                ProductionActivity.launcher.start(this,  "SubscribePageB_Short")

                this@GestureDialogFragment.dismiss()
            }
        }

        binding.tvUp.setOnDebouncedClickListener {
            openSubscribePage(this)
        }
        binding.ivUp.setOnDebouncedClickListener {
            openSubscribePage(this)
        }


        gestureDetector =
            GestureDetector(this.context, object : GestureDetector.SimpleOnGestureListener() {
                private var swiped = false

                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    // Screen y grows downward, so a negative difference is an upward fling:
                    // starting at y 800 and ending at y 300 gives -500. A fling without a recorded
                    // start event is ignored.
                    if (e1 != null && e2.y - e1.y < 0) {
                        // swiped makes the report and dismiss happen once for this detector, even
                        // if more flings arrive before the dialog closes.
                        if (!swiped) {

                            UpEventHelper.reportSimpleEvent("SubscribePageA_Short_Swipe_Click")


                            this@GestureDialogFragment.dismiss()
                            swiped = true
                        }


                    }
                    // SimpleOnGestureListener returns false here, so the fling is never reported
                    // as consumed.
                    return super.onFling(e1, e2, velocityX, velocityY)
                }
            })

        (viewBinding as VideoSubscriptionGuideBinding?)?.root?.setOnTouchListener(
            GestureTouchListener(
                this@GestureDialogFragment
            )
        )
    }




    override fun onDestroyView() {
        super.onDestroyView()

        // After the base teardown the player is paused, released and cleared, so later onPause or
        // onResume calls find null and skip it.
        mediaPlayer?.pause()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun onPause() {
        super.onPause()
        mediaPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes the looping track paused in onPause; a null player is skipped.
        mediaPlayer?.start()
    }

    override fun onStart() {
        super.onStart()
        // Black status and navigation bars with the light-appearance flags off, so system icons
        // draw light on dark bars; runCatching catches any exception from these window calls, so
        // onStart still completes.
        dialog?.window?.apply {
            runCatching {
                statusBarColor = resources.getColor(android.R.color.black, null)
                navigationBarColor = resources.getColor(android.R.color.black, null)

                WindowInsetsControllerCompat(this, decorView).isAppearanceLightStatusBars = false
                WindowInsetsControllerCompat(
                    this,
                    decorView
                ).isAppearanceLightNavigationBars = false

            }.onFailure {
                it.message
            }
        }
    }

    override fun onBindingReady() {
        // MediaPlayer.create returns null when the resource cannot be prepared, leaving
        // mediaPlayer null for every lifecycle hook.
        mediaPlayer = MediaPlayer.create(context, R.raw.bgm1_1)?.apply {
            isLooping = true
        }
        mediaPlayer?.start()

        (viewBinding as VideoSubscriptionGuideBinding?)?.let { binding ->
            binding.motionSub.post {
                lifecycleScope.launch {
                    playMotion(binding)
                }
            }
        }


        // Reported each time the binding becomes ready, after music and animation are started.
        UpEventHelper.reportSimpleEvent("SubscribePageA_Short_Show")
    }

    /** Starts the guide's first animation pass (playMotion), as a suspend call. */
    class PlayMotionCoroutine(private val binding: VideoSubscriptionGuideBinding) {
        suspend operator fun invoke() {
            playMotion(binding)
        }
    }
}

/*
 * Ad-removal prompt that lets a non-VIP user either watch a reward ad or open the subscription
 * screen. setupViews fills the texts from cached billing product info and the stored reward
 * counter, then paints the VIP tip with a gradient. setupListeners wires the motion animation and
 * three buttons, and each button reports the source label to analytics. The companion entry points
 * prepare the ad SDK, sometimes preloading the reward ad, and set an MMKV guide flag for the
 * "OpenApp" source. The counter under mmkv_key_reward_used_time is shared by the tip text, the
 * click cap and incrementRewardUsedTime.
 */
package ui.dialog

import adhelper.AdHelper
import ads.listener.PlacementAdLoadListener
import ads.AdManager
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import app.binding.DialogAdBlockadsBinding
import app.dispatch.TaskRunnable
import app.listener.DelayedActionRunnable
import app.net.errors.UserSession
import app.pay.BillingClientWrapper
import app.util.UpEventHelper as Analytics
import app.util.DateHelper
import app.util.setOnDebouncedClickListener
import app.util.showToast
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.pay.PeriodEnum
import com.zaldatix.android.brivobex.ui.splash.BaseSplashActivity
import com.zaldatix.android.brivobex.ui.vip.ProductionActivity
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref

class NoAdDialog : BaseDialogFragment<DialogAdBlockadsBinding>() {

    /**
     * Analytics label for where the dialog was opened from, read from the "from" argument in
     * setupViews and reused by every click event.
     */
    var source: String = "-"

    override fun createBinding(): DialogAdBlockadsBinding {
        return DialogAdBlockadsBinding.inflate(LayoutInflater.from(context))
    }

    override fun setupViews() {

        // With no arguments, or no "from" key, the label stays "-".
        arguments?.let {
            source = it.getString("from") ?: "-"
        }

        BaseSplashActivity.launchStats.recordPopupShown()
        Analytics.reportEventWithValue("NoAD_Pop_Show", "From", source)


        binding?.run {
            // 文字显示逻辑
            val productionInfo = BillingClientWrapper.instance.getCachedProductionInfo()
            // With no cached product info, only the generic remove-ad text is shown, and both the
            // recommend and discount texts are hidden.
            if (productionInfo == null) {
                this.tvRecommend.visibility = View.GONE
                this.tvRemoveAd.visibility = View.VISIBLE
                this.tvDiscount.visibility = View.GONE
            } else {
                // 通过遍历SubscriptionProduct的列表，根据PeriodEnum.YEAR.getPeriod()找到满足condition的项
                val filteredList =
                    productionInfo.list.filter { it.period == PeriodEnum.YEAR.period }.toList()
                // Only the first yearly product decides the texts. For example, a list holding a
                // monthly and a yearly product filters down to just the yearly one, and if that
                // product is recommended, the recommend text replaces the remove-ad text.
                if (filteredList.isNotEmpty() && filteredList.first().isRecommend()) {
                    this.tvRecommend.visibility = View.VISIBLE
                    this.tvRemoveAd.visibility = View.GONE
                    this.tvRecommend.text = "${
                        root.context.getString(
                            R.string.App_Subscribe_Content10,
                            filteredList.first().recommendContent()
                        )
                    }"
                } else {
                    this.tvRecommend.visibility = View.GONE
                    this.tvRemoveAd.visibility = View.VISIBLE
                }
                // The discount check is independent of the recommend check, so a yearly product
                // that has a discount but is not recommended shows the remove-ad text and the
                // discount text together.
                if (filteredList.isNotEmpty() && filteredList.first().hasDiscount()) {
                    this.tvDiscount.visibility = View.VISIBLE
                    this.tvDiscount.text = "${
                        root.context.getString(
                            R.string.App_Discount_Off,
                            filteredList.first().showOff()
                        )
                    }"
                } else {
                    this.tvDiscount.visibility = View.GONE
                }
            }
            this.tvRewardTip.run {
                // If the MMKV read throws, the count falls back to 0, so the tip then shows zero
                // uses.
                val currentTime = try {
                    MMKV.defaultMMKV().decodeInt("mmkv_key_reward_used_time", 0)
                } catch (e: Exception) {
                    e.toString()
                    0
                }
                // The counter is formatted as text into App_Subscribe_Content13, so a stored 2 is
                // passed as "2".
                this.text = this.context.getString(
                    R.string.App_Subscribe_Content13,
                    currentTime.toString()
                )
            }
            // 渐变色设置
            val textWidth = binding!!.tvVipTip.paint.measureText(binding!!.tvVipTip.text.toString())
            // The horizontal gradient runs from x=0 to the measured text width, so the two colors
            // span exactly the current text. For example, text measuring 120 px gets the start
            // color at 0 and the end color at 120, and CLAMP keeps the end color past that width.
            val linearGradient = LinearGradient(
                0f,
                0f,
                textWidth,
                0f,
                intArrayOf(
                    ContextCompat.getColor(
                        binding!!.tvVipTip.context, R.color.vip_text_tip_start
                    ), ContextCompat.getColor(
                        binding!!.tvVipTip.context, R.color.vip_text_tip_end
                    )
                ),
                null,
                Shader.TileMode.CLAMP
            )
            // The shader goes on the text paint, so the glyphs themselves are drawn with the
            // gradient. Its width was measured from the text present at this moment.
            binding!!.tvVipTip.paint.shader = linearGradient
        }
    }

    override fun setupListeners() {

        binding?.run {

            // Posted to the view's message queue, so it runs after this setup pass instead of
            // inline.
            this.motionSub.post(TaskRunnable(this, 7))
            // The listener acts only when the motion reaches its end state.
            this.motionSub.setTransitionListener(TransitionListener())

            this.actionOpen.setOnDebouncedClickListener {
                // The click is ignored while the fragment is not attached to an activity.
                val activity = activity ?: return@setOnDebouncedClickListener
                // A new flag, starting as false, is made on every click and handed to
                // AdRewardListener together with this dialog.
                val rewardState = Ref.BooleanRef()

                Analytics.reportEventWithValue("NoAD_Pop_Click", "From", source)
                val rewardUsedTime = try {
                    MMKV.defaultMMKV().decodeInt("mmkv_key_reward_used_time", 0)
                } catch (e1: Exception) {
                    e1.toString()
                    0
                }
                // The cap is three uses. A stored count of 2 still shows the reward ad, while 3 or
                // more shows a toast instead. The count only rises through
                // incrementRewardUsedTime.
                if (rewardUsedTime >= 3) {
                    activity.getString(R.string.App_Subscribe_Content16).showToast()
                } else {
                    AdHelper.showRewardAd(activity, "Reward", AdRewardListener(activity, rewardState, this@NoAdDialog))
                }
            }

            // 其他点击监听器
            this.mbClose.setOnDebouncedClickListener {
                Analytics.reportEventWithValue("NoAD_Pop_Close_Click", "From", source)
                dismissDialog()
            }
            this.clSub.setOnDebouncedClickListener {
                Analytics.reportEventWithValue("NoAD_SubscribeOneYear_Click", "From", source)
                // The subscription screen opens only when an activity is present, but the dialog
                // is dismissed in either case.
                activity?.let {
                    ProductionActivity.launcher.start(it, "NoAdPop")
                }
                dismissDialog()
            }
        }
    }

    /**
     * Only transition completion is handled; the start, change and trigger callbacks are empty.
     */
    class TransitionListener : MotionLayout.TransitionListener {
        override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}
        override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}
        override fun onTransitionCompleted(motionLayout: MotionLayout?, id: Int) {
            // A null layout or a completion at any state other than the end state is ignored.
            // Reaching the end state posts DelayedActionRunnable with the layout.
            if (motionLayout != null && id == motionLayout.endState) {
                motionLayout?.post(DelayedActionRunnable(motionLayout, 4))
            }
        }

        override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
    }

    /**
     * VIP users never see the dialog, whether it is shown through showFrom or by a direct call.
     */
    override fun show(fm: FragmentManager) {
        if (UserSession.isVip()) {
            return
        }
        super.show(fm)
    }

    companion object {
        /**
         * Returns true once newInstance or showFrom has written the guide flag, and false if the
         * flag was never written or the read throws.
         */
        fun shouldShowGuide(): Boolean {
            return try {
                MMKV.defaultMMKV().decodeBool("mmkv_key_ad_block_guide_show", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
        }

        /**
         * Prepares the ads, then returns an unshown dialog whose source is fixed to "OpenApp".
         */
        fun newInstance(): NoAdDialog {
            // VIP users and the preload show type both initialize the ad manager and start loading
            // the reward ad. Every other show type only initializes.
            if (UserSession.isVip()) {
                AdManager.initialize()
                AdManager.rewardAd.placementId
                AdManager.rewardAd.loadAd(false, PlacementAdLoadListener())
            } else {
                when (AdHelper.adShowType) {
                    AdHelper.AD_SHOW_TYPE_PRELOAD -> {
                        AdManager.initialize()
                        AdManager.rewardAd.placementId
                        AdManager.rewardAd.loadAd(false, PlacementAdLoadListener())
                    }

                    else -> {
                        AdManager.initialize()
                    }
                }
            }

            val nowTime = System.currentTimeMillis()
            DateHelper.formatDateOnly(nowTime)

            return NoAdDialog().apply {
                val source = "OpenApp"
                arguments = Bundle().apply {
                    putString("from", source)
                }
                // The guide flag is written when the instance is built, before and regardless of
                // any later show call.
                try {
                    MMKV.defaultMMKV()
                        .encode("mmkv_key_ad_block_guide_show", true)
                } catch (e: Exception) {
                    e.toString()
                }
            }
        }

        /**
         * Does the same ad preparation as newInstance, then shows the dialog through the
         * overridden show, so VIP users get no dialog.
         */
        fun showFrom(fm: FragmentManager, from: String) {
            if (UserSession.isVip()) {
                AdManager.initialize()
                AdManager.rewardAd.placementId
                AdManager.rewardAd.loadAd(false, PlacementAdLoadListener())
            } else {
                when (AdHelper.adShowType) {
                    AdHelper.AD_SHOW_TYPE_PRELOAD -> {
                        AdManager.initialize()
                        AdManager.rewardAd.placementId
                        AdManager.rewardAd.loadAd(false, PlacementAdLoadListener())
                    }

                    else -> {
                        AdManager.initialize()
                    }
                }
            }

            val dialog = NoAdDialog()
            val data = Bundle()
            data.putString("from", from)
            dialog.arguments = data
            dialog.show(fm)

            // Only the "OpenApp" source sets the guide flag; other sources leave it unchanged.
            if ("OpenApp" == from) {
                val nowTime = System.currentTimeMillis()
                DateHelper.formatDateOnly(nowTime)

                try {
                    MMKV.defaultMMKV()
                        .encode("mmkv_key_ad_block_guide_show", true)
                } catch (e: Exception) {
                    e.toString()
                }
            }
        }

        /**
         * Read-modify-write of the shared reward counter. If the read throws, counting restarts
         * from 0 and 1 is written. A stored 2 becomes 3, after which the open button shows the
         * toast instead of an ad.
         */
        fun incrementRewardUsedTime() {
            var rewardUsedTime = 0
            try {
                rewardUsedTime =
                    MMKV.defaultMMKV().decodeInt("mmkv_key_reward_used_time", 0)
            } catch (e1: Exception) {
                e1.toString()
            }
            rewardUsedTime++
            try {
                MMKV.defaultMMKV()
                    .encode("mmkv_key_reward_used_time", rewardUsedTime)
            } catch (e: Exception) {
                e.toString()
            }
        }
    }
}

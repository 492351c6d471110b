/*
 * Inflates a subscription guide layout into itself. init reads an analytics source string and
 * background choices from attributes, paints the title and button text with horizontal gradients,
 * starts a motion transition and attaches debounced click handlers. refreshWithPosition, and the
 * wrappers that delegate to it, records the position and reports a show event. It then switches
 * the content between the VIP state (plan title and expiry text) and the non-VIP state (a discount
 * badge or tip taken from the cached yearly product). binding is assigned in init, so every
 * refresh call relies on init having completed.
 */
package com.zaldatix.android.brivobex.widget

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.pay.BillingClientWrapper
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.pay.PeriodEnum
import app.binding.VipGuideBinding
import app.ui.task.MotionTransitionListener
import app.ui.task.VipGuideClickListener
import app.net.errors.UserSession
import app.util.UpEventHelper as Analytics
import app.util.NewsUiUtils

/**
 *  Vip 引导入口 View
 *
 *  用于显示 VIP 订阅引导入口
 */
class VipGuideView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet, defaultStyle) {

    // 跳转的入口
    internal var openProductFrom: String = ""

    // View 位置
    internal var positionId: String = ""

    // View ViewBinding
    lateinit var binding: VipGuideBinding

    /**
     * @param positionId View 位置
     */
    fun refreshWithPosition(positionId: String) {
        this.positionId = positionId
        // An empty position reports a plain event; otherwise the position is attached under
        // "Location". For example, source "Home" and position "3" report "Home_Show" with Location
        // "3".
        if (TextUtils.isEmpty(positionId)) {
            Analytics.reportSimpleEvent("${openProductFrom}_Show")
        } else {
            Analytics.reportEventWithValue(
                "${openProductFrom}_Show",
                "Location",
                positionId
            )
        }
        // A null power is treated as non-VIP.
        val power = UserSession.getUserPower()
        if (power?.isVip() == true) { // 更新为 VIP 状态样式
            binding.cardSub.visibility = GONE
            binding.ivVip2.visibility = VISIBLE
            power?.run {
                if (isSubVip()) {
                    // A monthType that matches neither YEAR nor MONTH leaves the title text
                    // unchanged.
                    when (this.monthType) {
                        PeriodEnum.YEAR.period -> {
                            binding.tvTitle.text = context.getString(R.string.App_Subscribe_Content6)
                        }
                        PeriodEnum.MONTH.period -> {
                            binding.tvTitle.text = context.getString(R.string.App_Subscribe_Content5)
                        }
                    }
                } else {
                    // A VIP that is not a subscription shows the plan's exchangeName as its title.
                    binding.tvTitle.text = this.exchangeName
                }
                binding.tvTitleTip.visibility = VISIBLE
                binding.tvDiscount.visibility = GONE
                binding.tvTitleTip.text = this.showFormatterExpiredTime(context)
            }
        } else { // 更新为未开通 Vip 的状态样式
            // When no product info is cached, the visibility of the tip and discount views is left
            // untouched, but the title and tip texts below are still set.
            BillingClientWrapper.getCachedProductionInfo()?.run {
                val list =
                    this.list.filter { it.period == PeriodEnum.YEAR.period }
                // Only the first yearly product decides whether a discount is shown.
                if (list.isNotEmpty()) {
                    if (list[0].hasDiscount()) {
                        binding.tvDiscount.visibility = VISIBLE
                        binding.tvTitleTip.visibility = GONE
                        binding.tvDiscount.text =
                            binding.root.context.getString(R.string.App_Discount_Off, list[0].showOff())
                    } else {
                        // tvDiscount keeps whatever visibility it already had here.
                        binding.tvTitleTip.visibility = VISIBLE
                    }
                } else {
                    binding.tvTitleTip.visibility = GONE
                }
            }
            binding.tvTitle.text = context.getString(R.string.App_Subscribe_Content1)
            binding.tvTitleTip.text = context.getString(R.string.App_Subscribe_Content2)
            binding.cardSub.visibility = VISIBLE
            binding.ivVip2.visibility = GONE
        }
    }

    /** refreshWithPosition in the call forms the feed's ad holders use. */
    fun refreshWithoutPosition() = refreshWithPosition("")

    /**
     * Same as refreshWithPosition.
     */
    fun bindPositionId(positionId: String) = refreshWithPosition(positionId)

    /**
     * Same as refreshWithPosition.
     */
    fun bind(positionId: String) = refreshWithPosition(positionId)

    companion object {
        // Passed as defStyleAttr, so the constructor applies no default style from the theme.
        const val defaultStyle = 0

        // In Kotlin a member with the same signature takes precedence over this extension;
        // @JvmStatic exposes it to Java as a static method that takes the view.
        @JvmStatic
        fun VipGuideView.refreshWithoutPosition() {
            refreshWithPosition("")
        }
    }

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_vip_guide, this, false)
        addView(view)
        binding = VipGuideBinding.bind(view)

        context.theme.obtainStyledAttributes(attributeSet, R.styleable.VipGuideView,
            0,
            0).apply {
            try {
                openProductFrom =
                    getString(0) ?: ""
                val clipBottom = getBoolean(1, false)
                if (clipBottom) {
                    binding.root.setBackgroundResource(R.drawable.bg_gradient_remove_ad_top_radius)
                }
                val bottomAnchor = getDimension(2, 0f)
                if (bottomAnchor != 0f) {
                    // If both attributes are set, this background replaces the one set just above.
                    binding.root.setBackgroundResource(R.drawable.bg_gradient_remove_ad_radius)
                }
            } finally {
                recycle()
            }
        }
        // The gradient width is measured from the title text at init time. Text set later by
        // refreshWithPosition keeps this shader, and CLAMP extends the end color past that width.
        val textWidth: Float = binding.tvTitle.paint.measureText(binding.tvTitle.text.toString())
        val shader = LinearGradient(
            0f, 0f, textWidth, 0f,
            intArrayOf(
                ContextCompat.getColor(
                    binding.tvTitle.context,
                    R.color.vip_text_tip_start
                ),
                ContextCompat.getColor(
                    binding.tvTitle.context,
                    R.color.vip_text_tip_end
                )
            ),
            null, Shader.TileMode.CLAMP
        )
        binding.tvTitle.paint.shader = shader

        // 订阅按钮文本渐变
        val textWidth2: Float = binding.tvSub.paint.measureText(binding.tvSub.text.toString())
        val shader2 = LinearGradient(
            0f, 0f, textWidth2, 0f,
            intArrayOf(
                ContextCompat.getColor(
                    binding.tvSub.context,
                    R.color.vip_btn_text_start
                ),
                ContextCompat.getColor(
                    binding.tvSub.context,
                    R.color.vip_btn_text_end
                )
            ),
            null, Shader.TileMode.CLAMP
        )
        binding.tvSub.paint.shader = shader2

        // Posted so the transition starts after the view has been attached and laid out.
        binding.motionSub.post {
            binding.motionSub.transitionToEnd()
        }
        binding.motionSub.setTransitionListener(MotionTransitionListener())

        // The root and cardSub each get their own listener instance, both bound to this view.
        NewsUiUtils.setOnDebouncedClickListener(
            binding.root,
            VipGuideClickListener(
                context,
                this
            )
        )
        NewsUiUtils.setOnDebouncedClickListener(
            binding.cardSub,
            VipGuideClickListener(
                context,
                this
            )
        )
    }
}

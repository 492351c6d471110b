/*
 * Bottom dialog that renders one row per SafeEventModel, sizes a placeholder view so the content
 * sits at the screen bottom, and manages a banner ad and a VIP guide. showSafeEvents clears and
 * rebuilds all rows each time it is called. Banner loading depends on shared state: bannerAdShown
 * prevents repeat loads while the banner is visible, isPaused blocks loads between onPause and
 * onResume, and the banner's on-screen visibility decides between loading and cancelling refresh.
 * A row click reports an event, calls onItemClick and then dismisses the dialog.
 */
package app.talmeren

import android.graphics.Rect
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialogFragment
import app.binding.SafeEventItemBinding
import app.binding.ScrollPanelBinding
import app.lifecycle.ImageLoader
import app.net.errors.UserSession
import app.util.DateHelper
import app.util.DeviceUtils
import app.util.NewsUiUtils
import app.util.UpEventHelper
import adhelper.AdHelper
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.RefreshPowerEvent
import com.zaldatix.android.brivobex.model.SafeEventModel
import com.zaldatix.android.brivobex.network.req.CrimeCategoryMap
import com.zaldatix.android.brivobex.widget.VipGuideView
import app.bus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import display.ScreenUtil

/**
 * Bottom panel listing safety events. Set safeEvents, mCrimeCategoryMap and onItemClick before the
 * view is created, because setupViews renders safeEvents once.
 */
class SafetyEventsPop : BaseDialogFragment<ScrollPanelBinding>() {

    /**
     * When set, row titles and icons come from this map, keyed by category. When it is null, the
     * local TalmeRenLookup tables are used instead.
     */
    var mCrimeCategoryMap: CrimeCategoryMap? = null
    val safeEvents: ArrayList<SafeEventModel> = ArrayList()
    /**
     * Set once loadAd has run for the current visible, resumed period. It is cleared on pause and
     * when the banner goes off screen, so the next visible layout loads again.
     */
    var bannerAdShown: Boolean = false
    var isPaused = false
    var onItemClick: ((SafeEventModel) -> Unit)? = null

    override fun onDestroy() {
        super.onDestroy()
        binding?.bannerAd?.destroyAd()
    }

    override fun onPause() {
        super.onPause()
        // Clearing both flags here lets onResume start a fresh load, while isPaused stops layout
        // passes during the pause from loading.
        bannerAdShown = false
        isPaused = true
        binding?.bannerAd?.cancelRefresh()
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        if (!bannerAdShown) updateBannerVisibility()
    }

    fun updateBannerVisibility() {
        val binding = binding ?: return
        val displayRect = Rect()
        // getGlobalVisibleRect returns false when no part of the banner is currently visible on
        // screen.
        val isVisible = binding.bannerAd.getGlobalVisibleRect(displayRect)
        if (isVisible) {
            if (!bannerAdShown && !isPaused) {
                bannerAdShown = true
                binding.bannerAd.loadAd(false)
            }
        } else {
            binding.bannerAd.cancelRefresh()
            bannerAdShown = false
        }
    }

    override fun createBinding(): ScrollPanelBinding {
        return ScrollPanelBinding.inflate(LayoutInflater.from(context))
    }

    override fun setupListeners() {
        // Each RefreshPowerEvent delivered through the bus re-evaluates the VIP guide from
        // lifecycleScope.
        EventBusHolder.instance.get()?.observeResumed(
            this, RefreshPowerEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { _ ->
            lifecycleScope.launch {
                updateVipGuide()
            }
        }

        binding?.apply {
            // Every layout pass rechecks visibility. The ad therefore loads when the banner first
            // appears, and refresh is cancelled when the banner is laid out off screen.
            bannerAd.viewTreeObserver.addOnGlobalLayoutListener {
                updateBannerVisibility()
            }
        }
    }

    override fun setupViews() {
        showSafeEvents(safeEvents)
    }

    fun onUserPowerChanged() {
        updateVipGuide()
    }

    fun showSafeEvents(events: ArrayList<SafeEventModel>) {
        val binding = binding ?: return

        val screenHeight = ScreenUtil.getScreenHeight()
        val screenRatio = ScreenUtil.getScreenRatio()

        // 计算各区域高度
        val multiItemOffset: Number = if (events.size > 1) NewsUiUtils.dpToPx(79) else 0
        // The bottom inset defaults to the navigation bar height. Above UPSIDE_DOWN_CAKE it
        // becomes twice the status bar height; otherwise it becomes one status bar height when the
        // screen ratio is 1.3 or more.
        var bottomButtonHeight = DeviceUtils.getNavigationBarHeight(requireContext())
        val placeholderLp = binding.viewPlaceholder.layoutParams
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            bottomButtonHeight = DeviceUtils.getStatusBarHeight(requireContext()) * 2
        } else if (!(screenRatio < 1.3)) {
            bottomButtonHeight = DeviceUtils.getStatusBarHeight(requireContext())
        }

        val adBannerHeight = if (!AdHelper.isAdDisabled()) {
            NewsUiUtils.dpToPx(160).toInt()
        } else 0

        val firstBottomPadding = (multiItemOffset.toInt() + bottomButtonHeight).toFloat()
        val occupiedHeight = NewsUiUtils.dpToPx(148) + firstBottomPadding + adBannerHeight
        // Example with 2 events, ads enabled, an inset of 48 px and dpToPx giving 3 px per dp:
        // occupied = 444 + (237 + 48) + 480 = 1209, so on a 2400 px screen the placeholder is 1191
        // px tall.
        placeholderLp.height = (screenHeight - occupiedHeight).toInt()

        binding.viewPlaceholder.layoutParams = placeholderLp
        // Old rows are removed first, so a repeat call replaces the rows rather than appending to
        // them.
        binding.safeEventContainer.removeAllViews()
        events.forEach { safeEvent ->
            val context = requireContext()
            SafeEventItemBinding.inflate(LayoutInflater.from(activity), binding.root).apply {
                // 设置标题
                val categoryMap = mCrimeCategoryMap
                // An unknown category gives an empty title, so the row reads, for example, ": 3".
                val title = if (categoryMap == null) {
                    TalmeRenLookup.subtypeLabels[safeEvent.category]?.let { context.getString(it) } ?: ""
                } else {
                    categoryMap.map?.get(safeEvent.category)?.name ?: ""
                }
                titleView.text = "$title: ${safeEvent.count}"
                // 设置日期
                dateView.text = if (safeEvent.beginTime == safeEvent.endTime) {
                    DateHelper.formatDmySlash(safeEvent.beginTime)
                } else {
                    "${DateHelper.formatDmySlash(safeEvent.beginTime)}-${DateHelper.formatDmySlash(safeEvent.endTime)}"
                }
                cityView.text = "${safeEvent.cityName}, ${safeEvent.country} ${safeEvent.postalCode}"

                // 设置安全等级文本和颜色
                val levelStr = when (safeEvent.level) {
                    1 -> context.getString(R.string.App_Map_RiskLow)
                    2 -> context.getString(R.string.App_Map_RiskMid)
                    else -> context.getString(R.string.App_Map_RiskHigh)
                }

                val levelColor = when (safeEvent.level) {
                    1 -> R.color.leve_low
                    2 -> R.color.leve_mid
                    else -> R.color.leve_hight
                }

                // 设置图标
                val iconCategoryMap = mCrimeCategoryMap
                if (iconCategoryMap == null) {
                    val iconRes = TalmeRenLookup.subtypeIcons[safeEvent.category]
                        ?: R.drawable.ic_incidents
                    iconImage.setImageResource(iconRes)
                } else {
                    // With a map present, a missing category or a null iconUrl leaves the icon as
                    // inflated, with no fallback drawable.
                    iconCategoryMap.map?.get(safeEvent.category)?.let { model ->
                        val iconUrl = model.iconUrl
                        if (iconUrl != null)
                            ImageLoader.with(iconImage).load(iconUrl).into(iconImage)
                    }
                }
                // 设置城市信息
                cityView.text = "${safeEvent.cityName}, ${safeEvent.country} ${safeEvent.postalCode}"
                levelView.text = levelStr
                activity?.let { levelView.setTextColor(it.getColor(levelColor)) }

                // The callback runs before dismissDialog, so onItemClick executes while the dialog
                // is still showing.
                NewsUiUtils.setOnDebouncedClickListener(root) {
                    UpEventHelper.reportSimpleEvent("TalmeRen_AccidentPop_SeeMore_Click")
                    onItemClick?.invoke(safeEvent)
                    dismissDialog()
                }

                binding.safeEventContainer.addView(root)
            }
        }
        // Tapping the placeholder closes the dialog without reporting an event, unlike the close
        // icon.
        NewsUiUtils.setOnDebouncedClickListener(binding.viewPlaceholder) { dismissDialog() }
        NewsUiUtils.setOnDebouncedClickListener(binding.ivClose) {
            UpEventHelper.reportSimpleEvent("TalmeRen_AccidentPop_Close_Click")
            dismissDialog()
        }
    }

    fun updateVipGuide() {
        val binding = binding ?: return

        // VIP users get the guide hidden. Everyone else sees it, refreshed with an empty position
        // string.
        if (UserSession.isVip()) {
            binding.vipGuideView.visibility = View.GONE
        } else {
            binding.vipGuideView.visibility = View.VISIBLE
            binding.vipGuideView.refreshWithPosition("")
        }
    }

}

/*
 * Lists safe events as tappable cards, each with a category title and count, a date or date range,
 * a location and a colored risk level. Category text and icons come from crimeCategoryMap when it
 * is set, and from TalmeRenLookup otherwise. setupViews renders safeEvents once the binding
 * exists, and renderEvents can be called again to replace the cards. A banner ad follows the
 * resume, pause and destroy callbacks, and RefreshPowerEvent or onVipStateChanged re-check the VIP
 * guide.
 */
package app.talmeren

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import app.binding.PopSafeEventSingleBinding
import app.binding.SafeEventItemBinding
import app.bus.EventBusHolder
import app.lifecycle.ImageLoader
import app.net.errors.UserSession
import app.util.DateHelper
import app.util.UpEventHelper
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.RefreshPowerEvent
import com.zaldatix.android.brivobex.model.SafeEventModel
import com.zaldatix.android.brivobex.network.req.CrimeCategoryMap
import com.zaldatix.android.brivobex.widget.VipGuideView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SafeEventDialog : BaseDialogFragment<PopSafeEventSingleBinding>() {

    /**
     * When set, category names and icon URLs come from this map; when null, the built-in tables in
     * TalmeRenLookup are used.
     */
    var crimeCategoryMap: CrimeCategoryMap? = null
    /**
     * Receives the tapped event just before the dialog dismisses itself.
     */
    var onItemClick: ((SafeEventModel) -> Unit)? = null

    /**
     * Rendered by setupViews; fill it before the view is built or call renderEvents again
     * after changing it.
     */
    val safeEvents = arrayListOf<SafeEventModel>()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // Banner calls go through the nullable binding because the view may not exist at these
        // lifecycle points.
        binding?.bannerAd?.destroyAd()
    }

    override fun onPause() {
        super.onPause()
        binding?.bannerAd?.cancelRefresh()
    }

    override fun onResume() {
        super.onResume()
        // Loading restarts on each resume, pairing with cancelRefresh in onPause.
        binding?.bannerAd?.loadAd(false)
    }

    override fun createBinding(): PopSafeEventSingleBinding {
        val root = LayoutInflater.from(context).inflate(R.layout.pop_safe_event_single, null, false)
        return PopSafeEventSingleBinding.bind(root)
    }

    override fun setupListeners() {
        //刷新VIP
        EventBusHolder.instance.value?.observeResumed(
            this,
            RefreshPowerEvent::class.java.name,
            Dispatchers.Main.immediate,
            false,
        ) {
            // Each RefreshPowerEvent received while resumed launches updateVipGuide on the
            // fragment's lifecycle scope.
            lifecycleScope.launch {
                updateVipGuide()
            }
        }
    }

    override fun setupViews() {
        renderEvents(safeEvents)
    }

    fun renderEvents(events: ArrayList<SafeEventModel>) {
        // Does nothing before the view is built. Clearing the container first makes repeated calls
        // replace the cards instead of appending to them.
        val binding = this.binding ?: return
        binding.safeEventContainer.removeAllViews()
        for (event in events) {
            val context = requireContext()
            val itemBinding =
                SafeEventItemBinding.inflate(
                    LayoutInflater.from(activity),
                    binding.root,
                    false,
                )
            val categoryMap = crimeCategoryMap
            // Both paths fall back to an empty string. An unknown category "Foo" with count 4
            // gives the title ": 4", while "Theft" with count 4 gives the localized Theft label
            // followed by ": 4".
            val categoryText = if (categoryMap == null) {
                TalmeRenLookup.subtypeLabels[event.category]?.let { context.getString(it) }.orEmpty()
            } else {
                categoryMap.map?.get(event.category)?.name.orEmpty()
            }
            itemBinding.titleView.text = categoryText + ": " + event.count

            // Equal begin and end times show a single date; otherwise both dates are formatted and
            // joined with a hyphen.
            itemBinding.dateView.text = if (event.beginTime == event.endTime) {
                DateHelper.formatDmySlash(event.beginTime)
            } else {
                DateHelper.formatDmySlash(event.beginTime) + "-" + DateHelper.formatDmySlash(event.endTime)
            }
            itemBinding.cityView.text = event.cityName + ", " + event.country + " " + event.postalCode
            // Levels 1 and 2 map to low and mid. Every other value, including 0 or a negative
            // number, shows as high, and the color below uses the same split.
            val levelRes = when (event.level) {
                1 -> R.string.App_Map_RiskLow
                2 -> R.string.App_Map_RiskMid
                else -> R.string.App_Map_RiskHigh
            }
            val levelText = context.getString(levelRes)
            val levelColor = when (event.level) {
                1 -> R.color.leve_low
                2 -> R.color.leve_mid
                else -> R.color.leve_hight
            }
            val iconCategoryMap = crimeCategoryMap
            // With a remote map but no icon URL, no image is set, so the freshly inflated card
            // keeps its layout image. With no map, unknown categories get ic_incidents.
            if (iconCategoryMap == null) {
                itemBinding.iconImage.setImageResource(
                    TalmeRenLookup.subtypeIcons[event.category] ?: R.drawable.ic_incidents,
                )
            } else {
                val iconUrl = iconCategoryMap.map?.get(event.category)?.iconUrl
                if (iconUrl != null) {
                    ImageLoader.with(itemBinding.iconImage).load(iconUrl)
                        .into(itemBinding.iconImage)
                }
            }
            itemBinding.cityView.text =
                event.cityName + ", " + event.country + " " + event.postalCode
            itemBinding.levelView.text = levelText
            // The level color is applied only while the fragment has an activity.
            activity?.let {
                itemBinding.levelView.setTextColor(it.getColor(levelColor))
            }
            itemBinding.root.setOnDebouncedClickListener {
                UpEventHelper.logEvent("TalmeRen_AccidentPop_SeeMore_Click")
                onItemClick?.invoke(event)
                dismissDialog()
            }
            binding.safeEventContainer.addView(itemBinding.root)
        }
        //点击弹窗外部关闭弹窗
        binding.viewPlaceholder.setOnDebouncedClickListener {
            // These close handlers are set even when the event list is empty, and each render
            // replaces them rather than stacking new ones. Only the X button logs an event.
            dismissDialog()
        }
        //点击X关闭弹窗
        binding.ivClose.setOnDebouncedClickListener {
            UpEventHelper.logEvent("TalmeRen_AccidentPop_Close_Click")
            dismissDialog()
        }
    }

    fun onVipStateChanged() {
        updateVipGuide()
    }

    fun updateVipGuide() {
        // Without a view there is nothing to update. VIP users get the guide hidden; all others
        // see it shown and refreshed.
        val binding = this.binding ?: return
        val vipGuideView = binding.vipGuideView
        if (UserSession.isVip) {
            vipGuideView.visibility = View.GONE
            return
        }
        vipGuideView.visibility = View.VISIBLE
        binding.vipGuideView.refreshWithPosition("")
    }
}

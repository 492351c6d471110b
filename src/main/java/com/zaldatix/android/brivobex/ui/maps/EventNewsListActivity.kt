/*
 * Shows a list of event news for one place and category. launch and startFromSafeEvent pack the
 * filters into Intent extras. The activity reads them back lazily and hands them to an
 * EventNewsListFragment added into R.id.main_content. The base toolbar is turned off and replaced
 * with a custom toolbar that holds the title, a back button and a VIP icon whose look depends on
 * UserSession.isVip(). While the activity is resumed, each RefreshPowerEvent on the bus launches
 * EventNewsRefreshCoroutine.
 */
package com.zaldatix.android.brivobex.ui.maps

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.binding.EventNewsBinding
import app.binding.ToolbarVipBinding
import app.bus.EventBusHolder
import app.talmeren.TalmeRenLookup
import app.selnetix.BaseActivity
import app.util.UpEventHelper
import app.util.dpToPx
import app.util.setOnDebouncedClickListener
import app.net.errors.UserSession
import androidx.viewbinding.ViewBinding
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.RefreshPowerEvent
import com.zaldatix.android.brivobex.model.SafeEventModel
import com.zaldatix.android.brivobex.ui.vip.ProductionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.dialog.NoAdDialog

class EventNewsListActivity : BaseActivity<EventNewsBinding>() {

    /**
     * Set by createToolbarView; until then refreshVipEntry does nothing.
     */
    private var toolbarBinding: ToolbarVipBinding? = null
    /**
     * Stays null if building the fragment in init throws.
     */
    var fragment: EventNewsListFragment? = null
    /**
     * Lazy so the intent is read on first use; a missing int extra falls back to 1, a missing
     * string to "" and a missing coordinate to 0.0.
     */
    private val scene by lazy { intent?.getIntExtra(KEY_SCENE, 1) ?: 1 }
    private val reportType by lazy { intent?.getIntExtra(KEY_REPORT_TYPE, 1) ?: 1 }
    private val topCategory by lazy { intent?.getStringExtra(KEY_TOP_CATEGORY) ?: "" }
    private val category by lazy { intent?.getStringExtra(KEY_CATEGORY) ?: "" }
    private val lat by lazy { intent?.getDoubleExtra(KEY_LAT, 0.0) ?: 0.0 }
    private val lon by lazy { intent?.getDoubleExtra(KEY_LON, 0.0) ?: 0.0 }
    private val country by lazy { intent?.getStringExtra(KEY_COUNTRY) ?: "" }
    private val adminName by lazy { intent?.getStringExtra(KEY_ADMIN_NAME) ?: "" }
    private val cityName by lazy { intent?.getStringExtra(KEY_CITY_NAME) ?: "" }
    private val cityId by lazy { intent?.getStringExtra(KEY_CITY_ID) ?: "" }
    private val forCity by lazy {
        intent?.getIntExtra(
            KEY_FOR_CITY,
            1
        ) ?: 1
    }

    /**
     * Reports the icon-shown event on every call, including the one made while the toolbar is
     * built. VIP users get a 28dp json_vip2 animation, and everyone else a 34dp
     * json_vip_not_opened2 animation; either one is then played from the start.
     */
    fun refreshVipEntry() {
        toolbarBinding?.let {
            UpEventHelper.reportSimpleEvent("SubscribeIcon_Map_Show")
            if (UserSession.isVip()) {
                it.vipLottie.layoutParams.apply {
                    width = dpToPx(28).toInt()
                    height = dpToPx(28).toInt()
                }
                it.vipLottie.setAnimation(R.raw.json_vip2)
            } else {
                it.vipLottie.layoutParams.apply {
                    width = dpToPx(34).toInt()
                    height = dpToPx(34).toInt()
                }
                it.vipLottie.setAnimation(R.raw.json_vip_not_opened2)
            }
            it.vipLottie.playAnimation()
        }
    }

    /**
     * Any error while creating or adding the fragment is printed and swallowed, leaving the
     * content area empty.
     */
    override fun init() {
        try {
            val f = EventNewsListFragment.newInstance(
                scene,
                reportType,
                topCategory,
                category,
                lat,
                lon,
                country,
                adminName,
                cityName,
                cityId,
                forCity
            )
            fragment = f as EventNewsListFragment
            // commitAllowingStateLoss lets the add go through even after state is saved, at the
            // risk of it being dropped on restore. The fragment's class name is its tag.
            supportFragmentManager.beginTransaction()
                .add(R.id.main_content, f, f.javaClass.name).commitAllowingStateLoss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Returns false so the base activity does not show its own toolbar; the custom one comes from
     * contentContainer.
     */
    override fun shouldShowToolbar(): Boolean {
        return false
    }

    /**
     * Each read of this property inflates a new toolbar and replaces toolbarBinding.
     */
    override val contentContainer: ViewGroup?
        get() = createToolbarView()

    fun createToolbarView(): ViewGroup? {
        toolbarBinding = ToolbarVipBinding.inflate(layoutInflater)
        toolbarBinding?.apply {
            actionBack.setOnDebouncedClickListener {
                finish()
            }
            tvTitle.text = intent?.getStringExtra(KEY_TITLE) ?: ""
            refreshVipEntry()
            // VIP users go to ProductionActivity tagged "MapList"; others see NoAdDialog tagged
            // "MapIcon". The click is reported either way.
            cardVip.setOnDebouncedClickListener {
                UpEventHelper.reportSimpleEvent("SubscribeIcon_Map_Click")
                if (UserSession.isVip()) {
                    ProductionActivity.start(this@EventNewsListActivity, "MapList")
                } else {
                    NoAdDialog.showFrom(
                        supportFragmentManager,
                        "MapIcon"
                    )
                }
            }
        }
        return toolbarBinding?.root
    }

    /**
     * Inflates with attachToRoot false, so the returned binding's root is not yet added to group.
     */
    override fun createBinding(group: ViewGroup?): EventNewsBinding {
        return EventNewsBinding.bind(layoutInflater.inflate(R.layout.activity_event_news, group, false))
    }

    override fun onViewsReady() {
        // If the bus view model is null, no refresh subscription is made.
        EventBusHolder.getBusViewModel()?.observeResumed(
            this,
            RefreshPowerEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) {
            // Runs in lifecycleScope, so the refresh is cancelled when the activity is destroyed.
            lifecycleScope.launch {
                EventNewsRefreshCoroutine(
                    this@EventNewsListActivity
                )
            }
        }
    }


    companion object Launcher{

        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_SCENE = "KEY_SCENE"
        private const val KEY_REPORT_TYPE = "KEY_REPORT_TYPE"
        private const val KEY_TOP_CATEGORY = "KEY_TOP_CATEGORY"
        private const val KEY_CATEGORY = "KEY_CATEGORY"
        private const val KEY_LAT = "KEY_LAT"
        private const val KEY_LON = "KEY_LON"
        private const val KEY_COUNTRY = "KEY_COUNTRY"
        private const val KEY_ADMIN_NAME = "KEY_ADMIN_NAME"
        private const val KEY_CITY_NAME = "KEY_CITY_NAME"
        private const val KEY_CITY_ID = "KEY_CITY_ID"
        private const val KEY_FOR_CITY = "KEY_FOR_CITY"

        fun launch(
            context: Context,
            title: String,
            scene: Int,
            reportType: Int,
            topCategory: String,
            category: String,
            lat: Double,
            lon: Double,
            country: String,
            adminName: String,
            cityName: String,
            cityId: String,
            forCity: Int
        ) {
            val intent = Intent(context, EventNewsListActivity::class.java)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(KEY_TITLE, title)
            intent.putExtra(KEY_SCENE, scene)
            intent.putExtra(KEY_REPORT_TYPE, reportType)
            intent.putExtra(KEY_TOP_CATEGORY, topCategory)
            intent.putExtra(KEY_CATEGORY, category)
            intent.putExtra(KEY_LAT, lat)
            intent.putExtra(KEY_LON, lon)
            intent.putExtra(KEY_COUNTRY, country)
            intent.putExtra(KEY_ADMIN_NAME, adminName)
            intent.putExtra(KEY_CITY_NAME, cityName)
            intent.putExtra(KEY_CITY_ID, cityId)
            intent.putExtra(KEY_FOR_CITY, forCity)
            context.startActivity(intent)
        }

        fun startFromSafeEvent(context: Context, reportType: Int, event: SafeEventModel, forCity: Int) {
            // Looks up a string resource for the category and uses 0 when there is none. For
            // category "Fire" with count 3 and no entry, the title is "Fire 3"; with an entry it
            // is the localized label followed by " 3".
            val category = TalmeRenLookup.subtypeLabels[event.category] ?: 0
            val title =
                (if (category == 0) event.category else context.getString(category)) + " " + event.count
            // Scene is fixed at 1 and topCategory is empty, while the event's category,
            // coordinates (lng as lon) and place names fill the rest.
            launch(
                context,
                title,
                1,
                reportType,
                "",
                event.category,
                event.lat,
                event.lng,
                event.country,
                event.adminName,
                event.cityName,
                event.cityId,
                forCity
            )
        }
    }
}

/*
 * Shows one news media source in a screen with a profile header and a tab pager, using the id
 * passed in the launch intent. Startup asks the view model for the media info, and everything else
 * waits for the media info LiveData to deliver a non-null value. That value fills the header, the
 * overflow menu and the calendar entry, then attaches the pager and tabs. The fetched value is
 * kept in media, which the follow-state LiveData and two event-bus subscriptions change later,
 * redrawing the follow button or the calendar entry.
 */
package com.zaldatix.android.brivobex.ui.news.media

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import app.selnetix.BaseActivity
import app.binding.LlHeaderBinding
import app.binding.MainTabsBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.FollowEvent
import com.zaldatix.android.brivobex.core.eventbus.HistoryTodaySubscriptionEvent
import com.zaldatix.android.brivobex.model.NewsMediaV2
import ui.dialog.LoadingDialog
import app.bus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import app.news.media.CalendarHistoryClick
import app.news.media.TaldaVanClickListener
import selnetix.HomeUrlClickListener
import app.news.media.MediaPagerAdapter
import app.news.media.MediaDetailViewModel
import app.news.media.TabSelectionListener
import app.popup.BottomMenu
import app.popup.MediaMenuItem
import app.popup.ToolbarMenuItem
import app.dispatch.MultiCallbackAdapter
import app.util.CalendarUtils
import app.util.BlockUserHelper
import app.util.HeaderThemeHelper
import app.util.UpEventHelper
import app.util.ViewTintHelper
import app.util.setOnDebouncedClickListener

class SelneTixActivity : BaseActivity<MainTabsBinding>() {

    val viewModel by viewModels<MediaDetailViewModel>()
    /**
     * An intent without the extra, or a null intent, yields 0, and init treats 0 as no media to
     * show.
     */
    val mediaId by lazy { intent?.getIntExtra("intent_media", 0) ?: 0 }
    /**
     * Created only on the first call to showLoading.
     */
    val followSheet by lazy { LoadingDialog() }
    /**
     * Null until the media info LiveData delivers a value, so the follow and subscription handlers
     * do nothing before then.
     */
    var media: NewsMediaV2? = null

    override fun shouldShowToolbar(): Boolean = false

    companion object {
        /**
         * Puts the id and the openVideo flag into the extras that mediaId and the media info
         * observer read back.
         */
        fun start(context: Context, id: Int, openVideo: Boolean) {
            val intent = Intent(context, SelneTixActivity::class.java).apply {
                putExtra("intent_media", id)
                putExtra("intent_open_video", openVideo)
            }
            context.startActivity(intent)
        }
    }

    override fun init() {
        // Stops before any request is made, because 0 is the fallback value for a missing id.
        if (mediaId == 0) {
            finish()
            return
        }
        binding.actionRightMainMenu.visibility = View.VISIBLE
        binding.actionRightMainMenu.setImageResource(R.drawable.icon_more)
        // The reply comes back through mediaInfoLiveData, which onViewsReady observes.
        viewModel.getMediaInfo(mediaId)
    }

    override fun createBinding(parent: ViewGroup?): MainTabsBinding {
        return MainTabsBinding.inflate(layoutInflater)
    }

    override fun onViewsReady() {
        binding.ivBack.setOnDebouncedClickListener {
            finish()
        }
        binding.actionRightMainMenu.setOnDebouncedClickListener {
            UpEventHelper.reportEvent("UserProfile_More_Click")
            val menuItemList = ArrayList<ToolbarMenuItem>()
            // If the media info has not arrived yet, the menu labels are built with an empty name.
            val mediaName = viewModel.mediaInfoLiveData.value?.mediaName ?: ""
            // The first entry flips between unblock and block, but both use MENU_BLOCK_USER, so
            // the listener tells them apart on its own.
            if (BlockUserHelper.isMediaBlocked(mediaId)) {
                menuItemList.add(
                    ToolbarMenuItem(
                        getString(R.string.App_UnblockUser_User, mediaName),
                        R.drawable.block_user_cancel,
                        MediaMenuItem.MENU_BLOCK_USER
                    )
                )
            } else {
                menuItemList.add(
                    ToolbarMenuItem(
                        getString(R.string.App_BlockUser_User, mediaName),
                        R.drawable.block_user,
                        MediaMenuItem.MENU_BLOCK_USER
                    )
                )
            }
            menuItemList.add(
                ToolbarMenuItem(
                    getString(R.string.App_ReportUser, mediaName),
                    R.drawable.false_news,
                    MediaMenuItem.MENU_REPORT_USER
                )
            )
            BottomMenu(this, menuItemList, MediaMenuListener(this), true).apply {
                // The popup is built in every case but only shown while the activity is still
                // alive.
                if (!this@SelneTixActivity.isFinishing && !this@SelneTixActivity.isDestroyed) {
                    showPopup(this@SelneTixActivity.binding.actionRightMainMenu)
                }
            }
        }
        viewModel.mediaInfoLiveData.observe(this, Observer {
            with(binding) {
                if (it != null) {
                    this@SelneTixActivity.media = it
                    UpEventHelper.reportEventWithValue("Discover_SelneTix_Show", "NewsName", it.mediaName)
                    // Status 2 gets the offline label, a hidden body and a hidden follow icon, and
                    // neither a follow state nor any click handlers are set here.
                    if (it.status == 2) {
                        llHeader.apply {
                            llyBody.visibility = View.GONE
                            ivMediaIcon.setData(it.iconUrl, it.mediaName, HeaderThemeHelper.backgroundForId(it.mediaId), 20f)
                            tvMediaName.text = it.mediaName
                            tvHomeUrl.text = it.homeUrl
                            llyFollow.setBackgroundResource(R.drawable.bg_radius17_i1_5)
                            ivFollow.visibility = View.GONE
                            tvFollow.text = getString(R.string.App_Media_Offline)
                        }
                    } else {
                        llHeader.apply {
                            llyBody.visibility = View.VISIBLE
                            ivMediaIcon.setData(it.iconUrl, it.mediaName, HeaderThemeHelper.backgroundForId(it.mediaId), 20f)
                            tvMediaName.text = it.mediaName
                            tvHomeUrl.text = it.homeUrl
                            tvAboutUs.text = it.about
                            tvContact.text = it.contact
                            val hasAbout = !TextUtils.isEmpty(it.about)
                            val hasContact = !TextUtils.isEmpty(it.contact)
                            // With about set to some text and contact empty, the body stays
                            // visible, the about title and text show, and the divider and contact
                            // views are hidden.
                            llyBody.visibility = if (!hasAbout && !hasContact) View.GONE else View.VISIBLE
                            tvAboutUsTitle.visibility = if (hasAbout) View.VISIBLE else View.GONE
                            tvAboutUs.visibility = if (hasAbout) View.VISIBLE else View.GONE
                            // The divider only separates the two sections, so it needs both to be
                            // present.
                            viewBodyLine.visibility = if (hasAbout && hasContact) View.VISIBLE else View.GONE
                            tvContactTitle.visibility = if (hasContact) View.VISIBLE else View.GONE
                            tvContact.visibility = if (hasContact) View.VISIBLE else View.GONE
                            updateFollowState(it, this)
                            ivFollow.visibility = View.VISIBLE
                            // The listener gets the same instance that is stored in media, so both
                            // see the same object.
                            llyFollow.setOnDebouncedClickListener(TaldaVanClickListener(this@SelneTixActivity, it))
                            tvHomeUrl.setOnClickListener(HomeUrlClickListener(it, this@SelneTixActivity, 0))
                        }
                    }
                    // Both status branches reach this point, so the menu and pager are set up even
                    // for offline media.
                    updateMenu(it)
                    tabLayout.addOnTabSelectedListener(TabSelectionListener())
                    // The pager is only attached once media info exists, so the tabs never show
                    // before the header is filled.
                    pager.adapter = MediaPagerAdapter(this@SelneTixActivity, supportFragmentManager, lifecycle)
                    pager.offscreenPageLimit = 1
                    TabLayoutMediator(tabLayout, pager, MultiCallbackAdapter(this@SelneTixActivity)).attach()
                    // Index 1 is opened without animation when the launcher passed openVideo as
                    // true.
                    if (intent?.getBooleanExtra("intent_open_video", false) == true) {
                        pager.setCurrentItem(1, false)
                    }
                }
            }
        })
        // The emitted value is not read. Each emission toggles the stored status instead: 0
        // becomes 1, and 1 or any other value becomes 0.
        viewModel.followState.observe(this, Observer {
            media?.apply {
                followStatus = if (followStatus == 0) 1 else 0
                updateFollowState(this, binding.llHeader)
            }
        })
        // Follow changes published anywhere in the app are applied here while this activity is at
        // least CREATED, and handlers run on the main thread.
        EventBusHolder.get()?.observe(
            this,
            FollowEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: FollowEvent ->
            media?.apply {
                // Unlike the toggle above, this sets the status straight from the event, so
                // repeated events give the same state.
                followStatus = if (event.isFollow) 1 else 0
                updateFollowState(this, binding.llHeader)
            }
        }
        EventBusHolder.get()?.observe(
            this,
            HistoryTodaySubscriptionEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: HistoryTodaySubscriptionEvent ->
            media?.apply {
                // Re-runs updateMenu so the calendar icon is checked again after a subscription
                // change.
                updateMenu(this)
            }
        }
    }

    /**
     * A status of 1 counts as following, and any other value counts as not following. The selected
     * flag on the container and icon is set together with the label.
     */
    private fun updateFollowState(mediaV2: NewsMediaV2, b: LlHeaderBinding) {
        if (mediaV2.followStatus == 1) {
            b.llyFollow.isSelected = true
            b.ivFollow.isSelected = true
            b.tvFollow.text = b.tvFollow.context.getString(R.string.App_Following)
        } else {
            b.llyFollow.isSelected = false
            b.ivFollow.isSelected = false
            b.tvFollow.text = b.tvFollow.context.getString(R.string.App_Common_Follow)
        }
    }

    /**
     * The isShowing check stops the same dialog from being added twice to the fragment manager
     * when this is called again while it is still visible.
     */
    fun showLoading() {
        if (!followSheet.isShowing()) {
            followSheet.show(supportFragmentManager)
        }
    }

    private fun updateMenu(v: NewsMediaV2) {
        // Only media type 2 goes through the calendar icon setup. Every other type just hides the
        // entry and clears its click handler.
        if (v.mediaType == 2) {
            binding.actionRightMainMenu2.setOnDebouncedClickListener(CalendarHistoryClick(this))
            binding.actionRightMainMenu2.visibility = View.VISIBLE
            // The icon and tint reflect whether the Google Trends reminder is in the calendar.
            // They are re-read each time the menu is updated.
            if (CalendarUtils.hasGoogleTrendsEvent()) {
                binding.actionRightMainMenu2.setImageResource(R.drawable.authority_notify2)
                ViewTintHelper.tint(binding.actionRightMainMenu2, R.color.c5)
            } else {
                binding.actionRightMainMenu2.setImageResource(R.drawable.authority_notify)
                ViewTintHelper.tint(binding.actionRightMainMenu2, R.color.i1)
            }
            // The entry is set up above but then kept hidden and without a click handler
            binding.actionRightMainMenu2.visibility = View.GONE
            binding.actionRightMainMenu2.setOnClickListener(null)
        } else {
            binding.actionRightMainMenu2.visibility = View.GONE
            binding.actionRightMainMenu2.setOnClickListener(null)
        }
    }
}

/*
 * Drives a settings screen of menu rows and the state behind their badges, texts and dialogs. init
 * fills the toolbar, badges, location text and logout row, and starts a cache-size flow;
 * onViewsReady then gives each row a debounced click handler and registers the observers. The
 * preference and language badges read "clicked" flags from the default MMKV store, which the click
 * handlers set once and refreshRedDots reads again on every resume. Sign-out and cache clearing
 * run in MeViewModel, and their LiveData results close the matching dialogs and reset the rows.
 * Location and user events from EventBusHolder redraw the location text and the logout row.
 */
package com.zaldatix.android.brivobex.ui.settings

import android.content.Intent
import android.text.format.Formatter
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.selnetix.BaseActivity
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.LocationEvent
import com.zaldatix.android.brivobex.core.eventbus.MeFragmentRefreshTabBadge
import com.zaldatix.android.brivobex.core.eventbus.RefreshUserEvent
import com.zaldatix.android.brivobex.model.ThirdAuthModel
import com.zaldatix.android.brivobex.ui.news.offline.OfflineNewsActivity
import com.zaldatix.android.brivobex.ui.settings.discovery.DiscoveryMediaActivity
import com.zaldatix.android.brivobex.ui.splash.SelectCountryActivity
import com.tencent.mmkv.MMKV
import app.binding.ActivityAppSettingBinding
import widget.DeskWidgetHelper
import ui.dialog.CleanCacheDialogFragment
import ui.dialog.ContactUsDialog
import ui.dialog.LoadingDialog
import app.bus.EventBusHolder
import json.GsonProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.location.CityLocator
import app.settings.HomeTab
import app.net.errors.UserSession
import app.util.UpEventHelper as Analytics
import app.util.CheckUpdateAppHelper
import app.util.setOnDebouncedClickListener
import app.util.showToast
import app.util.NewsUiUtils.showToastResource
import app.home.MeViewModel

class AppSettingActivity : BaseActivity<ActivityAppSettingBinding>() {

    companion object {

        /**
         * Posts a MeFragmentRefreshTabBadge on the event bus so other badge holders can re-read
         * the MMKV flags just written; nothing is posted when EventBusHolder.get() returns null.
         */
        fun notifyMeTabBadgeRefresh(activity: AppSettingActivity) {
            val event = MeFragmentRefreshTabBadge()
            EventBusHolder.get()?.postEvent(false, MeFragmentRefreshTabBadge::class.java.name, event)
        }
    }

    /**
     * Activity-scoped through viewModels(), so the same MeViewModel and its LiveData outlive
     * configuration changes of this screen.
     */
    private val viewModel: MeViewModel by viewModels()
    /**
     * Built only on the first contact click, after an isInitialized check, and reused for every
     * later click.
     */
    private lateinit var mContactUsDialog: ContactUsDialog
    /**
     * Created lazily on the first logout click and dismissed by the signedOutStatus observer for
     * both outcomes.
     */
    private var signOutDialog: LoadingDialog? = null
    internal var cleanDataDialog: CleanCacheDialogFragment? = null
    /**
     * Job returned by viewModel.clearCache() for the most recent clear request.
     */
    private var cleanDataJob: Job? = null
    /**
     * Lazy, so the update helper is built on first use, either from a row click or from
     * onActivityResult, with this activity passed in.
     */
    private val updateManager by lazy { CheckUpdateAppHelper(this, true, null) }

    /**
     * A badge shows while its stored flag is false. On a fresh install the key is absent and
     * decodeBool returns false, so the badge shows; once a click stores true it stays hidden. If
     * MMKV throws, the result is false and the badge shows.
     */
    private fun refreshRedDots() {
        // The location badge stays visible until CityLocator reports a stored city.
        binding.menuLocation.setBadgeVisible(!CityLocator.hasCityLocation())
        binding.menuPreference.setBadgeVisible(
                !try {
                    MMKV.defaultMMKV().decodeBool("preference_red_brade_click", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
        )
        binding.menuLanguage.setBadgeVisible(
                !try {
                    MMKV.defaultMMKV().decodeBool("languag_red_brade_click", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
        )
    }

    /**
     * Runs only when UserSession.currentUser is non-null and otherwise leaves both rows as they
     * are. A missing key gives "", which Gson parses to null, and malformed JSON throws and also
     * gives null. So the logout row shows, and the contact row hides, only when a ThirdAuthModel
     * actually parses.
     */
    private fun refreshLogoutMenu() {
        UserSession.currentUser?.let {
            val thirdAuthModel = try {
                val json = try {
                    MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                GsonProvider.instance().fromJson(json, ThirdAuthModel::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            if (thirdAuthModel == null) {
                binding.menuLogout.visibility = View.GONE
                binding.menuContact.setVisibleFlag(true)
            } else {
                binding.menuLogout.visibility = View.VISIBLE
                binding.menuContact.setVisibleFlag(false)
            }
        }
    }

    override fun init() {
        setToolbarTitle(getString(R.string.App_Menu_Offline_Setting))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        // Badges and the location text are set here for the first draw; onResume and the location
        // event keep them current afterwards.
        refreshRedDots()
        binding.menuLocation.setRightText(CityLocator.getCityName())

        viewModel.loadRead()
        refreshLogoutMenu()
        // Collection runs while the lifecycle is at least CREATED, and each emitted string
        // replaces the size text on the clear-cache row.
        lifecycleScope.launchWhenCreated {
            viewModel.cacheSizeText()
                .collect {
                    binding.menuClearCache.setRightText(it)
                }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result so the update helper can act on its own install request and ignore
        // other requests.
        updateManager.onInstallResult(requestCode, resultCode)
    }

    override fun onResume() {
        super.onResume()
        // Re-read on each resume so that flags changed on other screens are reflected when the
        // user returns.
        refreshRedDots()
        binding.menuDayNight.updateView()
    }

    override fun createBinding(root: ViewGroup?): ActivityAppSettingBinding {
        // Inflated against root with attachToRoot false, so the binding is returned without adding
        // the view to root.
        return ActivityAppSettingBinding.inflate(layoutInflater, root, false)
    }

    override fun onViewsReady() {
        binding.apply {
            menuLocation.setOnDebouncedClickListener {
                SelectCountryActivity.start(this@AppSettingActivity, HomeTab.SETTING)
            }
            menuPreference.setOnDebouncedClickListener {
                // Only the first click stores true, hides the badge and notifies the Me tab; every
                // click then opens the preference screen with source "Me".
                val clicked = try {
                    MMKV.defaultMMKV().decodeBool("preference_red_brade_click", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                if (!clicked) {
                    try {
                        MMKV.defaultMMKV().encode("preference_red_brade_click", true)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    menuPreference.setBadgeVisible(false)
                    notifyMeTabBadgeRefresh(this@AppSettingActivity)
                }
                PreferenceSettingsActivity.start(this@AppSettingActivity, "Me")
            }
            menuBlack.setOnDebouncedClickListener {
                Analytics.reportSimpleEvent("Me_Setup_BlockList_Click")
                BlackListActivity.start(this@AppSettingActivity)
            }
            menuTopics.setOnDebouncedClickListener {
                Analytics.reportSimpleEvent("Me_FollowingTopics_Click")
                TopicsManagerActivity.start(this@AppSettingActivity, "Me")
            }
            menuFind.setOnDebouncedClickListener {
                Analytics.reportSimpleEvent("Me_FollowingMedia_Click")
                DiscoveryMediaActivity.start(this@AppSettingActivity)
            }
            menuWidget.setOnDebouncedClickListener {
                DeskWidgetHelper.openWidget(this@AppSettingActivity, DeskWidgetHelper.DeskWidgetSource.Me)
            }
            menuNotificationSettings.setOnDebouncedClickListener {
                Analytics.reportSimpleEvent("Me_NotificaionSetting_Click")
                NewsNotificationSettingsActivity.start(this@AppSettingActivity, "Me")
            }
            menuLanguage.setOnDebouncedClickListener {
                // Same once-only flag handling as the preference row, under the language key.
                val clicked = try {
                    MMKV.defaultMMKV().decodeBool("languag_red_brade_click", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                if (!clicked) {
                    try {
                        MMKV.defaultMMKV().encode("languag_red_brade_click", true)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    menuLanguage.setBadgeVisible(false)
                    notifyMeTabBadgeRefresh(this@AppSettingActivity)
                }
                startActivity(Intent(this@AppSettingActivity, SelectLanguageActivity::class.java))
            }
            menuBrowser.setOnDebouncedClickListener {
                Analytics.reportSimpleEvent("Me_ReadMode_Click")
                startActivity(Intent(this@AppSettingActivity, BrowserModeActivity::class.java))
            }
            // Initialises the day/night row once; onResume later calls updateView to redraw it.
            menuDayNight.initView()
            menuOfflineNews.setOnDebouncedClickListener {
                Analytics.reportSimpleEvent("Me_OffLine_Click")
                OfflineNewsActivity.start(this@AppSettingActivity, "Me")
            }
            menuUpdate.setOnDebouncedClickListener {
                Analytics.reportSimpleEvent("Me_Update_Click")
                updateManager.checkUpdate()
            }
            menuClearCache.setOnDebouncedClickListener {
                Analytics.reportSimpleEvent("Me_CleanData_Click")
                // The dialog instance is reused across clicks, and clearing starts right after it
                // is shown; completion is reported back through pendingFlag.
                if (cleanDataDialog == null) {
                    cleanDataDialog = CleanCacheDialogFragment()
                }
                cleanDataDialog?.show(supportFragmentManager)
                cleanDataJob = viewModel.clearCache()
            }
            menuAbout.setOnDebouncedClickListener {
                startActivity(Intent(this@AppSettingActivity, AboutActivity::class.java))
            }

            menuContact.setOnDebouncedClickListener {
                if (!::mContactUsDialog.isInitialized) {
                    mContactUsDialog = ContactUsDialog()
                }
                mContactUsDialog.show(supportFragmentManager)
            }

            menuLogout.setOnDebouncedClickListener {
                if (signOutDialog == null) {
                    signOutDialog = LoadingDialog()
                }
                signOutDialog?.show(supportFragmentManager)
                // The outcome comes back as true or false in signedOutStatus and is handled by the
                // observer below.
                viewModel.signOutThirdAuth(this@AppSettingActivity, false)
            }

            viewModel.signedOutStatus.observe(this@AppSettingActivity, Observer {
                // Null means there is no pending result. True re-runs refreshLogoutMenu so the
                // rows follow the stored auth data, and false shows a failure toast. The dialog is
                // dismissed in both cases.
                if (it != null) {
                    if (it) {
                        refreshLogoutMenu()
                        signOutDialog?.dismiss()
                        showToastResource(R.string.App_OutNow)
                    } else {
                        signOutDialog?.dismiss()
                        showToast(getString(R.string.App_Login_Sign_Out_Fail))
                    }
                    // Resetting to null marks the result as handled; the observer then sees null
                    // and skips it, so a later re-observe does not repeat the toast.
                    viewModel.signedOutStatus.postValue(null)
                }
            })

            viewModel.pendingFlag.observe(this@AppSettingActivity, Observer {
                // Any non-null value counts as finished. The dialog is told the clean is done, the
                // row shows a zero size straight away, and updateCacheSize then runs on IO.
                if (it != null) {
                    cleanDataDialog?.onCleanFinished()
                    // formatFileSize with 0L gives a locale-formatted zero such as "0 B", which
                    // appears before any recomputed size.
                    binding.menuClearCache.setRightText(Formatter.formatFileSize(NewsApplication.context, 0L))
                    lifecycleScope.launch(Dispatchers.IO) {
                        updateCacheSize()
                    }
                }
            })

            // Observed from the CREATED state on Main.immediate, so a city change made on
            // SelectCountryActivity updates this row while the screen is in the back stack.
            EventBusHolder.get()?.observeEvent(
                this@AppSettingActivity, LocationEvent::class.java.name,
                Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
            ) { _: LocationEvent ->
                binding.menuLocation.setRightText(CityLocator.getCityName())
            }

            // A user refresh can add or remove the stored third-party auth data, so the logout and
            // contact rows are recomputed here.
            EventBusHolder.get()?.observeEvent(
                    this@AppSettingActivity, RefreshUserEvent::class.java.name,
                    Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
            ) { _: RefreshUserEvent ->
                refreshLogoutMenu()
                // The location text is redrawn on a user refresh as well as on LocationEvent.
                binding.menuLocation.setRightText(CityLocator.getCityName())
            }
        }
    }

    // Runs on Dispatchers.IO once the cache has been cleared.
    private suspend fun updateCacheSize() {
    }

}

/*
 * Shows the app's settings menu, where each row reports an analytics event and then opens another
 * screen, a dialog or an action. Badge and logout-row visibility come from MMKV flags and a JSON
 * third-party auth record. Logout shows a loading dialog and signs out of the stored provider
 * before calling the view model. The view model's userState result then dismisses that dialog and
 * either broadcasts a logout event or shows a failure toast. The isResumed flag survives state
 * saves so that an instance recreated while away in the location picker closes itself, and
 * event-bus subscriptions keep the location text and badges current.
 */
package com.zaldatix.android.brivobex.ui.settings

import app.util.CheckUpdateAppHelper
import app.util.UpEventHelper
import app.util.setOnDebouncedClickListener
import app.util.showToast
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.format.Formatter
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.LocationEvent
import com.zaldatix.android.brivobex.core.eventbus.LocationModifyOpenEvent
import com.zaldatix.android.brivobex.core.eventbus.MoreNewsEvent
import com.zaldatix.android.brivobex.core.eventbus.SettingLogoutEvent
import com.zaldatix.android.brivobex.core.eventbus.SettingRefreshBadgeEvent
import com.zaldatix.android.brivobex.model.ThirdAuthModel
import com.zaldatix.android.brivobex.ui.mycontent.MyContentActivity
import com.zaldatix.android.brivobex.ui.news.offline.OfflineNewsActivity
import com.zaldatix.android.brivobex.ui.settings.discovery.DiscoveryMediaActivity
import com.zaldatix.android.brivobex.ui.splash.SelectCountryActivity
import com.tencent.mmkv.MMKV
import app.location.CityLocator
import app.selnetix.BaseActivity
import ui.dialog.CleanCacheDialogFragment
import ui.dialog.ContactUsDialog
import ui.dialog.LoadingDialog
import app.settings.HomeTab
import app.settings.SettingActivityModel
import app.bus.EventBusHolder
import json.GsonProvider
import app.binding.MenuScrollBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import widget.DeskWidgetHelper
import app.net.errors.UserSession

class SettingActivity : BaseActivity<MenuScrollBinding>(){

    /**
     * The getter gets a different JVM name so that this property does not clash with the
     * platform's own isResumed() method on Activity.
     */
    @get:JvmName("isResumedState")
    var isResumed = true
    val viewModel: SettingActivityModel by viewModels()
    /**
     * It is created on the first tap of the contact row and reused after that, which is why the
     * click handler checks isInitialized.
     */
    lateinit var mContactUsDialog: ContactUsDialog
    var googleSignInClient: GoogleSignInClient? = null
    var logoutDialog: LoadingDialog? = null
    var clearCacheDialog: CleanCacheDialogFragment? = null
    var clearCacheJob: Job? = null
    private val scrollYKey = "ScrollY"
    private val restoreFinishKey = "restore_finish"
    /**
     * The helper is built lazily on first use and is shared by the update row and
     * onActivityResult, so install results reach the same instance that started the check.
     */
    private val resultHelper by lazy { CheckUpdateAppHelper(this, true, null) }

    /**
     * The logout row and the contact row's last-item flag are always changed together, so the
     * contact row ends the list whenever logout is hidden.
     */
    private fun hideLogoutMenu() {
        binding.menuLogout.visibility = View.GONE
        binding.menuContact.setLastItem(true)
    }

    private fun onSignOutFailed() {
        logoutDialog?.dismiss()
        showToast(getString(R.string.App_Login_Sign_Out_Fail))
    }

    /**
     * The location badge shows while no location is set. The preference badge shows until the
     * click flag has been stored, and a failed MMKV read counts as not clicked, so the badge stays
     * visible.
     */
    private fun refreshBadges() {
        binding.menuLocation.setBadgeVisible(!CityLocator.isLocationSet())

        val hasClicked = try {
            MMKV.defaultMMKV().decodeBool("preference_red_brade_click", false)
        } catch (e: Exception) {
            e.toString()
            false
        }

        binding.menuPreference.setBadgeVisible(!hasClicked)
    }

    /**
     * This does nothing when there is no current user. A missing key becomes an empty string, and
     * any parse exception yields null, which hides the logout row.
     */
    private fun refreshUserInfo() {
        UserSession.currentUser()?.let {
            val thirdAuth = try {
                val json = try {
                    MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                GsonProvider.getGson().fromJson(json, ThirdAuthModel::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            if (thirdAuth == null) {
                hideLogoutMenu()
            } else {
                // The logout row is shown only when the stored record has an avatar. A record
                // without one hides it, just like having no record.
                thirdAuth.avatar?.let {
                    binding.menuLogout.visibility = View.VISIBLE
                    binding.menuContact.setLastItem(false)
                } ?: hideLogoutMenu()
                // The third-party name fills in the user's name only when the user has no name of
                // their own, so an existing name is never overwritten.
                if (it.name.isEmpty() && !TextUtils.isEmpty(thirdAuth.name)) {
                    it.name = thirdAuth.name ?: ""
                }
            }
        }
    }

    override fun init() {
        UpEventHelper.reportEvent("Setup_Show", "From", "Me")
        setToolbarTitle(getString(R.string.App_Menu_Offline_Setting))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        refreshBadges()
        binding.menuLocation.setRightText(CityLocator.getLocation())
        refreshUserInfo()
        // The cached size is collected while the activity is at least created, and each value the
        // flow emits replaces the row's right-hand text.
        lifecycleScope.launchWhenCreated {
            viewModel.loadCacheSize().collect {
                binding.menuClearCache.setRightText(it)
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Install results go to the update helper, so an update flow started from the update row
        // can react to what the installer returned.
        resultHelper.onInstallResult(requestCode, resultCode)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        UpEventHelper.reportSimpleEvent("Setup_return_Click")
    }

    /**
     * On recreation, a saved false flag means the state was saved while the location picker was
     * open, so this instance finishes. Scrolling is still restored, even when finish has been
     * called.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            isResumed = it.getBoolean(restoreFinishKey, true)
            if (!isResumed) {
                finish()
            }
            binding.scrollView.scrollTo(0, it.getInt(scrollYKey, 0))
        }
    }

    override fun onResume() {
        super.onResume()
        // Resetting the flag here means that only a state save made while away in the picker can
        // carry false.
        isResumed = true

        binding.menuDayNight.refreshState()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(scrollYKey, binding.scrollView.scrollY)
        outState.putBoolean(restoreFinishKey, isResumed)
    }

    override fun createBinding(container: ViewGroup?) =
        MenuScrollBinding.inflate(layoutInflater, container, false)

    override fun onViewsReady() {
        // A true value means the logout went through, so user info is refreshed, the loading
        // dialog is closed and other screens are told through SettingLogoutEvent. A false value
        // reuses the failure path.
        viewModel.userState.observe(this) { logInOut ->
            if (logInOut) {
                refreshUserInfo()
                logoutDialog?.dismiss()
                EventBusHolder.get()?.post(false, SettingLogoutEvent::class.java.name, SettingLogoutEvent())
            } else {
                onSignOutFailed()
            }
        }

        // Any non-null value reloads the cleaning dialog and resets the cache row to a formatted
        // size of zero bytes, whatever number was emitted.
        viewModel.cacheSize.observe(this) {
            it?.let {
                clearCacheDialog?.loadData()
                binding.menuClearCache.setRightText(Formatter.formatFileSize(NewsApplication.baseContext, 0))

                lifecycleScope.launch {
                    delay(200)
                }
            }
        }

        // Only the first tap stores the flag, hides the badge and posts SettingRefreshBadgeEvent
        // so that other screens update their badges. Every tap opens the preference screen.
        binding.menuPreference.setOnDebouncedClickListener {
            UpEventHelper.reportSimpleEvent("Setup_MyInterests_Click")
            val hasClicked = try {
                MMKV.defaultMMKV().decodeBool("preference_red_brade_click", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            if (!hasClicked) {
                try {
                    MMKV.defaultMMKV().encode("preference_red_brade_click", true)
                } catch (e: Exception) {
                    e.toString()
                }
                binding.menuPreference.setBadgeVisible(false)
                EventBusHolder.get()?.post(false, SettingRefreshBadgeEvent::class.java.name, SettingRefreshBadgeEvent())
            }

            PreferenceSettingsActivity.start(this, "Me")
        }

        binding.menuFind.setOnDebouncedClickListener {
            UpEventHelper.reportSimpleEvent("Me_FollowingMedia_Click")
            UpEventHelper.reportSimpleEvent("Setup_ExploreChannels_Click")
            DiscoveryMediaActivity.start(this)
        }

        binding.menuMyTopics.setOnDebouncedClickListener {
            UpEventHelper.reportSimpleEvent("Setup_MyTopics_Click")
            TopicsManagerActivity.start(this, "Setup")
        }

        binding.menuFollowCity.setOnDebouncedClickListener {
            UpEventHelper.reportSimpleEvent("Setup_Cities_of_Concern_Click")
            LocalFollowCitySettingsActivity.start(this, null)
        }

        binding.menuWidget.setOnDebouncedClickListener {
            UpEventHelper.reportSimpleEvent("Setup_Homesreen_Widget_Click")
            DeskWidgetHelper.showWidgetPicker(this, DeskWidgetHelper.WidgetSource.Me)
        }

        binding.menuMyContent.setOnDebouncedClickListener {
            UpEventHelper.reportSimpleEvent("Setup_MyContent_Click")

            MyContentActivity.start(this)
        }

        binding.menuLocation.setOnDebouncedClickListener {
            UpEventHelper.reportSimpleEvent("Setup_MyLocation_Click")

            // Clearing the flag before opening the picker lets onCreate finish an instance that is
            // recreated from a state saved while the picker is in front.
            isResumed = false
            SelectCountryActivity.start(this, HomeTab.SETTING)
        }

        binding.menuAbout.setOnDebouncedClickListener {
            UpEventHelper.reportSimpleEvent("Setup_About_Click")

            startActivity(Intent(this, AboutActivity::class.java))
        }

        binding.menuNotification.setOnDebouncedClickListener {
            UpEventHelper.reportSimpleEvent("Me_NotificaionSetting_Click")
            NewsNotificationSettingsActivity.start(this, "Me")
        }

        binding.menuUpdate.setOnDebouncedClickListener {
            UpEventHelper.reportSimpleEvent("Setup_Update_Click")
            UpEventHelper.reportSimpleEvent("Me_Update_Click")
            resultHelper.checkUpdate()
        }

        binding.menuContact.setOnDebouncedClickListener {
            UpEventHelper.reportSimpleEvent("Setup_Share_Feedback_Click")
            // The dialog is built once and reused on later taps.
            if (!::mContactUsDialog.isInitialized) {
                mContactUsDialog = ContactUsDialog()
            }
            mContactUsDialog.show(supportFragmentManager)
        }

        binding.menuLogout.setOnDebouncedClickListener {
            // The loading dialog is shown before any sign-out starts. It is dismissed either by
            // the userState observer or by onSignOutFailed.
            if (logoutDialog == null) {
                logoutDialog = LoadingDialog()
            }
            logoutDialog?.show(supportFragmentManager)
            // This reads the auth record the same way refreshUserInfo does, so a missing or
            // unparsable record leads to the plain app logout.
            val thirdAuth = try {
                var json = ""
                try {
                    val stored = MMKV.defaultMMKV().decodeString("third_auth_key")
                    if (stored != null) {
                        json = stored
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                GsonProvider.getGson().fromJson(json, ThirdAuthModel::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            // Type 2 signs out of Facebook locally and then the app session; type 3 signs out of
            // Google first and ends the app session only once that task completes. Any other type,
            // or no stored auth, ends the app session directly.
            if (thirdAuth != null && thirdAuth.type == 2) {
                LoginManager.getInstance().logOut()
                viewModel.logout()
            } else if (thirdAuth != null && thirdAuth.type == 3) {
                // The options request an ID token for the configured web client ID and the email
                // address. The client is created only on the first Google logout and kept in the
                // field.
                val builder = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(getString(R.string.default_web_client_id)).requestEmail()
                val gso = builder.build()
                if (googleSignInClient == null) {
                    googleSignInClient = GoogleSignIn.getClient(this, gso)
                }
                googleSignInClient?.signOut()
                    ?.addOnCompleteListener { viewModel.logout() }
                    ?.addOnCanceledListener { onSignOutFailed() }
                    ?.addOnFailureListener { onSignOutFailed() }
            } else {
                viewModel.logout()
            }
        }

        binding.menuOfflineNews.setOnDebouncedClickListener {
            UpEventHelper.reportSimpleEvent("Setup_Offline_News_Click")
            UpEventHelper.reportSimpleEvent("Me_OffLine_Click")
            OfflineNewsActivity.start(this, "Setting")
        }

        binding.menuBrowser.setOnDebouncedClickListener {
            UpEventHelper.reportSimpleEvent("Me_ReadMode_Click")

            startActivity(Intent(this, BrowserModeActivity::class.java))
        }

        binding.menuDayNight.setupSwitch()
        // The dialog is shown before cleaning starts, and the returned job is kept in
        // clearCacheJob. When cacheSize later emits, the observer reloads this dialog.
        binding.menuClearCache.setOnDebouncedClickListener {
            UpEventHelper.reportSimpleEvent("Setup_Clear_Storage_Click")
            UpEventHelper.reportSimpleEvent("Me_CleanData_Click")
            if (clearCacheDialog == null) {
                clearCacheDialog = CleanCacheDialogFragment()
            }
            clearCacheDialog?.show(supportFragmentManager)
            clearCacheJob = viewModel.cleanCache()
        }

        // All three subscriptions are bound to this activity's lifecycle at the CREATED state and
        // run on the main dispatcher. Only location changes that were not made locally refresh the
        // badges.
        EventBusHolder.get()?.register(this, LocationModifyOpenEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { event: LocationModifyOpenEvent ->
            if (!event.isFromLocal) {
                refreshBadges()
            }
        }

        // The location text is read again from CityLocator, so the row shows the latest value
        // after a change made anywhere.
        EventBusHolder.get()?.register(this, LocationEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { _: LocationEvent ->
            binding.menuLocation.setRightText(CityLocator.getLocation())
        }

        // A MoreNewsEvent closes the settings screen.
        EventBusHolder.get()?.register(this, MoreNewsEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { _: MoreNewsEvent ->
            finish()
        }
    }
}

/*
 * Hosts the app's bottom-tab home screen and routes launch and push intents. init first reads any
 * stored tab state from MMKV key restore_main_bean, then finds or creates the news, local, video
 * and me fragments in one container, and finally passes the launch intent through onNewIntent.
 * switchTab hides the other tabs and shows the chosen one, and it caps the lifecycle of the hidden
 * video and me fragments at STARTED. onNewIntent sends push, widget, shortcut and deep-link
 * intents to detail activities through handleIntentFrom, processFcmPush, processSysFcmPush and
 * handleDeepLinkData. Event-bus and view-model observers update the badges, the refresh icon and
 * the popups, and onSaveInstanceState writes the visible tab back to MMKV for the next start.
 */
package com.zaldatix.android.brivobex.ui

import app.account.AccountInitializer
import adhelper.AdHelper
import android.accounts.AccountManager
import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.selnetix.BaseActivity
import app.bus.EventBusHolder as EventBusProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalvator.ads.optAdApi.OptAdSdk
import com.zaldatix.android.brivobex.AppLaunchTracker
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.AddAppShortCutEvent
import com.zaldatix.android.brivobex.core.eventbus.DayNightEvent
import com.zaldatix.android.brivobex.core.eventbus.ForyouFirstPageNewsEvent
import com.zaldatix.android.brivobex.core.eventbus.GoogleReviewEvent
import app.base.GoogleReviewHandler
import app.base.ShortcutEventHandler
import app.base.DeepLinkHandler
import app.base.HomeBackPopupHandler
import app.base.SwitchNavBottomHandler
import com.zaldatix.android.brivobex.core.eventbus.HtmlLinkClickEvent
import com.zaldatix.android.brivobex.core.eventbus.LoadDeepLink
import com.zaldatix.android.brivobex.core.eventbus.LocationEvent
import com.zaldatix.android.brivobex.core.eventbus.LocationModifyOpenEvent
import com.zaldatix.android.brivobex.core.eventbus.MainForyouEvent
import com.zaldatix.android.brivobex.core.eventbus.NewLocalNewsEvent
import com.zaldatix.android.brivobex.core.eventbus.OpenMainVideoEvent
import com.zaldatix.android.brivobex.core.eventbus.PostUserContentEvent
import com.zaldatix.android.brivobex.core.eventbus.RefreshEndEvent
import com.zaldatix.android.brivobex.core.eventbus.RefreshResetEvent
import com.zaldatix.android.brivobex.core.eventbus.RestartAppCommand
import com.zaldatix.android.brivobex.core.eventbus.SubscribeEvent
import com.zaldatix.android.brivobex.core.eventbus.SwitchNavBottomEvent
import com.zaldatix.android.brivobex.core.eventbus.TaskCompleteEvent
import com.zaldatix.android.brivobex.core.push.task.PushWorker
import com.zaldatix.android.brivobex.model.MainRestoreBean
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsSession
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.model.PushClickParameter
import com.zaldatix.android.brivobex.model.deeplink.DeepLinkData
import com.zaldatix.android.brivobex.model.deeplink.DeepLinkEnum
import com.zaldatix.android.brivobex.model.election.ElectionSchedule
import com.zaldatix.android.brivobex.network.event.CityLocationEvent
import com.zaldatix.android.brivobex.network.event.EmailClickActionEvent
import com.zaldatix.android.brivobex.service.AudioService
import com.zaldatix.android.brivobex.ui.comment.CommentListActivity
import com.zaldatix.android.brivobex.ui.election.ElectionActivity
import com.zaldatix.android.brivobex.ui.election.ElectionScheduleDetailActivity
import com.zaldatix.android.brivobex.ui.home.PreferenceActivity
import com.zaldatix.android.brivobex.ui.home.news.ListenNewsActivity
import com.zaldatix.android.brivobex.ui.home.news.ListenNewsFullPlayActivity
import com.zaldatix.android.brivobex.ui.home.news.TopDailyTrendsDetailActivity
import com.zaldatix.android.brivobex.ui.home.weather.WeatherDetailActivity
import com.zaldatix.android.brivobex.ui.maps.SafetyMapActivity
import com.zaldatix.android.brivobex.ui.maps.SafetyReportActivity
import com.zaldatix.android.brivobex.ui.me.notice.NoticeActivity
import com.zaldatix.android.brivobex.ui.mycontent.MyContentActivity
import com.zaldatix.android.brivobex.ui.news.hot.HotNewsActivity
import com.zaldatix.android.brivobex.ui.news.offline.OfflineNewsActivity
import com.zaldatix.android.brivobex.ui.post.PostActivity
import com.zaldatix.android.brivobex.ui.task.TaskActivity
import com.tencent.mmkv.MMKV
import json.JsonUtils
import app.binding.MainBinding
import deeplink.DeepLinkCache
import app.news.detail.NewsDetailNavigator
import ui.dialog.ActionSourceType
import dialog.GuideDialog
import ui.dialog.LocationGuideDialog
import ui.dialog.LocationPermissionDialog
import ui.dialog.NoAdDialog
import dialog.PromptDialog
import dialog.QueueDialog
import dialog.TipsDialog
import ui.dialog.ReportDialogFragment
import drawable.ProgressDrawable
import exit.BackPressTracker
import home.LocalDetailFragment
import app.home.MainLocalFragment
import mk.MeFragment
import app.home.NewsFragment
import app.home.NewsViewModel
import app.homevideo.HomeVideoFragment
import json.getGson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.location.CityLocator
import popup.DeepLinkNewsPop
import app.popup.TipPopupHost
import analytics.EventHub
import utils.AnalyticsLogger
import app.util.AppScopes
import utils.CacheCleaner
import app.util.CheckUpdateAppHelper
import com.zaldatix.android.brivobex.db.NewsDb
import app.util.NewsCoroutines
import app.util.NewsUiUtils
import app.util.PopupQueue
import app.util.DeviceUtils.isGmsAvailable as isMapAvailable
import app.util.UpEventHelper
import java.util.Calendar

/**
 * The main activity; the binding it receives from BaseActivity supplies bottomBar, ivPost and
 * nav_host_container, and the fields below keep popup, refresh-animation and intent-routing state
 * for one instance.
 */
class MainActivity : BaseActivity<MainBinding>() {
    /**
     * Flags kept in the companion object are static, so they stay the same across recreate() and
     * across later instances in the same process.
     */
    companion object {
        @JvmField
        var isSkipSplashFlag = false
        @JvmField
        var hasHandledLaunch = false
        /**
         * Starts true when the class loads. The first onResume resets it and skips the news update
         * check that time. The local and shorts shortcut actions set it true again, which makes
         * the next onResume call dialogQueue.showNext and skip the check once more.
         */
        var isColdStart = true
        var autoRefreshEnabled = true
        @JvmField
        var isFirstOpen = true

        /**
         * Holds the class name of the visible tab's fragment and defaults to the news tab.
         * switchTab writes it, onNewIntent copies it from a restored bean, and updateRefreshIcon,
         * isRefreshing and onSaveInstanceState read it.
         */
        @JvmField
        var currentFragmentTagValue: String = NewsFragment::class.java.name

        /**
         * Builds an intent for NotifySplashActivity, not for this activity. The click data is
         * packed into a PushClickParameter under the extra "intent_param_click". The first three
         * positional values are fixed at 10013, 30 and 0, and eventFun is passed both fourth and
         * last.
         */
        fun getSafetyPushIntent(eventFun: String, pushId: String, noticeType: String): Intent {
            val intent = Intent(NewsApplication.getAppContext(), NotifySplashActivity::class.java)
            intent.putExtra("intent_param_click", PushClickParameter(
                10013, 30, 0, eventFun, noticeType, pushId, eventFun))
            return intent
        }

        /**
         * Copies the push and news fields positionally into the click parameter; isSilent is
         * passed as fromFcm.
         */
        fun getNewsPushIntent(pushType: Int, pushId: String, entryFrom: Int, news: News, noticeType: String, eventFun: String, mediaType: Int, isSilent: Boolean): Intent {
            val intent = Intent(NewsApplication.getAppContext(), NotifySplashActivity::class.java)
            intent.putExtra("intent_param_click", PushClickParameter(
                pushType, entryFrom, mediaType, eventFun, noticeType, pushId,
                news.jumpPape, news.objType, news.newsId, news.resId, news.id, fromFcm = isSilent))
            return intent
        }

        /**
         * Reads jump_page from exData; when the key is missing or empty, jumpPape gets the literal
         * text "jump_page". For example, exData {"jump_page" to "3", "type" to "4"} gives jumpPape
         * "3", and both pairs are also added as string extras.
         */
        fun getServerPushIntent(from: Int, eventFun: String = "", noticeType: String = "", pushId: String = "", exData: Map<String, String> = emptyMap()): Intent {
            val intent = Intent(NewsApplication.getAppContext(), NotifySplashActivity::class.java)
            val jumpPage = exData["jump_page"] ?: ""
            val jumpPageField = jumpPage.ifEmpty { "jump_page" }
            intent.putExtra("intent_param_click", PushClickParameter(
                from = from, eventFun = eventFun, noticeType = noticeType, pushId = pushId, jumpPape = jumpPageField))
            if (exData.isNotEmpty()) {
                // The extras are added under their own keys, which match the keys that hasJumpPage
                // and processSysFcmPush read ("jump_page", "type", "obj_type" and others).
                for ((key, value) in exData) {
                    intent.putExtra(key, value)
                }
            }
            return intent
        }

        /**
         * The notice type and push id come from the news object itself, not from separate
         * arguments; the first three positional values are fixed at 10008, 24 and 0.
         */
        fun getLocalNewsPushIntent(news: News, eventFun: String): Intent {
            val intent = Intent(NewsApplication.getAppContext(), NotifySplashActivity::class.java)
            intent.putExtra("intent_param_click", PushClickParameter(
                10008, 24, 0, eventFun, news.noticeType, news.pushId,
                news.jumpPape, news.objType, news.newsId, news.resId))
            return intent
        }

        /**
         * The news argument may be null. In that case the ids become 0, the string fields become
         * null, and mediaId becomes the text "null", because toString is called on the nullable
         * result.
         */
        fun getPushIntent(pushType: Int, entryFrom: Int, news: News?, pushId: Int, mediaType: Int, funEvent: String = ""): Intent {
            val intent = Intent(NewsApplication.getAppContext(), NotifySplashActivity::class.java)
            intent.putExtra("intent_param_click", PushClickParameter(
                pushType, entryFrom, mediaType, funEvent, news?.pushType?.toString(),
                pushId.toString(), objType = news?.objType ?: 0, newsId = news?.newsId ?: 0L,
                resId = news?.resId ?: 0, autoId = news?.id ?: 0L, newsEvent = news?.eventId,
                mediaId = news?.mediaId.toString(), recommendType = news?.recommendType,
                stateName = news?.stateName, cityName = news?.cityName, iso = news?.iso, fromFcm = false))
            return intent
        }

        /**
         * The pushType argument is stored as noticeId, and fromFcm is set to false.
         */
        fun getNoticePushIntent(pushType: Int, from: Int, noticeType: String?, funEvent: String, newsId: Long = 0L): Intent {
            val intent = Intent(NewsApplication.getAppContext(), NotifySplashActivity::class.java)
            intent.putExtra("intent_param_click", PushClickParameter(
                noticeId = pushType, from = from, eventFun = funEvent, noticeType = noticeType,
                newsId = newsId, fromFcm = false))
            return intent
        }

        /**
         * The second and third positional values are fixed at 5 and 0; pushType fills the first
         * position.
         */
        fun getWeatherPushIntent(eventFun: String, pushId: String, pushType: Int, noticeType: String): Intent {
            val intent = Intent(NewsApplication.getAppContext(), NotifySplashActivity::class.java)
            intent.putExtra("intent_param_click", PushClickParameter(
                pushType, 5, 0, eventFun, noticeType, pushId))
            return intent
        }

        /**
         * Reads intent_param_from with a default of -1. A null intent gives null and a missing
         * extra gives -1, and neither is in the set. For example, 100016 returns true, while 23
         * and 100017 return false and fall through to the other branches of onNewIntent.
         */
        fun isFromPush(intent: Intent?): Boolean {
            val fromFlag = intent?.getIntExtra("intent_param_from", -1)
            return setOf(2, 3, 7, 21, 5, 6, 1, 100016, 9, 10, 29, 12, 14, 16, 15, 17, 18, 19, 20, 22, 26, 24, 4, 27, 30, 31, 32, 33, 34)
                .contains(fromFlag)
        }

        /**
         * The string extra server_push_type must equal "20001"; a missing extra reads as null and
         * gives false.
         */
        fun isServerPush(intent: Intent?): Boolean {
            if (intent == null) return false
            return intent.getStringExtra("server_push_type") == "20001"
        }

        /**
         * Returns true when the boolean extra addAccount is set. A null intent or a missing extra
         * gives false.
         */
        fun isAddAccount(intent: Intent?): Boolean {
            return intent?.getBooleanExtra("addAccount", false) ?: false
        }

        /**
         * Returns true for any non-empty jump_page string. onNewIntent checks this before
         * isFromPush, so an intent with a jump page goes to the FCM handlers even when its from
         * code is in the push set.
         */
        fun hasJumpPage(intent: Intent?): Boolean {
            val jumpPage = intent?.getStringExtra("jump_page")
            return !jumpPage.isNullOrEmpty()
        }
    }

    var guideDialog: GuideDialog? = null
    var tipsDialog: TipsDialog? = null
    var promptDialog: PromptDialog? = null
    /**
     * Popup queue shared with the observers and with onResume. onPause clears its isResumed flag
     * before super.onPause, and onResume sets it again before it may call showNext.
     */
    var dialogQueue = PopupQueue()
    /**
     * These four fragments are assigned inside init's try block. If that block throws before an
     * assignment, any later access throws UninitializedPropertyAccessException, which is why some
     * callers first check isInitialized.
     */
    lateinit var newsFragment: NewsFragment
    lateinit var mainLocalFragment: MainLocalFragment
    lateinit var meFragment: MeFragment
    lateinit var videoFragment: HomeVideoFragment
    /**
     * The view model is scoped to this activity through viewModels(), so it lives through
     * configuration changes but not through finish().
     */
    private val viewModel: NewsViewModel by viewModels()

    /** True while the activity is not started (in the background). */
    val isInBackground: Boolean
        get() = !lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    /**
     * updateMeBadge recomputes this from CityLocator each time it runs: true while location is
     * disabled.
     */
    var isMeBadgeShown = false
    /**
     * Counts back presses for the three-step exit in onBackPressed. onNewIntent resets it to zero
     * when it handles a push intent.
     */
    var backPressCount = 0
    /**
     * Created on first use in updateRefreshIcon and reused afterwards. refreshAnimator's update
     * listener rotates this drawable.
     */
    var recoveryDrawable: ProgressDrawable? = null
    var refreshAnimator: ValueAnimator? = null
    /**
     * Auto id of the news opened from a push or deep link. checkDeepLinkNewsShown compares it with
     * the news stored under deep_link_news. openDeepLinkNews overwrites it from
     * UpEventHelper.pendingNewsId, which is why it is nullable.
     */
    var deepLinkNewsId: Long? = 0L

    /**
     * Created in init. Its isHandled flag is set to true whenever a deep-link news is opened
     * directly or accepted from the popup.
     */
    var dialogHelper: DeepLinkNewsPop? = null
    var popupWindow: TipPopupHost? = null
    /**
     * Registered in init only while the first-location-tab guide flag is unset. Otherwise it stays
     * null, and the launch call in showLocationGuide does nothing through the safe call.
     */
    var locationPermissionLauncher: ActivityResultLauncher<String>? = null
    /**
     * Time of the last refresh tap that was accepted. It is compared against a 700 ms window in
     * updateRefreshIcon.
     */
    var lastIconAnimTime: Long = 0

    /**
     * Set in onPause and cleared at the end of onResume. switchTab skips its tab-show reporting
     * while this is true.
     */
    var isPaused = false
    /**
     * Non-null from init until the IO coroutine started in init clears it. While it is set,
     * onNewIntent skips intent routing, and switchTab takes its reporting switch from
     * isEventReport.
     */
    var restoreBean: MainRestoreBean? = null
    /**
     * The activity result API requires registration before the activity is started, so this is
     * done in init even though the callback is empty.
     */
    var settingsLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Set in init when the launch intent has a jump page or a push from code. The next news-tab
     * switch that is not paused consumes it in place of reportTabClick.
     */
    var shouldShowHotWordDialog = false
    /**
     * Set to true on each path that leaves this screen for a detail page from a push, widget,
     * shortcut or deep link.
     */
    var isPushNavigating = false
    /**
     * Built lazily on the first checkUpdate or onInstallResult call, with false and an empty
     * callback as its arguments.
     */
    private val checkUpdateHelper by lazy { CheckUpdateAppHelper(this, false) {} }
    /**
     * Set by ForyouFirstPageNewsEvent. onResume clears it and runs newsFragment.showAndRunPending
     * once no QueueDialog is waiting in the popup queue.
     */
    var hasPendingDialogs = false
    var isFirstLaunch = true
    /**
     * Set in init and cleared by the first onResume, so the pre-draw update check runs once per
     * activity instance.
     */
    var shouldRunPreDraw = false
    /**
     * Holds the news when showDeepLinkNewsPop is called before dialogHelper exists.
     */
    var pendingNews: News? = null
    /**
     * Request code that onActivityResult matches for the account chooser result.
     */
    val accountRequestCode = 1111

    /**
     * Inflates with attachToParent false, so the root view is not added to container here.
     */
    override fun createBinding(container: ViewGroup?): MainBinding {
        return MainBinding.inflate(layoutInflater, container, false)
    }

    /**
     * Registers event-bus observers tied to this activity's lifecycle, then view-model observers
     * and the post button. When getCore() returns null, that registration is skipped through the
     * safe call. Most bus observers are limited to at least the CREATED state and deliver on
     * Dispatchers.Main.immediate.
     */
    override fun onViewsReady() {
        // TaskCompleteEvent uses observeEvent with no minimum lifecycle state, unlike the
        // observers below it.
        EventBusProvider.getCore()?.observeEvent(this, TaskCompleteEvent::class.java.name,
            Dispatchers.Main.immediate, false) { _: TaskCompleteEvent -> updateMeBadge(0) }
        // The event only sets a flag. The pending work runs in the next onResume.
        EventBusProvider.getCore()?.observeEventAtLeast(this, ForyouFirstPageNewsEvent::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { hasPendingDialogs = true }
        EventBusProvider.getCore()?.observeEventAtLeast(this, AddAppShortCutEvent::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { ShortcutEventHandler(this)(it as AddAppShortCutEvent) }
        EventBusProvider.getCore()?.observeEventAtLeast(this, GoogleReviewEvent::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { GoogleReviewHandler(this)(it as GoogleReviewEvent) }
        // The emitted count is not used. Because 0 is passed, the badge's visibility follows only
        // the location-enabled state.
        viewModel.meBadgeCount.observe(this) { updateMeBadge(0) }
        viewModel.localBadge.observe(this) { binding.bottomBar.getOrCreateBadge(R.id.navigation_local).setVisible(true) }
        viewModel.newsUpdate.observe(this) { updateRefreshIcon(false, 0) }
        // shortsLiveData is also observed further down, so each value both advances the popup
        // queue and goes to DeepLinkHandler.
        viewModel.shortsLiveData.observe(this) { dialogQueue.showNext() }
        EventBusProvider.getCore()?.observeEventAtLeast(this, SubscribeEvent::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { updateMeBadge(0) }
        EventBusProvider.getCore()?.observeEventAtLeast(this, NewLocalNewsEvent::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) {
            binding.bottomBar.getOrCreateBadge(R.id.navigation_local).setVisible(true)
        }
        EventBusProvider.getCore()?.observeEventAtLeast(this, LocationModifyOpenEvent::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) {
            binding.bottomBar.selectedItemId = R.id.navigation_local
        }
        // Reloads the local tab after a location change; this needs mainLocalFragment to have been
        // assigned in init.
        EventBusProvider.getCore()?.observeEventAtLeast(this, LocationEvent::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { mainLocalFragment.loadData() }
        // Mode 1 plays one more 600 ms rotation of the refresh icon and then stops.
        EventBusProvider.getCore()?.observeEventAtLeast(this, RefreshEndEvent::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { updateRefreshIcon(true, 1) }
        EventBusProvider.getCore()?.observeEventAtLeast(this, RefreshResetEvent::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { updateRefreshIcon(false, 0) }
        EventBusProvider.getCore()?.observeEventAtLeast(this, SwitchNavBottomEvent::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) {
            SwitchNavBottomHandler(this)(it as SwitchNavBottomEvent)
        }
        EventBusProvider.getCore()?.observeEventAtLeast(this, MainForyouEvent::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) {
            binding.bottomBar.selectedItemId = R.id.navigation_news
        }
        // Handles the activity's current intent property. This observer is the one registered with
        // true as its last argument.
        EventBusProvider.getCore()?.observeEventAtLeast(this, LoadDeepLink::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, true) { handleDeepLinkData(intent) }
        // recreate() rebuilds the activity. The companion flags survive, and onSaveInstanceState
        // stores the current tab so that init can select it again.
        EventBusProvider.getCore()?.observeEventAtLeast(this, RestartAppCommand::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { recreate() }
        EventBusProvider.getCore()?.observeEventAtLeast(this, DayNightEvent::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { recreate() }
        EventBusProvider.getCore()?.observeEventAtLeast(this, PostUserContentEvent::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { updateMeBadge(0) }
        EventBusProvider.getCore()?.observeEventAtLeast(this, OpenMainVideoEvent::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) {
            binding.bottomBar.selectedItemId = R.id.navigation_video
        }
        // A new popup news value advances the popup queue.
        viewModel.popupNewsLiveData.observe(this) { dialogQueue.showNext() }
        // Value pairs for the back-home popup go to HomeBackPopupHandler.
        viewModel.popupPairLiveData.observe(this) { HomeBackPopupHandler(this)(it) }
        viewModel.shortsLiveData.observe(this) { DeepLinkHandler(this)(it) }
        // The single-click helper ignores rapid repeat taps before it logs the event and opens
        // PostActivity with 0.
        NewsUiUtils.setOnSingleClickListener(binding.ivPost) {
            UpEventHelper.sendEvent("Home_Post_Cick")
            PostActivity.start(this, 0)
        }
    }

    /**
     * Runs the start-up in a fixed order. Stored tab state is read before the fragments are found
     * or created, and the fragments exist before onNewIntent routes the launch intent, because
     * that routing touches bottomBar and the fragments.
     */
    override fun init() {
        val upEventHelper = UpEventHelper
        var guideComplete: Boolean
        // If MMKV cannot be read, the flag counts as false, so the tutorial events can be sent
        // again on that start.
        try {
            guideComplete = MMKV.defaultMMKV().decodeBool("mmkv_guide_complete", false)
        } catch (e: Exception) {
            e.toString()
            guideComplete = false
        }
        // The tutorial events are sent while the flag is unset, and the flag is then stored as
        // true so later starts skip them.
        if (!guideComplete) {
            upEventHelper.sendEvent("tutorial_complete")
            upEventHelper.sendConversionEvent("tutorial_complete")
            try {
                MMKV.defaultMMKV().encode("mmkv_guide_complete", true)
            } catch (e: Exception) {
                e.toString()
            }
        }
        shouldRunPreDraw = true
        PushWorker.isMainActivityStarted = true
        // Opens the database on the app-wide scope, so the work is not cancelled when this
        // activity is destroyed.
        AppScopes.appScope.launch {
            NewsDb.getDatabase(NewsApplication.INSTANCE)
        }
        if (hasJumpPage(intent) || isFromPush(intent)) {
            shouldShowHotWordDialog = true
        }
        // Passes this activity to the ad SDK as its base activity.
        OptAdSdk.setBaseActivity(this)
        settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
        dialogHelper = DeepLinkNewsPop(this)
        // Gson returns null for an empty string, so a missing key gives a null bean without an
        // exception. Malformed JSON throws, and the catch also gives null.
        var savedBean: MainRestoreBean?
        try {
            var beanJson = ""
            try {
                MMKV.defaultMMKV().decodeString("restore_main_bean")?.let { beanJson = it }
            } catch (e: Exception) {
                e.toString()
            }
            savedBean = getGson().fromJson(beanJson, MainRestoreBean::class.java)
        } catch (e: Exception) {
            e.toString()
            savedBean = null
        }
        // The stored state counts when the FragmentManager restored this activity's fragments, or
        // when a day/night restart wrote it for the new process. Any other fresh start leaves it
        // unused.
        restoreBean = if (savedBean?.dayNightModeChange == true || supportFragmentManager.findFragmentByTag(NewsFragment::class.java.name) != null) savedBean else null
        // The active-day and Home_Show reports run only on a fresh start, not on a restore.
        if (restoreBean == null) {
            AppScopes.appScope.launch {
                // Days 2, 3 and 7 each send their conversion and analytics event once, guarded by
                // their own MMKV flag. For example, a count of 3 with user_day3_active unset sends
                // user_day3_active and stores true, so a later start on that day sends nothing.
                // Other counts send nothing.
                when (NewsCoroutines.getActiveDayCount()) {
                    2 -> {
                        var reported: Boolean
                        try {
                            reported = MMKV.defaultMMKV().decodeBool("user_day2_active", false)
                        } catch (e: Exception) {
                            e.toString()
                            reported = false
                        }
                        if (!reported) {
                            UpEventHelper.sendConversionEvent("user_day2_active")
                            AnalyticsLogger.logEvent("user_day2_active", null)
                            try {
                                MMKV.defaultMMKV().encode("user_day2_active", true)
                            } catch (e: Exception) {
                                e.toString()
                            }
                        }
                    }
                    3 -> {
                        var reported: Boolean
                        try {
                            reported = MMKV.defaultMMKV().decodeBool("user_day3_active", false)
                        } catch (e: Exception) {
                            e.toString()
                            reported = false
                        }
                        if (!reported) {
                            UpEventHelper.sendConversionEvent("user_day3_active")
                            AnalyticsLogger.logEvent("user_day3_active", null)
                            try {
                                MMKV.defaultMMKV().encode("user_day3_active", true)
                            } catch (e: Exception) {
                                e.toString()
                            }
                        }
                    }
                    7 -> {
                        var reported: Boolean
                        try {
                            reported = MMKV.defaultMMKV().decodeBool("user_day7_active", false)
                        } catch (e: Exception) {
                            e.toString()
                            reported = false
                        }
                        if (!reported) {
                            UpEventHelper.sendConversionEvent("user_day7_active")
                            AnalyticsLogger.logEvent("user_day7_active", null)
                            try {
                                MMKV.defaultMMKV().encode("user_day7_active", true)
                            } catch (e: Exception) {
                                e.toString()
                            }
                        }
                    }
                }
                // decodeInt returns 0 for a missing key. A value of 1 selects the new-user labels,
                // and anything else reports Common.
                var bootTime: Int
                try {
                    bootTime = MMKV.defaultMMKV().decodeInt("boot_time")
                } catch (e: Exception) {
                    e.toString()
                    bootTime = 0
                }
                // With boot_time 1: a push whose from code is 2 reports NewUserNotification, any
                // other push from code reports NewUserPush, and a non-push launch reports
                // NewUserGuid.
                if (bootTime == 1) {
                    if (isFromPush(intent)) {
                        if (intent?.getIntExtra("intent_param_from", -1) == 2) {
                            UpEventHelper.sendEventWithParam("Home_Show", "From", "NewUserNotification")
                        } else {
                            UpEventHelper.sendEventWithParam("Home_Show", "From", "NewUserPush")
                        }
                    } else {
                        UpEventHelper.sendEventWithParam("Home_Show", "From", "NewUserGuid")
                    }
                } else {
                    UpEventHelper.sendEventWithParam("Home_Show", "From", "Common")
                }
            }
        }
        // Each tab fragment is looked up by its class-name tag. A missing one is added in its own
        // transaction, and commitAllowingStateLoss does not throw when state has already been
        // saved.
        try {
            var existingFragment: Fragment? = supportFragmentManager.findFragmentByTag(NewsFragment::class.java.name)
            // A restored state drops the old news fragment so it is created again
            if (restoreBean != null) {
                // The old fragment is removed and the new one is added in separate commits that
                // use the same tag.
                if (existingFragment != null) {
                    supportFragmentManager.beginTransaction().remove(existingFragment).commitAllowingStateLoss()
                }
                existingFragment = null
            }
            if (existingFragment != null && existingFragment is NewsFragment) {
                newsFragment = existingFragment
            } else {
                newsFragment = NewsFragment()
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(R.id.nav_host_container, newsFragment, NewsFragment::class.java.name)
                transaction.commitAllowingStateLoss()
            }
            val localFragment = supportFragmentManager.findFragmentByTag(MainLocalFragment::class.java.name)
            if (localFragment != null && localFragment is MainLocalFragment) {
                mainLocalFragment = localFragment
            } else {
                mainLocalFragment = MainLocalFragment()
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(R.id.nav_host_container, mainLocalFragment, MainLocalFragment::class.java.name)
                transaction.commitAllowingStateLoss()
            }
            val homeVideoFragment = supportFragmentManager.findFragmentByTag(HomeVideoFragment::class.java.name)
            if (homeVideoFragment != null && homeVideoFragment is HomeVideoFragment) {
                videoFragment = homeVideoFragment
            } else {
                videoFragment = HomeVideoFragment()
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(R.id.nav_host_container, videoFragment, HomeVideoFragment::class.java.name)
                transaction.commitAllowingStateLoss()
            }
            val existingMeFragment = supportFragmentManager.findFragmentByTag(MeFragment::class.java.name)
            if (existingMeFragment != null && existingMeFragment is MeFragment) {
                meFragment = existingMeFragment
            } else {
                meFragment = MeFragment()
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(R.id.nav_host_container, meFragment, MeFragment::class.java.name)
                transaction.commitAllowingStateLoss()
            }
            // A LocalDetailFragment tag also maps to the local tab. With no restore state,
            // currentTag is null and the news tab is selected.
            val currentTag = restoreBean?.currentTag
            if (currentTag == NewsFragment::class.java.name) {
                switchTab(R.id.navigation_news, true)
            } else if (currentTag == MainLocalFragment::class.java.name || currentTag == LocalDetailFragment::class.java.name) {
                switchTab(R.id.navigation_local, true)
            } else if (currentTag == MeFragment::class.java.name) {
                switchTab(R.id.navigation_me, true)
            } else if (currentTag == HomeVideoFragment::class.java.name) {
                switchTab(R.id.navigation_video, true)
            } else {
                switchTab(R.id.navigation_news, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        updateMeBadge(0)
        // Returning switchTab's result tells the navigation bar whether to mark the item as
        // selected; false leaves the selection unchanged.
        binding.bottomBar.setOnItemSelectedListener {
            switchTab(it.itemId, true)
        }
        // A launch intent with from code 1 is reset to -1. isFromPush then returns false and
        // onNewIntent takes its plain-launch branch, not the update-check case.
        if (intent.getIntExtra("intent_param_from", -1) == 1) {
            intent.putExtra("intent_param_from", -1)
        }
        // The launch intent goes through the same routing as later intents, which also records the
        // launch and checks for an update.
        onNewIntent(intent)
        var locationTabGuideShown: Boolean
        try {
            locationTabGuideShown = MMKV.defaultMMKV().decodeBool("key_is_show_first_location_tab_guid", false)
        } catch (e: Exception) {
            e.toString()
            locationTabGuideShown = false
        }
        if (!locationTabGuideShown) {
            // A granted permission reloads the local tab; a refusal does nothing here.
            locationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                if (granted) {
                    mainLocalFragment.loadData()
                }
            }
        }
        // Publishes the stored current city through CityLocationEvent; a null admin code is sent
        // as an empty string.
        val currentCity = CityLocator.getCurrentCity()
        CityLocationEvent.Companion.onEvent(currentCity.lng, currentCity.lat, currentCity.cityName, currentCity.adminCode ?: "", currentCity.stateName)
        // Clears the stored restore bean at once, so restoration applies only to this start. After
        // 3 s it prunes old data off the main thread. This coroutine is tied to lifecycleScope, so
        // destroying the activity cancels it.
        lifecycleScope.launch(AppScopes.exceptionHandler + Dispatchers.IO) {
            try {
                MMKV.defaultMMKV().removeValueForKey("restore_main_bean")
            } catch (e: Exception) {
                e.toString()
            }
            restoreBean = null
            delay(3000L)
            // Drop stored news older than seven days
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, -7)
            // The cutoff is passed in seconds: the time seven days ago in milliseconds, divided by
            // 1000.
            NewsDb.getDatabase(NewsApplication.INSTANCE).newsDao().deleteNewsBefore(calendar.timeInMillis / 1000)
            CacheCleaner.clearExpired()
            CacheCleaner.trimCache()
        }
        viewModel.loadInitData()
        viewModel.updateRestoreState(false)
        // Queues the start-up dialogs through InitDialogsFunction once the fragments and view
        // model are ready.
        InitDialogsFunction(this).invoke()
    }

    /**
     * Shows the fragment for menuId and hides the other three in one transaction. Hidden video and
     * me fragments are capped at STARTED; the shown video or me fragment is raised to RESUMED.
     * Returns true after a handled switch, and false for an unknown id or when any step throws,
     * because the exception is caught.
     */
    private fun switchTab(menuId: Int, markNewsRead: Boolean): Boolean {
        var handled = false
        try {
            NewsUiUtils.hideKeyboard(this)
            // With no restore state, reporting is on. With a restored bean, its isEventReport
            // result decides.
            val reportEnabled = restoreBean?.isEventReport() ?: true
            // Tab shown before this switch
            val lastTag = currentFragmentTagValue
            when (menuId) {
                R.id.navigation_local -> {
                    setNormalTabStyle()
                    // A failure while pausing news media is recorded in Crashlytics so that it
                    // does not stop the tab switch.
                    try {
                        newsFragment.pauseMedia()
                    } catch (e: Throwable) {
                        try {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        } catch (ignored: Exception) {
                            ignored.toString()
                        }
                    }
                    currentFragmentTagValue = MainLocalFragment::class.java.name
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.hide(newsFragment)
                    transaction.hide(meFragment)
                    transaction.hide(videoFragment)
                    // Only the video and me fragments get lifecycle caps; the news and local
                    // fragments are just hidden.
                    transaction.setMaxLifecycle(videoFragment, Lifecycle.State.STARTED)
                    transaction.setMaxLifecycle(meFragment, Lifecycle.State.STARTED)
                    transaction.show(mainLocalFragment)
                    transaction.commitAllowingStateLoss()
                    if (!isPaused && reportEnabled) {
                        mainLocalFragment.postShowLocalMessage()
                    }
                    hideLocalBadge()
                    applyStatusBarColor(this, ContextCompat.getColor(this, R.color.c1))
                    // Tapping the tab that is already shown starts the spinning refresh icon, and
                    // its refresh mode reloads the page. For example, tapping Local while Local is
                    // shown and not refreshing spins the icon and calls
                    // mainLocalFragment.loadData. Coming from another tab resets the icon without
                    // rotation.
                    if (lastTag == MainLocalFragment::class.java.name) {
                        if (markNewsRead && !mainLocalFragment.isPageRefreshing()) {
                            updateRefreshIcon(true, -1)
                        }
                    } else {
                        updateRefreshIcon(false, 0)
                    }
                    mainLocalFragment.setUserVisible(true)
                    if (currentFragmentTagValue == NewsFragment::class.java.name && reportEnabled) {
                        newsFragment.onFragmentHidden()
                    }
                    restoreNewsMenuItem()
                    resetLocalMenuItem()
                    // The first visit to the local tab shows the location permission flow. Later
                    // visits show the guide while its MMKV flag is unset.
                    showLocationGuide()
                }
                R.id.navigation_me -> {
                    currentFragmentTagValue = MeFragment::class.java.name
                    try {
                        newsFragment.pauseMedia()
                    } catch (e: Throwable) {
                        try {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        } catch (ignored: Exception) {
                            ignored.toString()
                        }
                    }
                    setNormalTabStyle()
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.hide(mainLocalFragment)
                    transaction.hide(newsFragment)
                    transaction.hide(videoFragment)
                    transaction.setMaxLifecycle(videoFragment, Lifecycle.State.STARTED)
                    // Unlike the other branches, this one raises the me fragment to RESUMED.
                    transaction.setMaxLifecycle(meFragment, Lifecycle.State.RESUMED)
                    transaction.show(meFragment)
                    transaction.commitAllowingStateLoss()
                    applyStatusBarColor(this, ContextCompat.getColor(this, R.color.c1))
                    if (lastTag == NewsFragment::class.java.name && reportEnabled) {
                        newsFragment.onFragmentHidden()
                    }
                    if (currentFragmentTagValue == MainLocalFragment::class.java.name && reportEnabled) {
                        mainLocalFragment.onHiddenChanged()
                    }
                    // The me tab refreshes its user info on each switch to it.
                    meFragment.updateUserInfo()
                    resetNewsMenuItem()
                    resetLocalMenuItem()
                    if (reportEnabled) {
                        UpEventHelper.sendEvent("Me_Show")
                    }
                }
                R.id.navigation_news -> {
                    currentFragmentTagValue = NewsFragment::class.java.name
                    setNormalTabStyle()
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.hide(mainLocalFragment)
                    transaction.hide(meFragment)
                    transaction.setMaxLifecycle(videoFragment, Lifecycle.State.STARTED)
                    transaction.setMaxLifecycle(meFragment, Lifecycle.State.STARTED)
                    transaction.hide(videoFragment)
                    transaction.show(newsFragment)
                    transaction.commitAllowingStateLoss()
                    if (!isPaused && reportEnabled) {
                        // The hot-word flag set for push launches is consumed here once, in place
                        // of the tab-click report.
                        if (shouldShowHotWordDialog) {
                            shouldShowHotWordDialog = false
                        } else {
                            newsFragment.reportTabClick()
                        }
                        newsFragment.trackTabEvent()
                    }
                    applyStatusBarColor(this, ContextCompat.getColor(this, R.color.c1))
                    // As with the local tab, re-selecting news while it can pull to refresh spins
                    // the icon and calls refreshCurrentTab through updateRefreshIcon.
                    if (lastTag == NewsFragment::class.java.name) {
                        if (markNewsRead && newsFragment.canPullToRefresh()) {
                            updateRefreshIcon(true, -1)
                        }
                    } else {
                        updateRefreshIcon(false, 0)
                    }
                    newsFragment.onTabSelected(reportEnabled)
                    if (currentFragmentTagValue == MainLocalFragment::class.java.name) {
                        mainLocalFragment.onHiddenChanged()
                    }
                    // Runs the work the news fragment was holding until it became visible.
                    newsFragment.showAndRunPending()
                    resetLocalMenuItem()
                    // May show the no-ad dialog, then updates the ad state in the view model.
                    onNewsTabShown()
                }
                R.id.navigation_video -> {
                    // Records the visit to the video tab. hideVideoBadge then stores the hint
                    // flag, so the video badge stops appearing on new intents.
                    NewsApplication.markVideoTabShown()
                    currentFragmentTagValue = HomeVideoFragment::class.java.name
                    try {
                        newsFragment.pauseMedia()
                    } catch (e: Throwable) {
                        try {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        } catch (ignored: Exception) {
                            ignored.toString()
                        }
                    }
                    hideVideoBadge()
                    setVideoTabStyle()
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.hide(mainLocalFragment)
                    transaction.hide(newsFragment)
                    transaction.hide(meFragment)
                    // The video fragment is raised to RESUMED only while its tab is shown; the
                    // other branches cap it at STARTED.
                    transaction.setMaxLifecycle(videoFragment, Lifecycle.State.RESUMED)
                    transaction.setMaxLifecycle(meFragment, Lifecycle.State.STARTED)
                    transaction.show(videoFragment)
                    transaction.commitAllowingStateLoss()
                    if (lastTag == HomeVideoFragment::class.java.name) {
                        if (markNewsRead && videoFragment.canRefresh()) {
                            updateRefreshIcon(true, -1)
                        }
                    } else {
                        updateRefreshIcon(false, 0)
                    }
                    if (currentFragmentTagValue == NewsFragment::class.java.name && reportEnabled) {
                        newsFragment.onFragmentHidden()
                    }
                    if (currentFragmentTagValue == MainLocalFragment::class.java.name && reportEnabled) {
                        mainLocalFragment.onHiddenChanged()
                    }
                    resetLocalMenuItem()
                    restoreNewsMenuItem()
                }
                else -> return handled
            }
            handled = true
        } catch (e: Exception) {
        }
        return handled
    }

    /**
     * Gives the bottom bar a dark theme for the video tab. Both the checked and unchecked states
     * get the same text and icon colour, so the selected item is not marked by colour. The status
     * and navigation bars are set to black.
     */
    private fun setVideoTabStyle() {
        val color = ContextCompat.getColor(this, R.color.black)
        binding.bottomBar.apply {
            setBackgroundColor(color)
            itemTextColor = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked)),
                intArrayOf(ContextCompat.getColor(this@MainActivity, R.color.video_text),
                    ContextCompat.getColor(this@MainActivity, R.color.video_text))
            )
            itemIconTintList = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked)),
                intArrayOf(ContextCompat.getColor(this@MainActivity, R.color.white),
                    ContextCompat.getColor(this@MainActivity, R.color.white))
            )
        }
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.black)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.black)
        setLightStatusBar(true)
    }

    /**
     * Restores the normal bottom-bar colours, with c7_2 for the checked item and t3 or i1_2 for
     * the others. The light status bar change runs only when night mode is off.
     */
    private fun setNormalTabStyle() {
        val color = ContextCompat.getColor(this, R.color.c1)
        binding.bottomBar.apply {
            setBackgroundColor(color)
            itemTextColor = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked)),
                intArrayOf(ContextCompat.getColor(this@MainActivity, R.color.c7_2),
                    ContextCompat.getColor(this@MainActivity, R.color.t3))
            )
            itemIconTintList = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked)),
                intArrayOf(ContextCompat.getColor(this@MainActivity, R.color.c7_2),
                    ContextCompat.getColor(this@MainActivity, R.color.i1_2))
            )
        }
        applyStatusBarColor(this, color)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.c1)
        if (!NewsApplication.isNightMode()) {
            setLightStatusBar(false)
        }
    }

    /**
     * Routes an intent by a fixed priority. With a restore bean, it only restores the tab tag and
     * theme. Otherwise it tries the shortcut action, then jump_page (server or FCM), then push
     * from codes through handleIntentFrom, then widget, share and plain-launch handling. init also
     * calls it directly with the launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        AppLaunchTracker.markLaunch()
        super.onNewIntent(intent)
        // The video badge is shown again on each intent until hideVideoBadge has stored its hint
        // flag.
        showVideoBadge()
        try {
            val bean = restoreBean
            if (bean != null) {
                currentFragmentTagValue = bean.currentTag
                NewsUiUtils.refreshTheme()
            }
            if (isAddAccount(intent)) {
                AccountInitializer.initAccountSync(this)
            }
            if (restoreBean == null) {
                handleShortcutIntent(intent)
                if (hasJumpPage(intent)) {
                    if (isServerPush(intent)) {
                        processSysFcmPush(intent)
                    } else {
                        processFcmPush(intent)
                    }
                } else if (isFromPush(intent)) {
                    backPressCount = 0
                    if (intent != null) {
                        val fromFlag = intent.getIntExtra("intent_param_from", -1)
                        val actionType = intent.getIntExtra("intent_key_push_action", -1)
                        // When handleIntentFrom returns false, this returns early, skipping
                        // clearIntentFrom and the update check.
                        if (!handleIntentFrom(intent, fromFlag, actionType)) {
                            return
                        }
                    }
                } else {
                    val fromValue = intent?.getIntExtra("intent_param_from", -1)
                    // From code 100021 or 23 reads news_id and falls back to intent_param_news_id.
                    // For example, with news_id missing and intent_param_news_id set to 42, the
                    // screen-on detail opens for 42. When both are 0, the news tab is selected.
                    if (fromValue == 100021 || fromValue == 23) {
                        val newsAutoId = intent.getLongExtra("news_auto_id", 0L)
                        var newsId = intent.getLongExtra("news_id", 0L)
                        if (newsId == 0L) {
                            newsId = intent.getLongExtra("intent_param_news_id", 0L)
                        }
                        val actionValue = intent.getIntExtra("action", -1)
                        val tag = intent.getStringExtra("tag")
                        val htmlLinkEvent = intent.getParcelableExtra<HtmlLinkClickEvent?>("htmlLink")
                        if (newsId != 0L) {
                            isPushNavigating = true
                            NewsDetailNavigator.openScreenOn(this, newsAutoId, newsId, actionValue, tag, htmlLinkEvent)
                        } else {
                            binding.bottomBar.selectedItemId = R.id.navigation_news
                        }
                    } else {
                        when (fromValue) {
                            // With both widget ids non-zero, the widget opens that news detail; if
                            // either is 0, the hot news list opens with from "Widget".
                            100017 -> {
                                val newsAutoId = intent.getLongExtra("news_auto_id", 0L)
                                val newsId = intent.getLongExtra("news_id", 0L)
                                if (newsAutoId != 0L && newsId != 0L) {
                                    isPushNavigating = true
                                    NewsDetailNavigator.openWidget(this, newsAutoId, newsId)
                                } else {
                                    val hotIntent = Intent(this, HotNewsActivity::class.java)
                                    hotIntent.putExtra("from", "Widget")
                                    startActivity(hotIntent)
                                }
                            }
                            // The weather page receives the current city serialised to JSON.
                            100018 -> {
                                isPushNavigating = true
                                val city = CityLocator.getCurrentCity()
                                val weatherIntent = Intent(this, WeatherDetailActivity::class.java)
                                weatherIntent.putExtra("from", "Widget")
                                weatherIntent.putExtra("city", JsonUtils.toJson(city))
                                startActivity(weatherIntent)
                            }
                            // Opens a shared news item only when both ids are non-zero. A video
                            // object type switches to the video tab instead of opening the detail
                            // page.
                            100019 -> {
                                val newsAutoId = intent.getLongExtra("news_auto_id", 0L)
                                val newsId = intent.getLongExtra("news_id", 0L)
                                val objType = intent.getIntExtra("obj_type", 0)
                                Log.e("preShareNews", "\u4e3b\u9875\u8df3\u8f6c: $newsId | $newsAutoId | $objType")
                                if (newsAutoId != 0L && newsId != 0L) {
                                    if (objType == ObjTypeEnum.Video.type) {
                                        openVideoNews(newsId)
                                    } else {
                                        isPushNavigating = true
                                        NewsDetailNavigator.openFbShare(this, newsAutoId, newsId)
                                    }
                                }
                            }
                            27 -> {
                                // For push action 9, a play state other than 3 or 2 opens the
                                // listen list. Otherwise the full-screen player opens with the
                                // current news type. Without action 9, the listen list opens.
                                if (intent.getIntExtra("intent_key_push_action", -1) == 9) {
                                    if (AudioService.getPlayState() != 3 && AudioService.getPlayState() != 2) {
                                        val listenIntent = Intent(this, ListenNewsActivity::class.java)
                                        listenIntent.putExtra("KEY_LISTEN_NEWS_FROM", "OutMedia")
                                        listenIntent.putExtra("KEY_LISTEN_NEWS_FROM_SYS_PUSH", false)
                                        startActivity(listenIntent)
                                    } else {
                                        val newsId = intent.getLongExtra("intent_param_news_id", 0L)
                                        val newsTypeValue = AudioService.getNewsType()
                                        val fullPlayIntent = Intent(this, ListenNewsFullPlayActivity::class.java)
                                        fullPlayIntent.putExtra("intent_news_id", newsId)
                                        fullPlayIntent.putExtra("intent_news_type", newsTypeValue)
                                        fullPlayIntent.putExtra("intent_from_key", "OutMedia")
                                        fullPlayIntent.putExtra("intent_init_data_key", false)
                                        startActivity(fullPlayIntent)
                                    }
                                } else {
                                    val listenIntent = Intent(this, ListenNewsActivity::class.java)
                                    listenIntent.putExtra("KEY_LISTEN_NEWS_FROM", "OutMedia")
                                    listenIntent.putExtra("KEY_LISTEN_NEWS_FROM_SYS_PUSH", false)
                                    startActivity(listenIntent)
                                }
                            }
                            else -> {
                                // If audio is playing, the full-screen player opens for the
                                // current news. The last-news check below still runs afterwards,
                                // so a second screen can also start.
                                if (AudioService.isPlaying()) {
                                    val currentNewsObj = AudioService.getCurrentNews()
                                    if (currentNewsObj != null) {
                                        val newsId = currentNewsObj.newsId
                                        val newsTypeValue = AudioService.getNewsType()
                                        val fullPlayIntent = Intent(this, ListenNewsFullPlayActivity::class.java)
                                        fullPlayIntent.putExtra("intent_news_id", newsId)
                                        fullPlayIntent.putExtra("intent_news_type", newsTypeValue)
                                        fullPlayIntent.putExtra("intent_from_key", "Outin")
                                        fullPlayIntent.putExtra("intent_init_data_key", false)
                                        startActivity(fullPlayIntent)
                                    }
                                }
                                if (NewsApplication.getLastNewsAutoId() != -1L) {
                                    // The launcher detail counts as a new session when a last-open
                                    // time exists and is more than 600000 ms (10 minutes) old. For
                                    // example, a last open 11 minutes ago gives 660000 > 600000,
                                    // which is true.
                                    val isNewSession = NewsApplication.getLastOpenTime() != 0L &&
                                        System.currentTimeMillis() - NewsApplication.getLastOpenTime() > 600000L
                                    NewsDetailNavigator.openLauncher(this, NewsApplication.getLastNewsAutoId(),
                                        NewsApplication.getLastNewsId(), isNewSession)
                                } else if (UpEventHelper.getPushNewsId() != null) {
                                    try {
                                        MMKV.defaultMMKV().encode("list_show_hot_word_dialog", true)
                                    } catch (e: Exception) {
                                        e.toString()
                                    }
                                    requestDeepLinkNews()
                                } else {
                                    handleDeepLinkData(intent)
                                }
                            }
                        }
                    }
                }
                // Setting the from code to -1 makes isFromPush return false for this intent
                // afterwards.
                clearIntentFrom(intent)
            }
            // Runs for each routed intent that does not return early, including the launch intent
            // passed in from init.
            checkUpdateHelper.checkUpdate()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Handles launcher shortcut actions; an intent with no action returns at once. Each action
     * resets the stored push news ids to -1 before it selects a tab.
     */
    private fun handleShortcutIntent(intent: Intent?) {
        if (intent == null) return
        val action = intent.action ?: return
        when (action) {
            "com.zaldatix.android.brivobex.intent.local" -> {
                isColdStart = true
                NewsApplication.pushNewsAutoId = -1L
                NewsApplication.pushNewsId = -1L
                // The local selection is posted to the bottom bar's message queue rather than
                // applied directly.
                binding.bottomBar.post {
                    binding.bottomBar.selectedItemId = R.id.navigation_local
                }
            }
            "com.zaldatix.android.brivobex.intent.foryou" -> {
                NewsApplication.pushNewsAutoId = -1L
                NewsApplication.pushNewsId = -1L
                binding.bottomBar.selectedItemId = R.id.navigation_news
                // The source is set before switchTab runs so that the news tab sees "LongIcon".
                // The isInitialized check protects against fragments that init failed to create.
                if (this::newsFragment.isInitialized) {
                    newsFragment.foryouSource = "LongIcon"
                }
                switchTab(R.id.navigation_news, true)
            }
            "com.zaldatix.android.brivobex.intent.shorts" -> {
                isColdStart = true
                NewsApplication.pushNewsAutoId = -1L
                NewsApplication.pushNewsId = -1L
                binding.bottomBar.selectedItemId = R.id.navigation_video
                if (this::videoFragment.isInitialized) {
                    videoFragment.fromPage = "LongIcon"
                }
                if (this::newsFragment.isInitialized) {
                    // Dismisses the news fragment's tip when the shorts shortcut opens the video
                    // tab.
                    newsFragment.dismissTip()
                }
                switchTab(R.id.navigation_video, true)
            }
        }
    }

    // Returns false when the intent carries no usable news and handling must stop
    private fun handleIntentFrom(intent: Intent, fromValue: Int, actionType: Int): Boolean {
        // Returns true in every branch not marked otherwise, including branches that end up doing
        // nothing, such as code 2 with a zero auto id.
        when (fromValue) {
            9 -> {
                val offlineIntent = Intent(this, OfflineNewsActivity::class.java)
                offlineIntent.putExtra("from", "Push")
                startActivity(offlineIntent)
            }
            // A listen-news push needs a non-zero auto id; without one, handling stops and the
            // intent keeps its from code.
            10 -> {
                val newsAutoId = intent.getLongExtra("intent_param_news", 0L)
                if (newsAutoId == 0L) {
                    return false
                }
                deepLinkNewsId = newsAutoId
                val newsId = intent.getLongExtra("intent_param_news_id", 0L)
                // deepLinkNewsId is set first because checkDeepLinkNewsShown compares the stored
                // deep-link news against it.
                checkDeepLinkNewsShown()
                isPushNavigating = true
                NewsDetailNavigator.openListenNewsPush(this, newsAutoId, newsId)
            }
            12 -> {
                val newsId = intent.getLongExtra("intent_param_news_id", 0L)
                val objType = intent.getIntExtra("intent_param_news_obj_type", 0)
                val noticeType = intent.getStringExtra("intent_key_notice_type")
                // Push action 2 opens the comment list for the news. Other actions open the detail
                // page and need a non-zero auto id.
                if (actionType == 2) {
                    CommentListActivity.start(this, objType, newsId)
                } else {
                    val newsAutoId = intent.getLongExtra("intent_param_news", 0L)
                    if (newsAutoId == 0L) {
                        return false
                    }
                    deepLinkNewsId = newsAutoId
                    checkDeepLinkNewsShown()
                    isPushNavigating = true
                    NewsDetailNavigator.openPushNews(this, newsAutoId, newsId, true,
                        pushType = noticeType, objType = objType)
                }
            }
            // Codes 17, 5, 6 and 22 open the weather page with the current city when no news id is
            // present. Otherwise they open the news detail with "weather" as the last argument.
            17, 5, 6, 22 -> {
                isPushNavigating = true
                val newsId = intent.getLongExtra("intent_param_news_id", 0L)
                if (newsId == 0L) {
                    val city = CityLocator.getCurrentCity()
                    val weatherIntent = Intent(this, WeatherDetailActivity::class.java)
                    weatherIntent.putExtra("from", "Push")
                    weatherIntent.putExtra("city", JsonUtils.toJson(city))
                    startActivity(weatherIntent)
                } else {
                    NewsDetailNavigator.openPushNews(this, 0L, newsId, false, actionType, "weather")
                }
            }
            // Reads the stored deep-link news and removes the event key. It then hides the popup
            // and opens the news directly. When nothing is stored, Gson returns null and
            // openDeepLinkNews does nothing.
            100016 -> {
                var deepLinkNews: News? = null
                try {
                    var newsJson: String
                    try {
                        newsJson = MMKV.defaultMMKV().decodeString("deep_link_news") ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        newsJson = ""
                    }
                    deepLinkNews = getGson().fromJson(newsJson, News::class.java)
                } catch (e: Exception) {
                    e.toString()
                }
                try {
                    MMKV.defaultMMKV().removeValueForKey("deeplink_event_key")
                } catch (e: Exception) {
                    e.toString()
                }
                dialogHelper?.hide()
                openDeepLinkNews(deepLinkNews, forceOpen = true)
            }
            // Stops handling when the news id is 0. The auto id is used as the deep-link id even
            // when it is 0.
            14 -> {
                val newsId = intent.getLongExtra("intent_param_news_id", 0L)
                val newsAutoId = intent.getLongExtra("intent_param_news", 0L)
                if (newsId != 0L) {
                    deepLinkNewsId = newsAutoId
                    checkDeepLinkNewsShown()
                    isPushNavigating = true
                    NewsDetailNavigator.openPushNews(this, newsAutoId, newsId, pushAction = actionType)
                } else {
                    return false
                }
            }
            15, 3, 33 -> {
                val newsId = intent.getLongExtra("intent_param_news_id", 0L)
                val objType = intent.getIntExtra("intent_param_news_obj_type", 0)
                val noticeType = intent.getStringExtra("intent_key_notice_type")
                if (actionType == 2) {
                    CommentListActivity.start(this, objType, newsId)
                } else {
                    val newsAutoId = intent.getLongExtra("intent_param_news", 0L)
                    // Handling stops only when both ids are 0. For example, auto id 0 with news id
                    // 55 still opens the detail, with auto id 0.
                    if (newsAutoId == 0L && newsId == 0L) {
                        return false
                    }
                    deepLinkNewsId = newsAutoId
                    checkDeepLinkNewsShown()
                    isPushNavigating = true
                    NewsDetailNavigator.openPushNews(this, newsAutoId, newsId, false, actionType,
                        pushType = noticeType, objType = objType)
                }
            }
            // The schedule reaches the detail activity through its static fields, not through
            // extras. The stored JSON is removed only after the start; when it is missing or
            // unreadable, nothing opens.
            26 -> {
                var schedule: ElectionSchedule? = null
                try {
                    var scheduleJson: String
                    try {
                        scheduleJson = MMKV.defaultMMKV().decodeString("election_subscription_info") ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        scheduleJson = ""
                    }
                    schedule = getGson().fromJson(scheduleJson, ElectionSchedule::class.java)
                } catch (e: Exception) {
                    e.toString()
                }
                if (schedule != null) {
                    // The boolean extra is_ac chooses between the two subscription sources.
                    val entryFrom = if (intent.getBooleanExtra("is_ac", false)) {
                        ElectionActivity.Launcher.Source.Subscription_Ac.value
                    } else {
                        ElectionActivity.Launcher.Source.Subscription_Push.value
                    }
                    val scheduleIntent = Intent(this, ElectionScheduleDetailActivity::class.java)
                    scheduleIntent.putExtra("intent_schedule_detail", true)
                    ElectionScheduleDetailActivity.selectedSchedule = schedule
                    ElectionScheduleDetailActivity.fromSource = entryFrom
                    startActivity(scheduleIntent)
                    try {
                        MMKV.defaultMMKV().removeValueForKey("election_subscription_info")
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            }
            27 -> {
                // For action 9 with a play state other than 3 or 2, the full-screen player loads
                // fresh data, and its source name depends on whether the listen type is 1.
                // Otherwise it reuses the current news type without loading.
                if (actionType == 9) {
                    val newsId = intent.getLongExtra("intent_param_news_id", 0L)
                    if (AudioService.getPlayState() != 3 && AudioService.getPlayState() != 2) {
                        val from = if (AudioService.getListenType() == 1) {
                            "ListenNews_MorningPaper_Local"
                        } else {
                            "ListenNews_Topnews_Local"
                        }
                        val listenType = AudioService.getListenType()
                        val fullPlayIntent = Intent(this, ListenNewsFullPlayActivity::class.java)
                        fullPlayIntent.putExtra("intent_news_id", newsId)
                        fullPlayIntent.putExtra("intent_news_type", listenType)
                        fullPlayIntent.putExtra("intent_from_key", from)
                        fullPlayIntent.putExtra("intent_init_data_key", true)
                        startActivity(fullPlayIntent)
                    } else {
                        val newsTypeValue = AudioService.getNewsType()
                        val fullPlayIntent = Intent(this, ListenNewsFullPlayActivity::class.java)
                        fullPlayIntent.putExtra("intent_news_id", newsId)
                        fullPlayIntent.putExtra("intent_news_type", newsTypeValue)
                        fullPlayIntent.putExtra("intent_from_key", "OutMedia")
                        fullPlayIntent.putExtra("intent_init_data_key", false)
                        startActivity(fullPlayIntent)
                    }
                } else {
                    val listenIntent = Intent(this, ListenNewsActivity::class.java)
                    listenIntent.putExtra("KEY_LISTEN_NEWS_FROM", "OutMedia")
                    listenIntent.putExtra("KEY_LISTEN_NEWS_FROM_SYS_PUSH", false)
                    startActivity(listenIntent)
                }
            }
            // Opens the stored deep-link news with from code 29, so non-video news skips the popup
            // and opens directly. The email click event is reported afterwards even when no news
            // was stored, with empty strings for missing extras.
            29 -> {
                var deepLinkNews: News? = null
                try {
                    var newsJson: String
                    try {
                        newsJson = MMKV.defaultMMKV().decodeString("deep_link_news") ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        newsJson = ""
                    }
                    deepLinkNews = getGson().fromJson(newsJson, News::class.java)
                } catch (e: Exception) {
                    e.toString()
                }
                dialogHelper?.hide()
                val eventFrom = intent.getStringExtra("nor_event_from_str") ?: ""
                openDeepLinkNews(deepLinkNews, 29, eventFrom)
                val deepLinkValue = intent.getStringExtra("deep_link_value") ?: ""
                val newsIdText = intent.getStringExtra("news_id") ?: ""
                val email = intent.getStringExtra("email") ?: ""
                val emailId = intent.getStringExtra("email_id") ?: ""
                EventHub.getInstance().report(EmailClickActionEvent(EmailClickActionEvent.Action.NEWS_DETAIL_SHOW,
                    deepLinkValue, email, emailId, newsIdText))
            }
            30 -> {
                // Opens the safety map when the Google Play services check passes. Otherwise it
                // opens the safety report for the current city's coordinates.
                if (isMapAvailable()) {
                    val mapIntent = Intent(this, SafetyMapActivity::class.java)
                    mapIntent.putExtra("from", "Push")
                    startActivity(mapIntent)
                } else {
                    val city = CityLocator.getCurrentCity()
                    SafetyReportActivity.start(this, city, city.lat, city.lng, 1, 1, "Push")
                }
            }
            1 -> {
                // onNewIntent calls checkUpdate again after this returns, so code 1 requests the
                // update check twice.
                checkUpdateHelper.checkUpdate()
            }
            2 -> {
                // A zero auto id does nothing but still returns true, so the intent is cleared.
                val newsAutoId = intent.getLongExtra("intent_param_news", 0L)
                if (newsAutoId != 0L) {
                    deepLinkNewsId = newsAutoId
                    val newsId = intent.getLongExtra("intent_param_news_id", 0L)
                    checkDeepLinkNewsShown()
                    isPushNavigating = true
                    NewsDetailNavigator.openPushNews(this, newsAutoId, newsId)
                }
            }
            4 -> {
                val newsId = intent.getLongExtra("intent_param_news_id", 0L)
                // Posts the switch to the video tab to the bottom bar's message queue.
                binding.bottomBar.post {
                    binding.bottomBar.selectedItemId = R.id.navigation_video
                }
            }
            // No id is checked here. Code 24 passes "historyToday" as the last argument, and codes
            // 7 and 21 pass nothing extra.
            7, 21, 24 -> {
                val newsId = intent.getLongExtra("intent_param_news_id", 0L)
                val newsAutoId = intent.getLongExtra("intent_param_news", 0L)
                deepLinkNewsId = newsAutoId
                checkDeepLinkNewsShown()
                if (24 == fromValue) {
                    isPushNavigating = true
                    NewsDetailNavigator.openPushNews(this, newsAutoId, newsId, false, actionType, "historyToday")
                } else {
                    isPushNavigating = true
                    NewsDetailNavigator.openPushNews(this, newsAutoId, newsId, false, actionType)
                }
            }
            19 -> {
                // Waits 300 ms off the main thread, then switches to the local tab on the main
                // thread. lifecycleScope cancels the wait if the activity is destroyed.
                lifecycleScope.launch(AppScopes.exceptionHandler + Dispatchers.IO) {
                    Thread.currentThread().name
                    delay(300L)
                    withContext(Dispatchers.Main) {
                        binding.bottomBar.selectedItemId = R.id.navigation_local
                    }
                }
            }
            20 -> {
                val newsId = intent.getLongExtra("intent_param_news_id", 0L)
                val noticeIntent = Intent(this, NoticeActivity::class.java)
                noticeIntent.putExtra("ext_news_id", newsId)
                noticeIntent.putExtra("ext_open_type", 1)
                startActivity(noticeIntent)
            }
            // The object type is read twice, with defaults 0 and -1. A missing extra gives 0 and
            // -1, while a present extra gives the same value twice.
            23 -> {
                val newsId = intent.getLongExtra("intent_param_news_id", 0L)
                val newsAutoId = intent.getLongExtra("intent_param_news", 0L)
                val objType = intent.getIntExtra("intent_param_news_obj_type", 0)
                val objTypeOrUnset = intent.getIntExtra("intent_param_news_obj_type", -1)
                isPushNavigating = true
                NewsDetailNavigator.openPushAction(this, newsAutoId, newsId, objTypeOrUnset, objType)
            }
            32 -> {
                isPushNavigating = true
                // Resets the task foreground time before the task screen opens.
                NewsSession.Companion.resetTaskForegroundTime()
                val taskIntent = Intent(this, TaskActivity::class.java)
                taskIntent.putExtra("from", "Push")
                startActivity(taskIntent)
            }
            // Without a news id, the daily trends list opens. With one, the detail opens with
            // "time_trends" as the last argument.
            34 -> {
                isPushNavigating = true
                val newsId = intent.getLongExtra("intent_param_news_id", 0L)
                if (newsId == 0L) {
                    startActivity(Intent(this, TopDailyTrendsDetailActivity::class.java))
                } else {
                    NewsDetailNavigator.openPushNews(this, 0L, newsId, false, actionType, "time_trends")
                }
            }
            else -> {
                if (AudioService.isPlaying()) {
                    val playingNews = AudioService.getCurrentNews()
                    if (playingNews != null) {
                        val newsId = playingNews.newsId
                        val newsTypeValue = AudioService.getNewsType()
                        val fullPlayIntent = Intent(this, ListenNewsFullPlayActivity::class.java)
                        fullPlayIntent.putExtra("intent_news_id", newsId)
                        fullPlayIntent.putExtra("intent_news_type", newsTypeValue)
                        fullPlayIntent.putExtra("intent_from_key", "Outin")
                        fullPlayIntent.putExtra("intent_init_data_key", false)
                        startActivity(fullPlayIntent)
                    }
                }
            }
        }
        return true
    }

    /** Opens or offers the news a deep link loaded (DeepLinkHandler, once a start). */
    fun openNewsFromDeepLink(news: News?) = openDeepLinkNews(news)

    /**
     * Does nothing for null news. Otherwise it stamps the from code into the activity's intent,
     * moves UpEventHelper.pendingNewsId into deepLinkNewsId and clears the stored deep-link news
     * and cache. It then shows the popup or opens the detail with forceType "foryou", or
     * "historyToday" for history news. openNewsFromDeepLink uses the defaults: from 100016, not
     * forced.
     */
    private fun openDeepLinkNews(news: News?, from: Int = 100016, upEventFrom: String = "", forceOpen: Boolean = false) {
        if (news != null) {
            intent?.putExtra("intent_param_from", from)
            deepLinkNewsId = UpEventHelper.pendingNewsId
            UpEventHelper.pendingNewsId = null
            try {
                MMKV.defaultMMKV().removeValueForKey("deep_link_news")
            } catch (e: Exception) {
                e.toString()
            }
            DeepLinkCache.reset()
            val historyChannel = "historyToday"
            if (from == 100016) {
                isPushNavigating = true
                isFirstOpen = false
                // The popup is skipped when forced or when the pending id matches the id already
                // opened. For example, pending id 77 with openedNewsId 77 opens the detail at
                // once.
                if (!forceOpen && deepLinkNewsId != UpEventHelper.openedNewsId) {
                    showDeepLinkNewsPop(news)
                } else {
                    dialogHelper?.isHandled = true
                    val params = NewsDetailNavigator.IntentParams()
                    params.newsAutoId = news.id
                    params.newsId = news.newsId
                    params.fromSource = 100016
                    params.upEventFrom = "DeepLink"
                    params.forceType = if (!news.isHistoryNews()) "foryou" else historyChannel
                    NewsDetailNavigator.launch(this, params)
                }
            } else {
                isFirstOpen = false
                isPushNavigating = true
                // Video news from any code other than 100016 switches to the video tab instead of
                // opening a detail page.
                if (news.objType == ObjTypeEnum.Video.type) {
                    dialogHelper?.isHandled = true
                    binding.bottomBar.post {
                        binding.bottomBar.selectedItemId = R.id.navigation_video
                    }
                } else if (!forceOpen && from != 29 && deepLinkNewsId != UpEventHelper.openedNewsId) {
                    showDeepLinkNewsPop(news)
                } else {
                    dialogHelper?.isHandled = true
                    val params = NewsDetailNavigator.IntentParams()
                    params.newsAutoId = news.id
                    params.newsId = news.newsId
                    params.fromSource = from
                    params.upEventFrom = upEventFrom
                    params.forceType = if (!news.isHistoryNews()) "foryou" else historyChannel
                    NewsDetailNavigator.launch(this, params)
                }
            }
        }
    }

    /**
     * Marks the popup helper handled when the news stored under deep_link_news has the same auto
     * id as deepLinkNewsId. A missing or unreadable entry does nothing.
     */
    private fun checkDeepLinkNewsShown() {
        var newsObj: News? = null
        try {
            var dataString = ""
            try {
                MMKV.defaultMMKV().decodeString("deep_link_news")?.let { dataString = it }
            } catch (e: Exception) {
                e.toString()
            }
            newsObj = getGson().fromJson(dataString, News::class.java)
        } catch (e: Exception) {
            e.toString()
        }
        if (newsObj != null) {
            val newsAutoId = newsObj.id
            val deepLinkId = deepLinkNewsId
            if (deepLinkId != null && newsAutoId == deepLinkId) {
                dialogHelper?.isHandled = true
            }
        }
    }

    /**
     * The intent argument is only checked for null; the data comes from MMKV key
     * deeplink_intent_data. Each handled type removes that key, except Topic, which only sets
     * openTopicPending on the news fragment and leaves the data stored.
     */
    private fun handleDeepLinkData(intent: Intent?) {
        if (intent == null) return
        try {
            var deepLinkData: DeepLinkData? = null
            try {
                var dataString = ""
                try {
                    MMKV.defaultMMKV().decodeString("deeplink_intent_data")?.let { dataString = it }
                } catch (e: Exception) {
                    e.toString()
                }
                deepLinkData = getGson().fromJson(dataString, DeepLinkData::class.java)
            } catch (e: Exception) {
                e.toString()
            }
            if (deepLinkData != null) {
                val deepLinkType = deepLinkData.deepLinkType
                if (deepLinkType != null) {
                    val cleanDeepLink = {
                        try {
                            MMKV.defaultMMKV().removeValueForKey("deeplink_intent_data")
                        } catch (e: Exception) {
                            e.toString()
                        }
                    }
                    when (deepLinkType) {
                        DeepLinkEnum.Top -> {
                            val hotIntent = Intent(this, HotNewsActivity::class.java)
                            hotIntent.putExtra("from", "GG_DDL")
                            startActivity(hotIntent)
                            cleanDeepLink()
                        }
                        DeepLinkEnum.Topic -> {
                            newsFragment.openTopicPending = true
                        }
                        DeepLinkEnum.Weather -> {
                            // The weather page waits for the next pre-draw pass, while the stored
                            // data is removed at once.
                            binding.root.doOnPreDraw {
                                val city = CityLocator.getCurrentCity()
                                val weatherIntent = Intent(this, WeatherDetailActivity::class.java)
                                weatherIntent.putExtra("from", "GG_DDL")
                                weatherIntent.putExtra("city", JsonUtils.toJson(city))
                                startActivity(weatherIntent)
                            }
                            cleanDeepLink()
                        }
                        DeepLinkEnum.Category -> {
                            val categoryId = deepLinkData.parameterMap["parm1"]
                            // A parm1 value that is not a number makes toInt throw. The outer
                            // catch then logs the error and cleanDeepLink is skipped, so the data
                            // stays stored.
                            if (!TextUtils.isEmpty(categoryId) && categoryId != null) {
                                val categoryIdInt = categoryId.toInt()
                                PreferenceActivity.startActivity(this, categoryIdInt)
                            }
                            cleanDeepLink()
                        }
                        DeepLinkEnum.Local -> {
                            // Posts the switch to the local tab to the bottom bar's message queue.
                            binding.bottomBar.post {
                                binding.bottomBar.selectedItemId = R.id.navigation_local
                            }
                            cleanDeepLink()
                        }
                        else -> {
                            cleanDeepLink()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            e.message
            e.printStackTrace()
        }
    }

    /**
     * Restores item 0 to the home icon and title, which also stops the refresh animation.
     */
    private fun resetNewsMenuItem() {
        resetMenuItems(0, R.drawable.ic_home_selector, R.string.App_Home)
    }

    /**
     * Applies the same reset as resetNewsMenuItem.
     */
    private fun restoreNewsMenuItem() {
        resetMenuItems(0, R.drawable.ic_home_selector, R.string.App_Home)
    }

    private fun resetLocalMenuItem() {
        resetMenuItems(1, R.drawable.ic_find_selector, R.string.App_Home_Local)
    }

    /**
     * Skips positions past the end of the menu. Restoring an icon and title also cancels
     * refreshAnimator, which stops any spinning refresh icon.
     */
    private fun resetMenuItems(position: Int, iconRes: Int, titleRes: Int) {
        val menu: Menu = binding.bottomBar.menu
        if (menu.size() > position) {
            val menuItem = menu.getItem(position)
            menuItem.icon = getDrawable(iconRes)
            val menuItem2 = menu.getItem(position)
            menuItem2.title = getString(titleRes)
            refreshAnimator?.cancel()
        }
    }

    /**
     * Replaces a tab's icon with the refresh drawable and, when rotate is true, drives
     * refreshAnimator by mode. Mode 0 stops it, mode 1 plays one rotation, and any other mode
     * spins until stopped and reloads the current tab. rotate false just stops the animation.
     */
    private fun updateRefreshIcon(rotate: Boolean, iconMode: Int) {
        val menu: Menu = binding.bottomBar.menu
        if (recoveryDrawable == null) {
            recoveryDrawable = ProgressDrawable(resources, getDrawable(R.drawable.icon_recovery))
        }
        // The news tab uses item 0. Any other tab uses item 1, the item that resetLocalMenuItem
        // restores.
        val index = if (currentFragmentTagValue != NewsFragment::class.java.name) 1 else 0
        if (menu.size() > 1) {
            val menuItem = menu.getItem(index)
            if (recoveryDrawable != null) {
                menuItem.icon = recoveryDrawable
            } else {
                menuItem.icon = getDrawable(R.drawable.icon_recovery)
            }
            if (rotate) {
                // The animator is built once and reused; its listener turns recoveryDrawable from
                // 0 to 360 degrees every 600 ms.
                if (refreshAnimator == null) {
                    refreshAnimator = ValueAnimator.ofFloat(0.0f, 360.0f)
                    refreshAnimator?.duration = 600L
                    refreshAnimator?.repeatCount = -1
                    refreshAnimator?.interpolator = AccelerateDecelerateInterpolator()
                    refreshAnimator?.addUpdateListener { animation ->
                        recoveryDrawable?.setRotation(animation.animatedValue as Float)
                    }
                }
                when (iconMode) {
                    0 -> refreshAnimator?.cancel()
                    1 -> {
                        // A repeat count of 0 gives a single 600 ms turn after the restart.
                        refreshAnimator?.repeatCount = 0
                        refreshAnimator?.cancel()
                        refreshAnimator?.start()
                    }
                    else -> {
                        // Ignore repeated refresh taps within 700 ms
                        if (System.currentTimeMillis() - lastIconAnimTime > 700L) {
                            lastIconAnimTime = System.currentTimeMillis()
                            refreshAnimator?.repeatCount = -1
                            refreshAnimator?.cancel()
                            refreshAnimator?.start()
                            if (currentFragmentTagValue == NewsFragment::class.java.name) {
                                newsFragment.refreshCurrentTab()
                            } else if (currentFragmentTagValue == MainLocalFragment::class.java.name) {
                                mainLocalFragment.loadData()
                            } else if (currentFragmentTagValue == HomeVideoFragment::class.java.name) {
                                videoFragment.refreshList()
                            }
                        }
                    }
                }
            } else {
                refreshAnimator?.cancel()
            }
            // The title is set to the refreshing text whenever the menu has more than one item,
            // even when rotate is false. resetMenuItems puts the original title back.
            val menuItem2 = menu.getItem(index)
            menuItem2.title = getString(R.string.App_Menu_Refreshing)
        }
    }

    /**
     * The popup callback marks the news handled when canSend is true and tells the view model
     * about a rejection otherwise.
     */
    private fun showDeepLinkNewsPop(news: News) {
        val popup = dialogHelper
        if (popup != null) {
            popup.show(news) { canSend ->
                if (canSend) {
                    dialogHelper?.isHandled = true
                } else {
                    viewModel.onDeepLinkPopRejected()
                }
            }
        } else {
            pendingNews = news
        }
    }

    /**
     * Handles FCM intents that have a jump page, checking the from code first. Codes 31, 30, 20
     * and 4 go to the notice, safety, notice-detail and video screens before jump_page is looked
     * at. An unknown jump page does nothing.
     */
    private fun processFcmPush(intent: Intent?) {
        val jumpPage = intent?.getStringExtra("jump_page")
        val newsId = intent?.getLongExtra("intent_param_news_id", 0L)
        val fromFlag = intent?.getIntExtra("intent_param_from", -1)
        val noticeType = intent?.getStringExtra("intent_key_notice_type")
        if (fromFlag == 31) {
            val noticeIntent = Intent(this, NoticeActivity::class.java)
            noticeIntent.putExtra("ext_open_type", 3)
            startActivity(noticeIntent)
        } else if (fromFlag == 30) {
            if (isMapAvailable()) {
                val mapIntent = Intent(this, SafetyMapActivity::class.java)
                mapIntent.putExtra("from", "Push")
                startActivity(mapIntent)
            } else {
                val currentCity = CityLocator.getCurrentCity()
                SafetyReportActivity.start(this, currentCity, currentCity.lat, currentCity.lng, 1, 1, "Push")
            }
        } else if (fromFlag == 20) {
            // lifecycleScope stops this launch if the activity is destroyed before it runs.
            lifecycleScope.launch {
                val noticeIntent = Intent(this@MainActivity, NoticeActivity::class.java)
                noticeIntent.putExtra("ext_news_id", newsId ?: 0L)
                noticeIntent.putExtra("ext_open_type", 1)
                startActivity(noticeIntent)
            }
        } else if (fromFlag == 4) {
            // newsId is null only for a null intent, so for any intent this switches to the video
            // tab.
            if (newsId != null) {
                binding.bottomBar.post {
                    binding.bottomBar.selectedItemId = R.id.navigation_video
                }
            }
        } else {
            when (jumpPage) {
                "1" -> {
                    // Page "1" opens the detail with its object type, and only when the intent
                    // gave a news id.
                    val newsType = intent.getIntExtra("intent_param_news_obj_type", 0)
                    if (newsId != null) {
                        lifecycleScope.launch {
                            isPushNavigating = true
                            NewsDetailNavigator.openFcmPush(this@MainActivity, newsId, noticeType, newsType)
                        }
                    }
                }
                "2" -> {
                    val hotIntent = Intent(this, HotNewsActivity::class.java)
                    hotIntent.putExtra("from", "Push")
                    startActivity(hotIntent)
                }
                "3" -> {
                    isPushNavigating = true
                    val currentCity = CityLocator.getCurrentCity()
                    val weatherIntent = Intent(this, WeatherDetailActivity::class.java)
                    weatherIntent.putExtra("from", "Push")
                    weatherIntent.putExtra("city", JsonUtils.toJson(currentCity))
                    startActivity(weatherIntent)
                }
                "4" -> {
                    val noticeCategory = intent.getStringExtra("type")
                    if (noticeCategory != null) {
                        val noticeIntent = Intent(this, NoticeActivity::class.java)
                        // Notice types "4" and "5" open type 2; any other value opens type 3. A
                        // missing type opens nothing.
                        when (noticeCategory) {
                            "4", "5" -> noticeIntent.putExtra("ext_open_type", 2)
                            else -> noticeIntent.putExtra("ext_open_type", 3)
                        }
                        startActivity(noticeIntent)
                    }
                }
                "5" -> {
                    ElectionActivity.start(this, ElectionActivity.Launcher.Source.Fcm)
                }
                "6" -> {
                    startActivity(Intent(this, MyContentActivity::class.java))
                }
            }
        }
    }

    /**
     * Parses the system push fields from string extras. Empty or missing values keep the defaults,
     * 0 or "0", and a non-numeric number also keeps its default because the parse error is caught.
     * The page codes differ from processFcmPush: detail is "8", safety is "7", listen is "9" and
     * video is "10".
     */
    private fun processSysFcmPush(intent: Intent?) {
        if (intent == null) return
        var newsId = 0L
        var newsObjType = 0
        var noticeType = "0"
        var jumpPage = "0"
        intent.getStringExtra("jump_param1")?.let {
            try {
                // For example, jump_param1 "123" with obj_type "abc" gives news id 123 and object
                // type 0. With no notice_type, jump page "8" opens the detail with notice type
                // "0".
                if (it.isNotEmpty()) newsId = it.toLong()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        intent.getStringExtra("obj_type")?.let {
            try {
                if (it.isNotEmpty()) newsObjType = it.toInt()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        intent.getStringExtra("jump_page")?.let {
            try {
                if (it.isNotEmpty()) jumpPage = it
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        intent.getStringExtra("notice_type")?.let {
            try {
                if (it.isNotEmpty()) noticeType = it
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        when (jumpPage) {
            "8" -> {
                if (newsId != 0L) {
                    lifecycleScope.launch {
                        isPushNavigating = true
                        NewsDetailNavigator.openFcmPush(this@MainActivity, newsId, noticeType, newsObjType)
                    }
                }
            }
            "2" -> {
                val hotIntent = Intent(this, HotNewsActivity::class.java)
                hotIntent.putExtra("from", "Push")
                startActivity(hotIntent)
            }
            "3" -> {
                isPushNavigating = true
                val currentCity = CityLocator.getCurrentCity()
                val weatherIntent = Intent(this, WeatherDetailActivity::class.java)
                weatherIntent.putExtra("from", "Push")
                weatherIntent.putExtra("city", JsonUtils.toJson(currentCity))
                startActivity(weatherIntent)
            }
            "4" -> {
                intent.getStringExtra("type")?.let {
                    val noticeIntent = Intent(this, NoticeActivity::class.java)
                    when (it) {
                        "4", "5" -> noticeIntent.putExtra("ext_open_type", 2)
                        else -> noticeIntent.putExtra("ext_open_type", 3)
                    }
                    startActivity(noticeIntent)
                }
            }
            "5" -> {
                ElectionActivity.start(this, ElectionActivity.Launcher.Source.Fcm)
            }
            "7" -> {
                if (isMapAvailable()) {
                    val mapIntent = Intent(this, SafetyMapActivity::class.java)
                    mapIntent.putExtra("from", "Push")
                    startActivity(mapIntent)
                } else {
                    val currentCity = CityLocator.getCurrentCity()
                    SafetyReportActivity.start(this, currentCity, currentCity.lat, currentCity.lng, 1, 1, "Push")
                }
            }
            "9" -> {
                val listenIntent = Intent(this, ListenNewsActivity::class.java)
                listenIntent.putExtra("KEY_LISTEN_NEWS_FROM", "OutMedia")
                // This listen entry marks the source as a system push, unlike the other
                // listen-list starts in this class.
                listenIntent.putExtra("KEY_LISTEN_NEWS_FROM_SYS_PUSH", true)
                startActivity(listenIntent)
            }
            "10" -> {
                binding.bottomBar.post {
                    binding.bottomBar.selectedItemId = R.id.navigation_video
                }
            }
        }
    }

    /**
     * The me badge shows while location is disabled or when position is above 0. Every call in
     * this class passes 0.
     */
    fun updateMeBadge(position: Int) {
        val badge = binding.bottomBar.getOrCreateBadge(R.id.navigation_me)
        isMeBadgeShown = !CityLocator.isLocationEnabled()
        badge.backgroundColor = ContextCompat.getColor(this, R.color.c7_2)
        lifecycleScope.launch {
            badge.setVisible(isMeBadgeShown || position > 0)
        }
    }

    /**
     * The video badge shows until hideVideoBadge stores key_video_badge_hint. An MMKV read failure
     * counts as not shown.
     */
    private fun showVideoBadge() {
        var hintShown = false
        try {
            hintShown = MMKV.defaultMMKV().decodeBool("key_video_badge_hint", false)
        } catch (e: Exception) {
            e.toString()
        }
        if (!hintShown) {
            val badge = binding.bottomBar.getOrCreateBadge(R.id.navigation_video)
            badge.backgroundColor = ContextCompat.getColor(this, R.color.c7_2)
            badge.setVisible(true)
        }
    }

    private fun hideVideoBadge() {
        try {
            MMKV.defaultMMKV().encode("key_video_badge_hint", true)
        } catch (e: Exception) {
            e.toString()
        }
        val badge = binding.bottomBar.getOrCreateBadge(R.id.navigation_video)
        badge.setVisible(false)
    }

    private fun hideLocalBadge() {
        val badge = binding.bottomBar.getOrCreateBadge(R.id.navigation_local)
        badge.setVisible(false)
    }

    /**
     * Loads the deep-link news through the view model when a non-zero pending id exists; the id is
     * converted with toLong.
     */
    private fun requestDeepLinkNews() {
        val pendingId = UpEventHelper.pendingNewsId
        if (pendingId != null) {
            val newsId = pendingId.toLong()
            if (newsId != 0L) {
                viewModel.loadDeepLinkNews(newsId)
            }
        }
    }

    /**
     * Shows the report dialog with the LOCAL source; the location guide's confirm action calls
     * this.
     */
    fun showLocalNoticePrompt() {
        val noticePrompt = ReportDialogFragment.newInstance(ActionSourceType.LOCAL)
        noticePrompt.showDialog(supportFragmentManager)
    }

    /**
     * On the first local visit, it stores the flag before showing the permission dialog, so the
     * dialog appears once even if the flow is cut short. When the callback reports false, it
     * requests a location fix if coarse permission is granted, or launches the permission request.
     * The guide dialog follows from both the callback and the dismiss path. Later visits show the
     * guide while permission_guide_location_show is unset.
     */
    private fun showLocationGuide() {
        var firstClick: Boolean
        try {
            firstClick = MMKV.defaultMMKV().decodeBool("first_click_main_local_donw", false)
        } catch (e: Exception) {
            e.toString()
            firstClick = false
        }
        if (!firstClick) {
            try {
                MMKV.defaultMMKV().encode("first_click_main_local_donw", true)
            } catch (e: Exception) {
                e.toString()
            }
            val permissionDialog = LocationPermissionDialog()
            permissionDialog.setCallback { allowed: Boolean ->
                if (!allowed) {
                    val permissionGranted = ContextCompat.checkSelfPermission(applicationContext,
                        "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED
                    if (permissionGranted) {
                        CityLocator.requestLocation(this) { mainLocalFragment.loadData() }
                    } else {
                        locationPermissionLauncher?.launch("android.permission.ACCESS_COARSE_LOCATION")
                    }
                }
                val guideDialog = LocationGuideDialog()
                guideDialog.onConfirm = { showLocalNoticePrompt() }
                guideDialog.showDialog(supportFragmentManager)
            }
            permissionDialog.setDismissCallback {
                val guideDialog = LocationGuideDialog()
                guideDialog.onConfirm = { showLocalNoticePrompt() }
                guideDialog.showDialog(supportFragmentManager)
            }
            permissionDialog.showDialog(supportFragmentManager)
        } else {
            var guideShown = false
            try {
                guideShown = MMKV.defaultMMKV().decodeBool("permission_guide_location_show", false)
            } catch (e: Exception) {
                e.toString()
            }
            if (!guideShown) {
                val guideDialog = LocationGuideDialog()
                guideDialog.onConfirm = { showLocalNoticePrompt() }
                guideDialog.showDialog(supportFragmentManager)
            }
        }
    }

    private fun onNewsTabShown() {
        // The no-ad dialog is skipped while the activity is finishing or destroyed.
        if (AdHelper.isNoAdDialogEnabled() && !isFinishing && !isDestroyed) {
            val fragmentManager = supportFragmentManager
            NoAdDialog.showFrom(fragmentManager, "OpenApp")
        }
        viewModel.updateAdState(false)
    }

    /**
     * Asks the visible tab whether it is refreshing, checking first that the fragment was
     * assigned. The video tab checks its binding's refresh layout. The me tab, an unassigned
     * fragment or any exception gives false.
     */
    fun isRefreshing(): Boolean {
        var refreshing = false
        try {
            if (currentFragmentTagValue == NewsFragment::class.java.name && this::newsFragment.isInitialized) {
                return newsFragment.isRefreshing()
            }
            if (currentFragmentTagValue == MainLocalFragment::class.java.name && this::mainLocalFragment.isInitialized) {
                return mainLocalFragment.isPageRefreshing()
            }
            if (currentFragmentTagValue == HomeVideoFragment::class.java.name && this::videoFragment.isInitialized) {
                val videoBinding = videoFragment.binding
                if (videoBinding != null) {
                    val refreshLayout = videoBinding.contentRefresh
                    if (refreshLayout != null && NewsUiUtils.isRefreshing(refreshLayout)) {
                        refreshing = true
                    }
                }
                return refreshing
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Switches to the video tab on the bottom bar's message queue.
     */
    private fun openVideoNews(newsId: Long) {
        binding.bottomBar.post {
            binding.bottomBar.selectedItemId = R.id.navigation_video
        }
    }

    /**
     * Resetting the from code to -1 makes isFromPush false for this intent.
     */
    private fun clearIntentFrom(intent: Intent?) {
        intent?.putExtra("intent_param_from", -1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A resultCode of -1 is Activity.RESULT_OK.
        if (requestCode == accountRequestCode && resultCode == -1) {
            data?.getStringExtra("authAccount")
            data?.getStringExtra("accountType")
            val accountsByType = AccountManager.get(this).getAccountsByType("com.google")
            for (account in accountsByType) {
                val name = account.name
            }
        }
        // The update helper receives every activity result, whatever its request code.
        checkUpdateHelper.onInstallResult(requestCode, resultCode)
    }

    /**
     * A fast repeated press is ignored and not counted. For example, if the deep-link popup is
     * showing, the first press dismisses it and raises the count to 2, so the next press reaches 3
     * and finishes.
     */
    override fun onBackPressed() {
        if (NewsUiUtils.isFastDoubleClick()) {
            return
        }
        backPressCount++
        try {
            val tracker = BackPressTracker.getInstance()
            try {
                tracker.onBackPressed()
            } catch (ignored: Exception) {
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // First press returns to the news tab, the second shows the exit tip, the third exits
        when (backPressCount) {
            1 -> {
                // The first press also clears the hot-word first-request flag and refreshes the
                // hot words.
                binding.bottomBar.selectedItemId = R.id.navigation_news
                val popup = dialogHelper
                if (popup != null && popup.isShowing) {
                    try {
                        popup.dismiss()
                    } catch (e: Throwable) {
                        try {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        } catch (ignored: Exception) {
                            ignored.toString()
                        }
                    }
                    backPressCount++
                }
                viewModel.refreshHotWords()
                var firstRequest = true
                try {
                    firstRequest = MMKV.defaultMMKV().decodeBool("first_request_hot_word_dialog", true)
                } catch (e: Exception) {
                    e.toString()
                }
                if (firstRequest) {
                    try {
                        MMKV.defaultMMKV().encode("first_request_hot_word_dialog", false)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            }
            2 -> {
                viewModel.exitTip.postValue(true)
            }
            else -> {
                // Removing the stored tab state means the next start finds nothing in
                // restore_main_bean.
                try {
                    MMKV.defaultMMKV().removeValueForKey("restore_main_bean")
                } catch (e: Exception) {
                    e.toString()
                }
                finish()
            }
        }
    }

    /**
     * The popup queue is marked not resumed before super.onPause so that no new popup is shown
     * while pausing.
     */
    override fun onPause() {
        dialogQueue.isResumed = false
        super.onPause()
        isPaused = true
        try {
            popupWindow?.dismiss()
        } catch (e: Throwable) {
            try {
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (ignored: Exception) {
                ignored.toString()
            }
        }
    }

    /**
     * Clears the stored push ids before super.onResume. It applies a pending day or night change,
     * runs the news fragment's deferred work once no QueueDialog waits, and resumes the popup
     * queue. isPaused stays true until after the queue has had its chance to show.
     */
    override fun onResume() {
        NewsApplication.pushNewsAutoId = -1L
        NewsApplication.pushNewsId = -1L
        super.onResume()
        var dayNight: String
        try {
            dayNight = MMKV.defaultMMKV().decodeString("changeDayNight") ?: ""
        } catch (e: Exception) {
            e.toString()
            dayNight = ""
        }
        // A non-empty changeDayNight value refreshes the theme once and is then cleared to an
        // empty string.
        if (dayNight.isNotEmpty()) {
            NewsUiUtils.refreshTheme()
            try {
                MMKV.defaultMMKV().encode("changeDayNight", "")
            } catch (e: Exception) {
                e.toString()
            }
        }
        if (hasPendingDialogs) {
            val queuedDialog = dialogQueue.queue.firstOrNull { it is QueueDialog }
            if (queuedDialog == null) {
                hasPendingDialogs = false
                if (this::newsFragment.isInitialized) {
                    newsFragment.showAndRunPending()
                }
            }
        }
        dialogQueue.isResumed = true
        // The queue advances when something is showing, current or waiting, or on a cold start.
        if (dialogQueue.isShowing || dialogQueue.current != null || dialogQueue.queue.isNotEmpty() || isColdStart) {
            dialogQueue.showNext()
        }
        isPaused = false
        // The first resume after a cold start skips the news update check.
        if (isColdStart) {
            isColdStart = false
        } else {
            lifecycleScope.launch(AppScopes.exceptionHandler + Dispatchers.IO) {
                viewModel.checkNewsUpdate()
            }
        }
        AppScopes.appScope.launch {
            NewsDb.getDatabase(NewsApplication.INSTANCE)
        }
        if (shouldRunPreDraw) {
            shouldRunPreDraw = false
            binding.root.doOnPreDraw {
                checkUpdateHelper.checkUpdate()
            }
        }
    }

    /**
     * Keeps any stored bean's other fields, such as dayNightModeChange, and updates its currentTag
     * before super saves the rest. For example, a stored bean with dayNightModeChange true, saved
     * on the video tab, keeps the flag, so the next init restores the video tab.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        var savedBean: MainRestoreBean?
        try {
            var beanJson = ""
            try {
                MMKV.defaultMMKV().decodeString("restore_main_bean")?.let { beanJson = it }
            } catch (e: Exception) {
                e.toString()
            }
            savedBean = getGson().fromJson(beanJson, MainRestoreBean::class.java)
        } catch (e: Exception) {
            e.toString()
            savedBean = null
        }
        if (savedBean == null) {
            val newBean = MainRestoreBean(currentFragmentTagValue)
            try {
                MMKV.defaultMMKV()
                val beanJson = getGson().toJson(newBean)
                try {
                    MMKV.defaultMMKV().encode("restore_main_bean", beanJson)
                } catch (e: Exception) {
                    e.toString()
                }
            } catch (e: Exception) {
                e.toString()
            }
        } else {
            savedBean.currentTag = currentFragmentTagValue
            try {
                MMKV.defaultMMKV()
                val beanJson = getGson().toJson(savedBean)
                try {
                    MMKV.defaultMMKV().encode("restore_main_bean", beanJson)
                } catch (e: Exception) {
                    e.toString()
                }
            } catch (e: Exception) {
                e.toString()
            }
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * After the first stop, the hot-word first-request flag reads false, just as after the first
     * back press.
     */
    override fun onStop() {
        super.onStop()
        var firstRequest = true
        try {
            firstRequest = MMKV.defaultMMKV().decodeBool("first_request_hot_word_dialog", true)
        } catch (e: Exception) {
            e.toString()
        }
        if (firstRequest) {
            try {
                MMKV.defaultMMKV().encode("first_request_hot_word_dialog", false)
            } catch (e: Exception) {
                e.toString()
            }
        }
    }
}

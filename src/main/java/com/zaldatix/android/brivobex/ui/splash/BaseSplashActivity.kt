/*
 * Runs the app's launch screen: it updates daily launch counters in MMKV, inflates the splash
 * layout, works out how long the splash may stay up, and starts background work for templates,
 * deep links and launch analytics. One of three start branches is chosen from the first-open and
 * forced-open-ad checks. Two of them show date, weather and cached titles, wait for the view
 * model's news state, then ask for notification or full-screen permission and show an open ad. The
 * third shows two fixed titles and leaves progress to SplashProgressHandler. The routes lead to
 * enterNextScreen or jumpToNextPage, which open the country guide once or the main screen through
 * GoMainCoroutine. Flags such as isNavigating, hasJumped and dialogShown keep each step from
 * running twice, and a jump made while paused is replayed in onResume.
 */
package com.zaldatix.android.brivobex.ui.splash

import adcallback.OpenAdListener
import adhelper.AdHelper
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateFormat
import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import analytics.AttributionManager
import analytics.EventHub
import com.facebook.applinks.AppLinkData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalvator.ads.optAdApi.bean.OptAdPlatform
import com.zaldatix.android.brivobex.AppGlobals
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.LoadDeepLink
import com.zaldatix.android.brivobex.network.event.PermissionStatusEvent
import com.zaldatix.android.brivobex.ui.MainActivity
import com.zaldatix.android.brivobex.weather.data.WeatherConst
import com.tencent.mmkv.MMKV
import uf.AppInfo
import app.time.formatDate
import app.binding.SplashBinding
import device.ContextHelper
import ui.dialog.FullScreenPermissionDialog
import ui.dialog.NoticePermissionDialog
import app.settings.HomeTab
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import json.GsonProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.language.LocaleManager
import app.location.CityLocator
import app.adconfig.NewsTemplateLoader
import app.push.PushDataSource
import reporter.DefaultReporter
import reporter.LocalReporter
import splash.SplashConfig
import app.splash.SplashViewModel
import app.splash.AttributionListener
import app.splash.GoMainCoroutine
import app.splash.SplashProgressHandler
import app.splash.adCheckJob
import app.splash.DeferredDeepLinkCoroutine
import app.splash.ShowAdTask
import kotlin.jvm.internal.Ref
import app.net.errors.UserSession
import app.util.UpEventHelper as Analytics
import app.util.AppScopes
import app.util.DateHelper
import app.util.DeviceUtils
import app.util.NewsUiUtils
import app.util.PermissionUtils
import app.util.PrefsStore
import video.VideoInsertHelper
import app.homevideo.VideoTemplateLoader
import widget.DeskWidgetHelper

/**
 * Subclasses supply onSplashReady, which init calls right after the view model starts loading, and
 * onPreloadComplete, which the news observers call on the first arrival of news data.
 */
abstract class BaseSplashActivity : AppCompatActivity() {

    var binding: SplashBinding? = null
    /**
     * Set in init: the remote "AD_ScreenLoad_Time" value (7000 if missing or not a number) for
     * regular launches, otherwise the open-screen time plus maxWaitMs - minWaitMs.
     */
    var splashDuration = 0
    val viewModel by viewModels<SplashViewModel>()

    /**
     * Lower bound in ms before the news observer may leave the splash; maxWaitMs - minWaitMs
     * (3000) is added to the first-launch duration.
     */
    val minWaitMs = 2000
    val maxWaitMs = 5000
    val logTag = "SplashLog"

    /**
     * Guards the non-VIP path of the news observer so its onDone callback runs at most once.
     */
    var hasJumped = false
    /**
     * False until the first news data arrives, so onPreloadComplete is called only on that first
     * arrival.
     */
    var newsLoaded = false
    /**
     * Set once the open ad is on screen; onResume then fills the bar and leads on. jumpToNextPage
     * overwrites it with its fromNotice argument.
     */
    var adShown = false
    var isAdLoading = false
    /**
     * Makes enterNextScreen act once; onResume clears it, so a later resume can navigate again.
     */
    var isNavigating = false
    var isVip = false
    /**
     * The ad check loop started in each onResume; onPause, showSplashDialog and clearCacheThen
     * cancel it.
     */
    var timerJob: Job? = null
    // Milliseconds spent on the splash so far; the ad check loop steps it by 200.
    var launchCount = 0
    // The loading bar shows once minWaitMs have passed and fills over splashDuration.
    val splashMinCount get() = minWaitMs
    val splashTotalCount get() = splashDuration
    var hasGoneMain = false
    var isSplashShowing = true
    var preferences: SharedPreferences? = null
    // Held here because SharedPreferences keeps its change listeners only weakly.
    var deepLinkListener: SharedPreferences.OnSharedPreferenceChangeListener? = null
    val ddlDeepLinkKey = "key_ddl_deep_link"
    var adConfig: SplashConfig? = null
    /**
     * LiveData observers are attached on the first start branch only; init's branches check this
     * before observing.
     */
    var observersAttached = false
    /**
     * True only when the first-open time is unset or today and no earlier boot was counted.
     */
    var isFirstLaunch = false

    /**
     * Open-ad callbacks: a failed ad leads on at once, while show and close store the time in
     * seconds under the same MMKV key.
     */
    val adListener = object : OpenAdListener() {
        override fun onAdFailed() {
            enterNextScreen()
        }

        override fun onAdShow(platformId: Int?) {
            adShown = true
            val showTime = System.currentTimeMillis() / 1000
            try {
                MMKV.defaultMMKV().encode("key_ad_open_ad_show_last_time", showTime)
            } catch (e: Exception) {
                e.toString()
            }
            if (platformId != null) {
                OptAdPlatform.getPlatFormName(platformId)
            }
            DateFormat.format("hh:mm:ss", showTime * 1000)
        }

        override fun onAdClick() {
            // init later sends a launch with intent_param_from 15 straight to the main screen when
            // this companion flag is set.
            isFirstOpen = true
        }

        override fun onClose() {
            val closeTime = System.currentTimeMillis() / 1000
            try {
                MMKV.defaultMMKV().encode("key_ad_open_ad_show_last_time", closeTime)
            } catch (e: Exception) {
                e.toString()
            }
            DateFormat.format("hh:mm:ss", closeTime * 1000)
            // An ad that closed with the splash still in front (shown in place, not in a screen of
            // its own) leaves no onResume to lead on from, so the splash leads on here.
            if (isResumed) {
                enterNextScreen()
            }
        }
    }

    // Kept private so no accessor clashes with Activity.isResumed()
    private var isResumed = false
    /**
     * pendingResume and pendingFromNotice hold a jumpToNextPage call made while paused; onResume
     * replays it with the saved argument.
     */
    var pendingResume = false
    var pendingFromNotice = false
    /**
     * The stored "boot_time" read at start; 0 means no earlier launch was counted, which shows the
     * privacy text and marks a first launch.
     */
    var bootTime = 0
    /**
     * Lets only one permission-dialog step run per activity instance, whether it comes from
     * showSplashDialog or a start branch.
     */
    var dialogShown = false
    var isClosing = false

    /**
     * compareAndSet in the report methods lets each show event be logged at most once per
     * activity, even though the reports come from an app-scope coroutine.
     */
    val openScreenShown = AtomicBoolean(false)
    val openAppShown = AtomicBoolean(false)

    /**
     * Stops the ad check loop first. Without notification permission it shows the notice dialog,
     * whose confirm goes to jumpToNextPage(false). With permission and full-screen intents allowed
     * it leads on at once; otherwise the full-screen dialog leads on when its action runs.
     */
    fun showSplashDialog() {
        timerJob?.cancel()
        if (!dialogShown) {
            dialogShown = true
            if (!PermissionUtils.hasNotificationPermission(this)) {
                AppGlobals.permissionRequesting = true
                val noticeDialog = NoticePermissionDialog()
                noticeDialog.userType = 1
                noticeDialog.animateIn = true
                noticeDialog.onConfirm = {
                    jumpToNextPage(false)
                }
                noticeDialog.showDialog(supportFragmentManager)
            } else if (PermissionUtils.canUseFullScreenIntent2(this)) {
                enterNextScreen()
            } else {
                AppGlobals.permissionRequesting = true
                val fullScreenDialog = FullScreenPermissionDialog()
                fullScreenDialog.pendingAction = {
                    enterNextScreen()
                }
                fullScreenDialog.showDialog(supportFragmentManager)
            }
        }
    }

    /**
     * Stops the ad check loop, removes the two cached MMKV entries and then runs the callback. A
     * failed removal is swallowed, so the callback runs either way.
     */
    fun clearCacheThen(onComplete: Function0<Unit>) {
        timerJob?.cancel()
        try {
            MMKV.defaultMMKV().removeValueForKey("restore_main_bean")
        } catch (e: Exception) {
            e.toString()
        }
        try {
            MMKV.defaultMMKV().removeValueForKey("deep_link_livedata")
        } catch (e: Exception) {
            e.toString()
        }
        onComplete()
    }

    /**
     * A stored boot_time of 1 picks the "Open_Screen_NewUserGuid" placement, anything else
     * "Open_Screen". When AdHelper.showOpenAd returns false, the splash leads on at once and no
     * ShowAdTask is started.
     */
    fun showOpenAd() {
        val bootType = try {
            MMKV.defaultMMKV().decodeInt("boot_time")
        } catch (e: Exception) {
            e.toString()
            0
        }
        val adFrom = if (bootType == 1) "Open_Screen_NewUserGuid" else "Open_Screen"
        if (!AdHelper.showOpenAd(this, adFrom, adListener)) {
            enterNextScreen()
            return
        }
        // ShowAdTask runs on the IO dispatcher only when the ad call was accepted.
        lifecycleScope.launch(Dispatchers.IO) {
            ShowAdTask(this@BaseSplashActivity).run()
        }
    }

    /**
     * Used by the regular start branches. It prepares ads, fills date and weather, attaches the
     * weather and news observers once, then starts the title animation with cached titles. onDone
     * is passed to clearCacheThen when the news observer decides the splash may end.
     */
    fun loadSplashContent(onDone: Function0<Unit>) {
        AdHelper.prepare()
        updateLoadingText()
        binding?.let { vb ->
            vb.clWeatherInner.visibility = View.VISIBLE
            vb.tvTempUnit.text = WeatherConst.Companion.getUnit()
            vb.tvMonth.text = Date().formatDate("MM")
            vb.tvDay.text = Date().formatDate("dd")
        }
        if (!observersAttached) {
            // Refreshes the city text on every update and sets temperature, unit and icon when
            // data is present; a null value only refreshes the city.
            viewModel.weather.observe(this) { info ->
                updateLoadingText()
                info?.let { weatherInfo ->
                    weatherInfo.main?.let { main ->
                        binding?.tvTemp?.text = main.tempDes
                        binding?.tvTempUnit?.text = WeatherConst.Companion.getUnit()
                    }
                    binding?.icWeather?.setImageResource(weatherInfo.resId)
                }
            }
        }
        if (!observersAttached) {
            // news.first is non-null once news data has arrived, and onPreloadComplete() runs only
            // on that first
            // arrival. news.second is the elapsed time in ms.
            viewModel.newsState.observe(this) { news ->
                if (news != null) {
                    if (news.first != null) {
                        if (!newsLoaded) {
                            onPreloadComplete()
                        }
                        newsLoaded = true
                        isVip = UserSession.isVip()
                    }
                    if (isVip) {
                        val elapsed = news.second
                        if (elapsed != null && elapsed >= minWaitMs) {
                            binding?.loadBar?.progress = 100
                            clearCacheThen(onDone)
                        }
                    } else {
                        val elapsed = news.second
                        if (elapsed != null && elapsed >= splashDuration + minWaitMs && !hasJumped) {
                            hasJumped = true
                            clearCacheThen(onDone)
                            return@observe
                        }
                        if (news.third == true) {
                            val loadedElapsed = news.second
                            if (loadedElapsed != null && !hasJumped && loadedElapsed >= minWaitMs) {
                                hasJumped = true
                                binding?.loadBar?.progress = 100
                                clearCacheThen(onDone)
                            }
                        }
                    }
                }
            }
        }
        observersAttached = true
        // Titles are stored as an index count plus one JSON string per slot, and each entry is
        // decoded to a String through Gson. Empty slots are skipped. Titles read before a failure
        // stay in titleList.
        var userInfo = ""
        val titleList = ArrayList<String>()
        var cachedJson = ""
        try {
            val count = try {
                MMKV.defaultMMKV().decodeInt("key_for_open_screen_title_list_array_index")
            } catch (e: Exception) {
                e.toString()
                0
            }
            for (i in 0 until count) {
                cachedJson = try {
                    MMKV.defaultMMKV().decodeString("key_for_open_screen_title_list$i") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                if (!TextUtils.isEmpty(cachedJson)) {
                    val gson: Gson = GsonProvider.getGson()
                    val stringType = object : TypeToken<String>() {}.type
                    titleList.add(gson.fromJson(cachedJson, stringType))
                }
            }
        } catch (e: Throwable) {
            // Stored titles are unreadable: report them and drop the cached list
            try {
                // The current user and the raw JSON being read are attached as custom keys before
                // the exception is recorded.
                val crashlytics = FirebaseCrashlytics.getInstance()
                UserSession.getUser()?.toString()?.let { userInfo = it }
                crashlytics.setCustomKey("User", userInfo)
                FirebaseCrashlytics.getInstance().setCustomKey(
                    "Data",
                    "MMKV getArray key key_for_open_screen_title_list, tempValue $cachedJson, class ${String::class}"
                )
                FirebaseCrashlytics.getInstance().recordException(e)
                val mmkv = MMKV.defaultMMKV()
                val count = try {
                    MMKV.defaultMMKV().decodeInt("key_for_open_screen_title_list_array_index")
                } catch (e2: Exception) {
                    e2.toString()
                    0
                }
                // Every slot up to the stored count is removed, then the count itself, so the next
                // launch starts with no titles.
                for (i in 0 until count) {
                    mmkv.removeValueForKey("key_for_open_screen_title_list$i")
                }
                mmkv.removeValueForKey("key_for_open_screen_title_list_array_index")
            } catch (e2: Exception) {
                e2.toString()
            }
        }
        // Six anchor views are animated here; nulls are filtered out in startTitleAnimation.
        startTitleAnimation(
            titleList,
            arrayListOf(
                binding?.llDate,
                binding?.llWeather,
                binding?.vLine,
                binding?.llNews1,
                binding?.llNews2,
                binding?.llNews3
            )
        )
    }

    /**
     * Logs "OpenApp_Show" with the given source once per activity instance; later calls are
     * ignored.
     */
    fun reportOpenAppShow(source: String) {
        if (openAppShown.compareAndSet(false, true)) {
            Analytics.logEvent("OpenApp_Show", "From", source)
        }
    }

    /**
     * Logs "OpenScreen_Show" once per activity instance, the same way as reportOpenAppShow.
     */
    fun reportOpenScreenShow(source: String) {
        if (openScreenShown.compareAndSet(false, true)) {
            Analytics.logEvent("OpenScreen_Show", "From", source)
        }
    }

    /**
     * The base context is passed through LocaleManager.wrapContext before it is attached.
     */
    final override fun attachBaseContext(newBase: Context) {
        try {
            super.attachBaseContext(LocaleManager.wrapContext(newBase))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called from onCreate after super.onCreate. It updates the launch counters, sets up the view,
     * picks splashDuration, starts the app-scope work, and finally takes one of the three start
     * branches.
     */
    fun init() {
        val fromGy = try {
            MMKV.defaultMMKV().decodeBool("key_gy_from", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        // The attribution listener is set only when "key_gy_from" is not stored as true.
        if (!fromGy) {
            AttributionManager.listener = AttributionListener(this)
        }
        val storedDay = try {
            MMKV.defaultMMKV().decodeLong("permission_guide_first_day")
        } catch (e: Exception) {
            e.toString()
            0L
        }
        // Stores the first permission-guide day once; later launches find a non-zero value and
        // keep it.
        if (storedDay == 0L) {
            val today = System.currentTimeMillis()
            try {
                MMKV.defaultMMKV().encode("permission_guide_first_day", today)
            } catch (e: Exception) {
                e.toString()
            }
        }
        val dailyCount = try {
            MMKV.defaultMMKV().decodeInt("mmkv_launch_number_one_day", 0)
        } catch (e: Exception) {
            e.toString()
            0
        }
        // If the stored date cannot be read, now is used, which counts as the same day and just
        // increments the counter.
        val savedDay = try {
            MMKV.defaultMMKV().decodeLong("mmkv_launch_date")
        } catch (e: Exception) {
            e.toString()
            System.currentTimeMillis()
        }
        val savedDayStr = DateHelper.formatDmyDash(savedDay)
        val currentDay = System.currentTimeMillis()
        val currentDayStr = DateHelper.formatDmyDash(currentDay)
        // The day strings are compared. A new day resets the daily insert, ad-block guide and
        // reward counters and sets the launch count to 1. The same day, or an unset date of 0,
        // adds one, so the first launch ever stores 1.
        if (savedDayStr != currentDayStr && savedDay != 0L) {
            try {
                MMKV.defaultMMKV().encode("mmkv_key_insert_scene_show_number_one_day", 0)
            } catch (e: Exception) {
                e.toString()
            }
            try {
                MMKV.defaultMMKV().encode("mmkv_key_ad_block_guide_show", false)
            } catch (e: Exception) {
                e.toString()
            }
            try {
                MMKV.defaultMMKV().encode("mmkv_key_reward_used_time", 0)
            } catch (e: Exception) {
                e.toString()
            }
            try {
                MMKV.defaultMMKV().encode("mmkv_launch_number_one_day", 1)
            } catch (e: Exception) {
                e.toString()
            }
        } else {
            try {
                MMKV.defaultMMKV().encode("mmkv_launch_number_one_day", dailyCount + 1)
            } catch (e: Exception) {
                e.toString()
            }
        }
        val firstOpenTime = try {
            MMKV.defaultMMKV().decodeLong("first_open_app_time")
        } catch (e: Exception) {
            e.toString()
            0L
        }
        DateHelper.formatDateTime(firstOpenTime)
        DateHelper.isToday(firstOpenTime)
        try {
            MMKV.defaultMMKV().encode("mmkv_launch_date", currentDay)
        } catch (e: Exception) {
            e.toString()
        }
        // Per-session counters and flags of the ad, video-insert and widget helpers start from
        // zero on each splash.
        AdHelper.showCount = 0
        VideoInsertHelper.insertCount = 0
        AdHelper.isShowing = false
        DeskWidgetHelper.isUpdated = false
        val spUtils = PrefsStore
        // Stores the first boot time in seconds only once, while the value is still 0.
        if (spUtils.getInt("key_boot_first_timestamp") == 0) {
            spUtils.putInt("key_boot_first_timestamp", (System.currentTimeMillis() / 1000).toInt())
        }
        // bootCount is changed later by the app-scope coroutine; bootTime keeps the value read
        // here.
        var bootCount = spUtils.getInt("boot_time")
        bootTime = bootCount
        val launchFromPush = MainActivity.isFromPush(intent)

        AppGlobals.notFromPush = launchFromPush.not()

        val intentFrom = intent?.getIntExtra("intent_param_from", -1)

        PushDataSource.instance.refresh()
        // A launch from 100017 carries a news id, stored for later use only when it is non-zero.
        if (intentFrom == 100017) {
            val newsId = intent.getLongExtra("news_id", 0L)
            if (newsId != 0L) {
                AppGlobals.widgetNewsId = newsId
            }
        }

        PermissionUtils.hasNotificationPermission(this)

        // True when the first-open time is unset or falls today. Example: a value from yesterday
        // gives false, and 0 gives true.
        val firstOpenApp = spUtils.getLong("first_open_app_time", 0L).let { firstOpen ->
            !(firstOpen != 0L && !DateHelper.isToday(firstOpen))
        }
        if (firstOpenApp && bootTime == 0) {
            isFirstLaunch = true
        }

        val color = ContextCompat.getColor(this, R.color.splash_status)
        NewsUiUtils.setStatusBarColor(this, color)

        val viewBinding = SplashBinding.inflate(layoutInflater)
        binding = viewBinding
        setContentView(viewBinding.root)

        // The privacy and terms text shows only when no boot has been counted yet.
        if (bootTime == 0) {
            viewBinding.privacyService.visibility = View.VISIBLE
            NewsUiUtils.setPrivacyTermsText(viewBinding.privacyService, this, R.color.white_50)
        } else {
            viewBinding.privacyService.visibility = View.GONE
        }

        // The first run after this key appears stores now and counts as a new-version user; the
        // value read before the write is still 0, which the forced-ad check below relies on.
        val versionFirstOpen = spUtils.getLong("key_first_open_version_en_260_dn_230_time", 0L)
        val isNewVersionUser = if (versionFirstOpen == 0L) {
            spUtils.putLong("key_first_open_version_en_260_dn_230_time", System.currentTimeMillis())
            true
        } else {
            false
        }
        // True only without notification permission and when the version key was unset or set
        // today. Example: key set yesterday gives false, and so does any case where permission is
        // granted.
        val openAdForceShow = !((versionFirstOpen != 0L && !DateHelper.isToday(versionFirstOpen)) ||
                PermissionUtils.hasNotificationPermission(this))
        // Example for the first-launch case: with notification permission and no remote
        // "New_Open_Screen", the duration is 2000 + 3000 = 5000 ms. Without permission it is 3000
        // ms. A non-numeric remote value falls back to the default through the caught exception.
        splashDuration = if (!isFirstLaunch && (!openAdForceShow || !isNewVersionUser)) {
            try {
                val remoteValue = try {
                    FirebaseRemoteConfig.getInstance()
                } catch (e: Throwable) {
                    null
                }?.getString("AD_ScreenLoad_Time").takeUnless { it.isNullOrEmpty() }
                (remoteValue ?: "7000").toInt()
            } catch (e: Exception) {
                "7000".toInt()
            }
        } else {
            val loadGap = maxWaitMs - minWaitMs
            val openScreenTime = try {
                val remoteValue = try {
                    FirebaseRemoteConfig.getInstance()
                } catch (e: Throwable) {
                    null
                }?.getString("New_Open_Screen").takeUnless { it.isNullOrEmpty() }
                (remoteValue ?: "2000").toInt()
            } catch (e: Exception) {
                "2000".toInt()
            }
            (if (!PermissionUtils.hasNotificationPermission(this)) 0 else openScreenTime) + loadGap
        }

        // Runs on the app-wide scope, so it keeps going after the splash finishes.
        AppScopes.appScope.launch {
            DeferredDeepLinkCoroutine(this@BaseSplashActivity)()
        }

        // Data loading starts before onSplashReady so the subclass sees loading already under way.
        viewModel.loadData(this)

        onSplashReady()

        // Background work on the app scope: templates, deep-link tracking, one-time event setup,
        // the deferred app-link fetch, reporter registration, the boot counter and the two show
        // reports.
        AppScopes.appScope.launch {
            NewsTemplateLoader.loadNewsTemplate()
            val deepLink = try {
                val json = try {
                    MMKV.defaultMMKV().decodeString("deeplink_event_key") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                // A missing or unreadable stored deep link gives null, and nothing is tracked.
                GsonProvider.getGson().fromJson(json, LoadDeepLink::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            if (deepLink != null) {
                Analytics.trackDeepLink(deepLink)
            }
            VideoTemplateLoader.loadTemplate()
            val context = this@BaseSplashActivity
            // The first interaction is handled only when it was not reported in this process and
            // the stored flag is unset; EventHub is then set up by hand with autoInit off.
            val firstInteract = if (!Analytics.firstInteractReported) {
                val booted = try {
                    MMKV.defaultMMKV().decodeBool("first_interact_booted", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                !booted
            } else {
                false
            }
            if (firstInteract) {
                Analytics.firstInteractReported = true
                try {
                    MMKV.defaultMMKV().encode("first_interact_booted", true)
                } catch (e: Exception) {
                    e.toString()
                }
                EventHub.autoInit = false
                EventHub.instance.init(context)
            }
            try {
                val linkContext = ContextHelper.wrap(context)
                AppLinkData.fetchDeferredAppLinkData(linkContext) { }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // Without a logged-in user the coroutine waits 1500 ms before registering the
            // reporters.
            if (UserSession.getUser() == null) {
                delay(1500L)
            }
            NewsApplication.instance
            EventHub.instance.register(DefaultReporter.getInstance())
            EventHub.instance.register(LocalReporter())
            // The stored count stops at 3. bootCount equals 1 only when the stored value was 0,
            // which marks a new user in the report below.
            if (bootCount < 3) {
                bootCount += 1
                try {
                    MMKV.defaultMMKV().encode("boot_time", bootCount)
                } catch (e: Exception) {
                    e.toString()
                }
            }
            var openFrom = "Others"
            if (bootCount == 1) {
                if (MainActivity.isFromPush(intent)) {
                    if (intent?.getIntExtra("intent_param_from", -1) == 2) {
                        reportOpenScreenShow("NewUserNotification")
                    } else {
                        reportOpenScreenShow("NewUserPush")
                    }
                } else {
                    reportOpenScreenShow("NewUserGuid")
                }
            } else {
                val screenFrom = intent?.getIntExtra("intent_param_from", -1)
                // -1 means the intent carries no source extra; the history flag tells a launch
                // from recents apart from a plain launch.
                reportOpenScreenShow(
                    when (screenFrom) {
                        -1 -> if (intent != null) {
                            if ((intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
                                "Common,History=0"
                            } else {
                                "Common,History=1"
                            }
                        } else {
                            "Common"
                        }
                        2 -> "NotificationBar"
                        3, 7, 21, 5, 6, 1, 100016, 9, 10, 29, 12, 14, 16, 15, 17, 18, 19, 20, 22, 26, 24, 4,
                        27, 30, 31, 32, 33, 34 -> "Push"
                        13 -> "DeskShortCut"
                        100017, 100018 -> "Widget"
                        else -> "Others"
                    }
                )
            }
            // With the review view flag and the supplement flag set, the review guide is turned
            // off; otherwise it is turned on from the second counted boot.
            val reviewSupplement = PrefsStore.getBooleanOrDefault("grade_review_supplement", false)
            if (PrefsStore.getFlag("grade_view") && reviewSupplement) {
                PrefsStore.putBoolean("show_guide_review", false)
            } else {
                if (PrefsStore.getInt("boot_time") >= 2) {
                    PrefsStore.putBoolean("show_guide_review", true)
                }
                if (!PrefsStore.getBooleanOrDefault("grade_done", false)) {
                    if (DateHelper.formatDmyDash(PrefsStore.getLong("grade_review_dismiss_time", 0L)) !=
                        DateHelper.formatDmyDash(System.currentTimeMillis())
                    ) {
                        val dismissTime = PrefsStore.getLong("grade_review_dismiss_time", 0L)
                        if (dismissTime != 0L) {
                            DateHelper.getDaysSince(dismissTime)
                        }
                    }
                }
            }
            // The app-open source is decided in this order: shortcut actions, then source 2 as
            // NotificationBar, then notification or push launches, then 13 as DeskShortCut, then
            // the widget ids, else Others.
            val appFrom = intent?.getIntExtra("intent_param_from", -1)
            val action = intent?.action ?: ""
            if (action == "com.zaldatix.android.brivobex.intent.shorts") {
                openFrom = "LongIcon_video"
            } else if (action == "com.zaldatix.android.brivobex.intent.local") {
                openFrom = "LongIcon_local"
            } else if (action == "com.zaldatix.android.brivobex.intent.foryou") {
                openFrom = "LongIcon_foryou"
            } else if (appFrom != 2) {
                if (!MainActivity.isLaunchedFromNotification(intent) && !MainActivity.isFromPush(intent)) {
                    if (appFrom != 13) {
                        if (appFrom == 100017 || appFrom == 100018) {
                            openFrom = "Widget"
                        }
                    } else {
                        openFrom = "DeskShortCut"
                    }
                } else {
                    openFrom = "Push"
                }
            } else {
                openFrom = "NotificationBar"
            }
            reportOpenAppShow(openFrom)
        }

        // A launch with source 15 after an ad click skips the splash content and opens the main
        // screen; the coroutines already launched above keep running.
        if (intent?.getIntExtra("intent_param_from", -1) == 15 && isFirstOpen) {
            navigateToMain()
            return
        }
        PrefsStore.putList("mmkv_key_candidates", ArrayList<String>())
        // After one second on IO, the permission status events run, and ads are preloaded unless
        // the activity is finishing.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(1000L)
            PermissionStatusEvent.checkNoticePermissonStatus()
            PermissionStatusEvent.checkPermissonStatus()
            if (!isFinishing) {
                AdHelper.preload()
            }
        }

        // Three start branches: a regular returning launch, a first launch or forced-ad
        // new-version user, and any other launch. In the second condition && binds tighter than
        // ||.
        if (!firstOpenApp && !openAdForceShow) {
            // After the news observer allows it, at most one permission dialog is shown. Each kind
            // is limited to once per day by its stored time and once per process by a companion
            // flag, which onCreate resets on a fresh start. If no dialog is shown, the open ad
            // follows directly.
            loadSplashContent {
                if (!dialogShown) {
                    dialogShown = true
                    var dialogPending = false
                    if (!PermissionUtils.hasNotificationPermission(this)) {
                        if (!adLoaded && !PermissionUtils.hasNotificationPermission(this)) {
                            var lastShowTime = 0L
                            try {
                                lastShowTime = MMKV.defaultMMKV()
                                    .decodeLong("key_last_splash_ac_show_notifications_dialog_time")
                            } catch (e: Exception) {
                                e.toString()
                            }
                            if (!DateHelper.isToday(lastShowTime)) {
                                val now = System.currentTimeMillis()
                                try {
                                    MMKV.defaultMMKV()
                                        .encode("key_last_splash_ac_show_notifications_dialog_time", now)
                                } catch (e: Exception) {
                                    e.toString()
                                }
                                AppGlobals.permissionRequesting = true
                                val noticeDialog = NoticePermissionDialog()
                                noticeDialog.userType = 0
                                noticeDialog.onConfirm = {
                                    showOpenAd()
                                }
                                noticeDialog.showDialog(supportFragmentManager)
                                adLoaded = true
                                dialogPending = true
                            }
                        }
                    } else if (PermissionUtils.hasNotificationPermission(this) &&
                        !PermissionUtils.canUseFullScreenIntent2(this)
                    ) {
                        if (!isLoaded && PermissionUtils.hasNotificationPermission(this) &&
                            !PermissionUtils.canUseFullScreenIntent2(this)
                        ) {
                            var lastShowTime = 0L
                            try {
                                lastShowTime = MMKV.defaultMMKV()
                                    .decodeLong("key_last_splash_ac_show_fsi_dialog_time")
                            } catch (e: Exception) {
                                e.toString()
                            }
                            if (!DateHelper.isToday(lastShowTime)) {
                                val now = System.currentTimeMillis()
                                try {
                                    MMKV.defaultMMKV().encode("key_last_splash_ac_show_fsi_dialog_time", now)
                                } catch (e: Exception) {
                                    e.toString()
                                }
                                val fullScreenDialog = FullScreenPermissionDialog()
                                fullScreenDialog.pendingAction = {
                                    showOpenAd()
                                }
                                fullScreenDialog.showDialog(supportFragmentManager)
                                isLoaded = true
                                dialogPending = true
                            }
                        }
                    }
                    // dialogPending is set only when a dialog was shown; that dialog's callback
                    // then shows the ad instead.
                    if (!dialogPending) {
                        showOpenAd()
                    }
                }
            }
        } else if (firstOpenApp && bootTime == 0 || openAdForceShow && isNewVersionUser) {
            AdHelper.prepare()
            updateLoadingText()
            binding?.let { vb ->
                vb.tvMonth.text = Date().formatDate("MM")
                vb.tvDay.text = Date().formatDate("dd")
                vb.clWeatherInner.visibility = View.GONE
            }
            if (!observersAttached) {
                // Only calls onPreloadComplete on the first news arrival; the progress handler
                // attached next does the rest.
                viewModel.newsState.observe(this) { news ->
                    if (news?.first != null) {
                        if (!newsLoaded) {
                            onPreloadComplete()
                        }
                        newsLoaded = true
                    }
                }
            }
            if (!observersAttached) {
                val progressHandler = SplashProgressHandler(this)
                viewModel.newsState.observe(this) { progressHandler(it) }
            }
            observersAttached = true
            val titles = arrayListOf(
                getString(R.string.App_New_Openscreen1),
                getString(R.string.App_New_Openscreen2)
            )
            startTitleAnimation(
                titles,
                arrayListOf(
                    binding?.llDate,
                    binding?.llWeather,
                    binding?.vLine,
                    binding?.llNews1,
                    binding?.llNews2
                )
            )
        } else {
            // Unlike the first branch, this one shows the permission dialog on every launch
            // without a daily limit, and the ad follows its action.
            loadSplashContent {
                if (!dialogShown) {
                    dialogShown = true
                    if (!PermissionUtils.hasNotificationPermission(this)) {
                        val noticeDialog = NoticePermissionDialog()
                        noticeDialog.userType = 0
                        noticeDialog.onConfirm = {
                            showOpenAd()
                        }
                        noticeDialog.showDialog(supportFragmentManager)
                    } else if (PermissionUtils.canUseFullScreenIntent2(this)) {
                        showOpenAd()
                    } else {
                        val fullScreenDialog = FullScreenPermissionDialog()
                        fullScreenDialog.pendingAction = {
                            showOpenAd()
                        }
                        fullScreenDialog.showDialog(supportFragmentManager)
                    }
                }
            }
        }
    }

    /**
     * Density, font scale and theme are set before super.onCreate so the layout inflated in init
     * uses them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AppInfo.adaptDensity(this)
        AppInfo.adaptFontScale(this)
        NewsUiUtils.setupTheme()
        super.onCreate(savedInstanceState)
        // A fresh start clears the per-process dialog flags; a recreation from saved state keeps
        // them so the dialogs are not shown again.
        if (savedInstanceState == null) {
            adLoaded = false
            isLoaded = false
        }

        DeviceUtils.isCutoutModel()
        init()

        val decorView = window.decorView
        // The content is drawn under the status bar.
        decorView.systemUiVisibility = decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

        window.statusBarColor = Color.TRANSPARENT

        actionBar?.hide()

        // With notification permission, pending events are flushed now if attribution is ready;
        // otherwise the application is told to flush them later.
        if (PermissionUtils.hasNotificationPermission(this)) {
            if (AttributionManager.attributionReady) {
                Analytics.flushPendingEvents()
            } else {
                NewsApplication.needFlushEvents = true
            }
        }

        binding?.root?.let {
            // Notch detection reads the display cutout from the window insets on API 28 and up;
            // older versions count as having no notch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                it.setOnApplyWindowInsetsListener { _, insets ->
                    DeviceUtils.hasNotch = insets.displayCutout != null
                    insets
                }
                it.requestApplyInsets()
            } else {
                DeviceUtils.hasNotch = false
            }
        }
    }

    /**
     * Marks the activity as not resumed so jumpToNextPage defers itself, and stops the ad check
     * loop.
     */
    final override fun onPause() {
        super.onPause()
        isResumed = false
        timerJob?.cancel()
    }

    /**
     * Restarts the ad check loop and clears isNavigating. If the ad was shown while away, the bar
     * fills and the splash leads on; otherwise a deferred jump is replayed.
     */
    final override fun onResume() {
        super.onResume()
        if (bootTime != 0 || !DeviceUtils.isCutoutModel()) {
            AppScopes.appScope.launch {
            }
        }
        isResumed = true
        isNavigating = false
        timerJob = lifecycleScope.launch(Dispatchers.IO) {
            // Each resume starts the loop with a new BooleanRef.
            adCheckJob(Ref.BooleanRef(), this@BaseSplashActivity)
        }
        if (adShown) {
            binding?.loadBar?.progress = 100
            enterNextScreen()
        } else if (pendingResume) {
            pendingResume = false
            jumpToNextPage(pendingFromNotice)
        }
    }

    /**
     * The view model's LiveData values are cleared so observers attached after recreation receive
     * null, which they skip, and not the last values.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.weather.value = null
        viewModel.newsState.value = null
        viewModel.adLoaded.value = null
        viewModel.loadTime.value = null
        viewModel.isLoading.value = null
    }

    /**
     * Does nothing when the layout was never inflated; null anchors are dropped before the fade-in
     * coroutine starts.
     */
    fun startTitleAnimation(titles: List<String>, anchors: List<View?>) {
        val vb = binding ?: return
        lifecycleScope.launch {
            fadeInViewCommonCoroutine(anchors.filterNotNull(), vb, titles)
        }
    }

    /**
     * Called while paused, the call is stored and replayed in onResume. Otherwise it opens the
     * country guide the first time, or the main screen, and finishes the splash.
     */
    fun jumpToNextPage(fromNotice: Boolean) {
        if (!isResumed) {
            pendingResume = true
            pendingFromNotice = fromNotice
            return
        }
        adShown = fromNotice
        CityLocator.refreshCity()
        val intent = getIntent()
        try {
            MMKV.defaultMMKV().decodeBool("new_user_guide_done", false)
        } catch (e: Exception) {
            e.toString()
        }
        val isDone = try {
            MMKV.defaultMMKV().decodeBool("new_user_guide_done", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        // The country-selection guide is launched only once, in place of the main screen (the guide
        // opens the main screen at its end). The flag is set after the guide starts, and the
        // original intent's extras and action are carried along.
        if (isDone) {
            navigateToMain()
        } else {
            // The source extra is set again after copying the original extras, so a key of the
            // same name in those extras cannot override it.
            val targetIntent = Intent(this, SelectCountryActivity::class.java)
            targetIntent.putExtra("key_start_from", HomeTab.GUIDE)
            intent.extras?.let { targetIntent.putExtras(it) }
            intent.action?.let { targetIntent.action = it }
            targetIntent.putExtra("key_start_from", HomeTab.GUIDE)
            targetIntent.putExtra("key_is_guid_check_full_notice", false)
            startActivity(targetIntent)
            try {
                MMKV.defaultMMKV().encode("new_user_guide_done", true)
            } catch (e: Exception) {
                e.toString()
            }
        }
        finish()
    }

    /**
     * Only the first call after each resume acts. A stored boot_time of 1 goes through
     * jumpToNextPage, which may open the guide; any other value opens the main screen.
     */
    fun enterNextScreen() {
        if (!isNavigating) {
            isNavigating = true
            val isBootFromSettings = try {
                MMKV.defaultMMKV().decodeInt("boot_time")
            } catch (e: Exception) {
                e.toString()
                0
            }

            if (isBootFromSettings == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!PermissionUtils.hasNotificationPermission(this)) {
                        jumpToNextPage(false)
                    } else {
                        jumpToNextPage(false)
                    }
                } else {
                    jumpToNextPage(false)
                }
            } else {
                navigateToMain()
            }
        }
    }

    /**
     * Dismissing with state loss allowed avoids a failure when the state has already been saved.
     */
    fun closeDialog(dialog: DialogFragment) {
        lifecycleScope.launch {
            dialog.dismissAllowingStateLoss()
        }
    }

    /**
     * Shows the city name from CityLocator in the loading text.
     */
    fun updateLoadingText() {
        binding?.tvCity?.text = CityLocator.getCityName()
    }

    /**
     * Leaving this empty without calling super makes the back key do nothing on the splash.
     */
    final override fun onBackPressed() {
    }

    abstract fun onSplashReady()
    abstract fun onPreloadComplete()

    /**
     * Runs GoMainCoroutine in the activity's lifecycle scope with no dialog to close.
     */
    fun navigateToMain() {
        lifecycleScope.launch {
            GoMainCoroutine(this@BaseSplashActivity, null)()
        }
    }

    /**
     * A permission dialog that was shown from the splash is closed and the main screen opens.
     */
    fun onFragmentShown(fragment: DialogFragment?) {
        GoMainCoroutine(this, fragment)()
    }

    /**
     * Process-wide flags that outlive a single activity instance, so a recreated splash sees them.
     */
    companion object {
        var adLoaded = false
        var isLoaded = false
        var isFirstOpen = false
        var noticeSkipped = false

        /** Set once the splash has handed over to the main screen. */
        var isSplashFinished = false

        fun showSplashDialog(activity: BaseSplashActivity) {
            activity.showSplashDialog()
        }

        /**
         * Returns the launch count that init stores for today, or 0 when it cannot be read.
         */
        fun getLaunchNumberToday(): Int {
            try {
                return MMKV.defaultMMKV().decodeInt("mmkv_launch_number_one_day", 0)
            } catch (e: Exception) {
                e.toString()
            }
            return 0
        }

        fun isWithin24Hours(): Boolean = isFirstOpenWithinDay()

        /**
         * Compares now with the stored first-open time over 86400000 ms (24 hours). Example: a
         * first open 23 hours ago gives true. An unset value of 0 gives a huge difference and so
         * false.
         */
        fun isFirstOpenWithinDay(): Boolean {
            val currentTime = System.currentTimeMillis()
            val firstOpenTime = try {
                MMKV.defaultMMKV().decodeLong("first_open_app_time")
            } catch (e: Exception) {
                e.toString()
                0L
            }
            DateHelper.formatDateTime(firstOpenTime)
            DateHelper.formatDateTime(currentTime)
            return currentTime - firstOpenTime <= 86400000L
        }
    }
}

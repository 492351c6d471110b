/*
 * Sets up the application process. Before the framework's own onCreate, it swaps Android's
 * QueuedWork finisher list through reflection and installs a hook. It then records the singleton,
 * initialises MMKV, builds a locale-wrapped context and runs the startup initializer, registers an
 * activity lifecycle listener with a list of excluded push and splash activities, and starts the
 * remaining setup on an IO coroutine. The companion object holds process-wide state: aliases for
 * the application and its contexts, push timing and id fields, and lazily cached limits parsed
 * from the app config JSON stored in MMKV. Every companion getter that reads MMKV relies on
 * onCreate having called MMKV.initialize first, and every alias throws until INSTANCE is set.
 */
package com.zaldatix.android.brivobex

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import android.util.Log
import app.language.LocaleManager
import app.queuedwork.DisabledWorkList
import app.queuedwork.QueuedWorkHook
import com.zaldatix.android.brivobex.ui.settings.NewsNotificationSettingsActivity
import app.util.NewsCoroutines
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.network.rsp.AppConfig
import com.zaldatix.android.brivobex.service.AudioService
import com.zaldatix.android.brivobex.ui.NotifySplashActivity
import com.zaldatix.android.brivobex.ui.push.ChargePushActivity
import com.zaldatix.android.brivobex.ui.push.CrimeReportPushActivity
import com.zaldatix.android.brivobex.ui.push.ForceNewsPushActivity
import com.zaldatix.android.brivobex.ui.push.HistoryTodayNewsPushActivity
import com.zaldatix.android.brivobex.ui.push.ListenNewsPushActivity
import com.zaldatix.android.brivobex.ui.push.MorningNightPaperActivity
import com.zaldatix.android.brivobex.ui.push.WeatherPushActivity
import com.zaldatix.android.brivobex.ui.push.WeatherWarningPushActivity
import com.tencent.mmkv.MMKV
import startup.AppInitializer
import kr.HiddenApiAccess
import json.GsonProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.LinkedList

class NewsApplication: Application() {

    companion object {
        /**
         * Assigned only in onCreate, right after super.onCreate; the private setter keeps other
         * code from replacing it, and reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var INSTANCE: NewsApplication
            private set
        /**
         * Assigned in onCreate to the LocaleManager wrapper, or to the application when that
         * returns null; if wrapContext throws, it stays unset and every base-context alias throws
         * on access. The JvmName annotations stop its generated getter from clashing with the
         * getBaseContext function below.
         */
        @get:JvmName("getBaseContextField")
        @set:JvmName("setBaseContextField")
        lateinit var BaseContext: Context

        /** The companion itself, for callers that reach these members through it. */
        val companion: Companion get() = this

        // The application under the names callers use for it.
        @get:JvmName("instanceValue")
        val instance: NewsApplication get() = INSTANCE
        /**
         * Each alias returns the same INSTANCE; the JvmName annotations on the properties give
         * their getters JVM names that don't collide with same-named functions such as
         * getInstance.
         */
        fun instance(): NewsApplication = INSTANCE
        fun getInstance(): NewsApplication = INSTANCE
        @get:JvmName("instanceOfApp")
        val Instance: NewsApplication get() = INSTANCE
        val appInstance: NewsApplication get() = INSTANCE
        fun get(): NewsApplication = INSTANCE
        @get:JvmName("appValue")
        val app: NewsApplication get() = INSTANCE
        fun getApp(): NewsApplication = INSTANCE
        @get:JvmName("applicationValue")
        val application: Application get() = INSTANCE
        fun application(): Application = INSTANCE
        /**
         * The appContext aliases return applicationContext, while the context and sContext aliases
         * return the application object itself.
         */
        @get:JvmName("appContextValue")
        val appContext: Context get() = INSTANCE.applicationContext
        fun appContext(): Context = INSTANCE.applicationContext
        fun getAppContext(): Context = INSTANCE.applicationContext
        @get:JvmName("contextValue")
        val context: Context get() = INSTANCE
        fun getContext(): Context = INSTANCE
        val sContext: Context get() = INSTANCE

        /** The locale-wrapped context (BaseContext) under its other names. */
        @get:JvmName("baseContextValue")
        val baseContext: Context get() = BaseContext
        fun baseContext(): Context = BaseContext
        fun getBaseContext(): Context = BaseContext

        /** Set when the splash screen's events must be sent once the user has loaded. */
        var needFlushEvents: Boolean = false

        /** When the app last went to the background; 0 while in the foreground. */
        var backgroundTime = 0L

        /** The news opened from the last push, -1 when none. */
        var pushNewsAutoId = -1L
        var pushNewsId = -1L

        var cachedPushBoostSec = -1
        var cachedPushBoostMin = -1

        /** Whether the user (auth model) has been loaded at start. */
        var isUserLoaded = false
        /** Whether the video tab has been shown in this process. */
        var isVideoTabShown = false
        /** When a page last resumed. */
        var lastPageResumeTime = 0L

        /**
         * Marks the user as loaded; if needFlushEvents was set, it is cleared before
         * reportUserType runs, so each setting of the flag yields one deferred report.
         */
        fun onUserLoaded() {
            isUserLoaded = true
            // Events held back by the splash screen are sent once the user is known.
            if (needFlushEvents) {
                needFlushEvents = false
                reportUserType()
            }
        }

        fun onPageResumed() {
            lastPageResumeTime = System.currentTimeMillis()
        }

        fun markVideoTabShown() {
            isVideoTabShown = true
        }

        fun getLastNewsAutoId(): Long = pushNewsAutoId
        fun getLastNewsId(): Long = pushNewsId
        /**
         * Returns pushTime, the same value that lastPushTime exposes.
         */
        fun getLastOpenTime(): Long = pushTime

        var isLaunched: Boolean = false

        var isAppVisible: Boolean = false
        var isFirstLaunch: Boolean = false

        var unlockPushTime = -1L
        var chargePushTime = -1L
        var pushTime = 0L

        val timestamps = HashMap<String, Long>()

        /**
         * Each cached field holds -1 until its getter first parses the app config; because the
         * getters treat -1 as not yet loaded, a config value of -1 makes them reread MMKV on every
         * call.
         */
        var cachedUnlockInterval = -1
        var cachedPushInterval = -1
        var cachedFinishDelay = -1
        var cachedPushExpire = -1
        var cachedPushDataDays = -1
        var cachedUnlockPushCount = -1
        var cachedPushCountLimit = -1
        /**
         * Private, so only the two charge getters below set these; once loaded, they keep their
         * value for the life of the process.
         */
        private var cachedChargeShowInterval = -1
        private var cachedChargeCloseInterval = -1

        fun stopAudio() {
            if (AudioService.isPlaying()) {
                AudioService.stop()
            }
        }

        /**
         * The stored user type defaults to 0 when the key is absent or MMKV throws, and it is
         * passed to UpEventHelper.saveUserType only when it equals 3.
         */
        fun reportUserType() {
            try {
                MMKV.defaultMMKV().decodeInt("key_from_e_user_type")
            } catch (e: Exception) {
                e.toString()
            }
            var oldUserType = 0

            try {
                oldUserType = MMKV.defaultMMKV().decodeInt("key_from_e_user_type")
            } catch (e: Exception) {
                e.toString()
            }
            if (oldUserType == 3) {
                UpEventHelper.saveUserType(oldUserType)
            }
        }

        /**
         * On first call, parses the whole AppConfig from the JSON under key_app_config; an absent
         * key gives an empty string, which Gson turns into null, so a missing or unparsable config
         * falls back to 60, and that value is cached.
         */
        fun getChargeCloseInterval(): Int {
            if (cachedChargeCloseInterval == -1) {
                val config = try {
                    GsonProvider.gson.fromJson(
                        MMKV.defaultMMKV().decodeString("key_app_config") ?: "", AppConfig::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                cachedChargeCloseInterval = config?.chargeCloseInterval ?: 60
            }
            return cachedChargeCloseInterval
        }

        /**
         * Same lazy load as the close interval, with 720 as the fallback.
         */
        fun getChargeShowInterval(): Int {
            if (cachedChargeShowInterval == -1) {
                val config = try {
                    GsonProvider.gson.fromJson(
                        MMKV.defaultMMKV().decodeString("key_app_config") ?: "", AppConfig::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                cachedChargeShowInterval = config?.chargeShowInterval ?: 720
            }
            return cachedChargeShowInterval
        }

        fun getApplication(): Application = INSTANCE

        /**
         * Property forms of the getters under explicit JVM names, so their generated getters don't
         * clash with the functions of the same signature above and below.
         */
        @get:JvmName("chargeShowIntervalValue")
        val chargeShowInterval: Int get() = getChargeShowInterval()
        @get:JvmName("chargeCloseIntervalValue")
        val chargeCloseInterval: Int get() = getChargeCloseInterval()
        @get:JvmName("unlockPushShowCountValue")
        val unlockPushShowCount: Int get() = getUnlockPushShowCount()
        @get:JvmName("pushExpireMillisValue")
        val pushExpireMillis: Long get() = getPushExpireMillis()

        /** 1 when only pushes of the current day are shown (pushDataEffectiveDays). */
        fun getFcmPushDatesEffective(): Int = getPushDataEffectiveDays()

        /** How many of the app's notifications may stand before older ones are trimmed. */
        fun getShowInterval(): Int {
            // The limit comes from maxNoticeShowSize, defaults to 20 when no config parses, and is
            // cached in cachedPushCountLimit.
            if (cachedPushCountLimit == -1) {
                val config = try {
                    GsonProvider.gson.fromJson(
                        MMKV.defaultMMKV().decodeString("key_app_config") ?: "", AppConfig::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                cachedPushCountLimit = config?.maxNoticeShowSize ?: 20
            }
            return cachedPushCountLimit
        }

        /** How many default-style notifications may stand before all are cleared. */
        fun getUnlockShowInstructions(): Int {
            // Reads maxSysNoticeShowSize with a default of 5 and caches it in
            // cachedUnlockInterval, so that field holds a notification count rather than a time.
            if (cachedUnlockInterval == -1) {
                val config = try {
                    GsonProvider.gson.fromJson(
                        MMKV.defaultMMKV().decodeString("key_app_config") ?: "", AppConfig::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                cachedUnlockInterval = config?.maxSysNoticeShowSize ?: 5
            }
            return cachedUnlockInterval
        }

        val lastPushTime: Long
            get() = pushTime

        /**
         * Defaults to 1 when no config parses; getFcmPushDatesEffective returns this same value.
         */
        fun getPushDataEffectiveDays(): Int {
            if (cachedPushDataDays == -1) {
                val config = try {
                    GsonProvider.gson.fromJson(
                        MMKV.defaultMMKV().decodeString("key_app_config") ?: "", AppConfig::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                cachedPushDataDays = config?.pushDataEffectiveDays ?: 1
            }
            return cachedPushDataDays
        }

        /**
         * The config stores seconds, which are cached as read and converted on each call.
         */
        fun getPushExpireMillis(): Long {
            if (cachedPushExpire == -1) {
                val config = try {
                    GsonProvider.gson.fromJson(
                        MMKV.defaultMMKV().decodeString("key_app_config") ?: "", AppConfig::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                cachedPushExpire = config?.pushExpire ?: 10800
            }
            // Multiplying by 1000L widens to Long before the product, so the default 10800 becomes
            // 10,800,000 ms and large values don't overflow Int.
            return cachedPushExpire * 1000L
        }

        /**
         * The fallback 0 differs from the -1 sentinel, so it is cached too and a missing config is
         * read only once here.
         */
        fun getUnlockPushShowCount(): Int {
            if (cachedUnlockPushCount == -1) {
                val config = try {
                GsonProvider.gson.fromJson(
                    MMKV.defaultMMKV().decodeString("key_app_config") ?: "", AppConfig::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                cachedUnlockPushCount = config?.unlockPushShowCount ?: 0
            }
            return cachedUnlockPushCount
        }


        fun isNightMode(): Boolean = isDayNightMode
        fun isDarkMode(): Boolean = isDayNightMode

        /**
         * Read from MMKV on every access with no caching, so a change to DAY_NIGHT_MODE shows at
         * once; any MMKV failure yields false, and isNightMode and isDarkMode both return this.
         */
        val isDayNightMode: Boolean
            get() {
                return try {
                    MMKV.defaultMMKV().decodeBool("DAY_NIGHT_MODE", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
            }

        /**
         * Starts true and is changed only by onConfigurationChanged, which sets it from the new
         * orientation.
         */
        var isPortrait = true
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        try {
            // Takes the first entry of the default LocaleList, the system's preferred locale,
            // before any wrapping; catching Throwable keeps a failure here from stopping the
            // process from attaching.
            val targetLocale = LocaleList.getDefault()[0]
            targetLocale.language
            LocaleManager.systemLocale = targetLocale
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    override fun onCreate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            HiddenApiAccess.exempt("")
        }
        val targetSdkVersion = applicationInfo.targetSdkVersion
        // The sFinishers swap runs before super.onCreate: the static LinkedList is read through
        // reflection and replaced by a DisabledWorkList built from it. If the field is missing,
        // has another type or access is refused, the exception is logged and startup continues
        // without the hook.
        try {
            // Swap QueuedWork.sFinishers for a wrapping list
            val clazz = Class.forName("android.app.QueuedWork")
            val field = clazz.getDeclaredField("sFinishers")
            field.isAccessible = true
            val oldList = field.get(null) as LinkedList<*>
            field.set(null, DisabledWorkList(oldList))

            // Open hidden API access to QueuedWork
            if (targetSdkVersion >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                HiddenApiAccess.exempt("Landroid/app/QueuedWork;")
            }
            QueuedWorkHook().install()
        } catch (e: Exception) {
            Log.e("SpWaitKillerException", "catch Exception \n${Log.getStackTraceString(e)}")
        }

        super.onCreate()
        // Set right after super.onCreate and before MMKV.initialize, so nothing earlier in
        // onCreate may touch the companion aliases or MMKV getters.
        INSTANCE = this
        // MMKV must be initialised here, before any companion getter that reads MMKV.defaultMMKV() is
        // called.
        MMKV.initialize(this)

        // A throw from wrapContext or AppInitializer.setup is only printed; when it comes from
        // wrapContext, setup is skipped as well.
        try {
            val contextWrapper = LocaleManager.wrapContext(this)
            BaseContext = contextWrapper ?: this

            AppInitializer.setup(this)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        val activityLifecycleListener = ActivityLifecycleListener()

        // The shared exclusion collection is cleared before it is filled, so after each onCreate
        // it holds exactly these entries; two of them are given as string class names instead of
        // class references.
        ActivityLifecycleListener.excludedActivityNames.apply {
            clear()
            addAll(
                listOf(
                    ChargePushActivity::class.java.name,
                    ForceNewsPushActivity::class.java.name,
                    NotifySplashActivity::class.java.name,
                    "push.NormalPushActivity",
                    MorningNightPaperActivity::class.java.name,
                    "com.zaldatix.android.brivobex.fcm.FcmPushActivity",
                    NewsNotificationSettingsActivity::class.java.name,
                    ListenNewsPushActivity::class.java.name,
                    HistoryTodayNewsPushActivity::class.java.name,
                    WeatherPushActivity::class.java.name,
                    CrimeReportPushActivity::class.java.name,
                    WeatherWarningPushActivity::class.java.name,
                )
            )
        }

        // Registered after the exclusions are filled, so the listener sees the full list from its
        // first callback.
        registerActivityLifecycleCallbacks(activityLifecycleListener)
        // The remaining setup runs on the IO dispatcher, and onCreate returns without waiting for
        // it; the inner withContext stays on that same dispatcher.
        NewsCoroutines.mainScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                NewsAppBackgroundInit(this@NewsApplication).run()
            }
        }
    }

    /**
     * The framework calls onTerminate only in emulated process environments, not on production
     * devices.
     */
    override fun onTerminate() {
        super.onTerminate()
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
    }
}

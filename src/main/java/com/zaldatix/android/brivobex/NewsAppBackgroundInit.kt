/*
 * Runs the app's deferred startup work in timed stages: a first batch of setup tasks, a one-second
 * pause, a second batch, then network and broadcast registration on the main thread. Each batch is
 * a coroutineScope that launches one coroutine per task and waits for all of them, so a task that
 * throws cancels its unfinished siblings and ends run() before any later stage. The tasks do not
 * hand data to each other; they write into process-wide singletons and the MMKV and PrefsStore
 * key-value stores. After a further three seconds the upgrade config decides whether the process
 * is killed or the delayed components start on the default dispatcher.
 */
package com.zaldatix.android.brivobex

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ShortcutManager
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.text.TextUtils
import androidx.core.graphics.drawable.IconCompat
import auth.AuthState
import callbacks.HolderCallback
import app.lifecycle.NetworkStateCallback
import callbacks.UpgradeCallback
import com.appsflyer.UsageReportRunnable
import com.google.firebase.FirebaseApp
import com.nszb.NSZB
import com.tencent.mmkv.MMKV
import component.ComponentManager
import executor.AppExecutors
import holder.GlobalHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import app.language.LocaleManager as LanguageManager
import launcher.ServiceLauncher
import preload.Preloader
import receiver.BatteryReceiver as PowerReceiver
import receiver.ScreenOnReceiver
import push.resident.ResidentRefreshReceiver
import app.crash.CrashGuard
import settings.UserSettings
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import tracker.UsageTracker
import upgrade.UpgradeConfig
import upgrade.UpgradeManager
import utils.FirebaseHelper
import utils.FirstInteractState
import app.util.PrefsStore
import utils.TrackerListener
import java.util.Objects
import java.util.concurrent.TimeUnit

class NewsAppBackgroundInit(private val application: NewsApplication) {

    suspend fun run() {
        // First background init group
        coroutineScope {
            // The launched children inherit this scope's context, so the thread they use depends
            // on the dispatcher run() is called from; coroutineScope returns only after all seven
            // tasks finish.
            BackgroundInitGroupOne(application).run(this)
        }
        
        // Wait a bit before the second group
        delay(1000)
        
        // Second background init group
        coroutineScope {
            // Reached only if every group-one task completed without throwing; returns after all
            // four group-two tasks finish.
            BackgroundInitGroupTwo(application).run(this)
        }
        
        // Register network callback and receivers on the main thread
        withContext(Dispatchers.Main) {
            // Registration is switched onto the main thread explicitly, whatever dispatcher the
            // earlier groups used.
            NetworkReceiversInit(application).run()
        }
        
        // Not counting task time, at least 4000 ms of delay pass between the end of group one and
        // this check: 1000 ms before group two and 3000 ms here.
        delay(3000)
        if (UpgradeConfig.needRestart()) {
            // Ends the current process at once, so the delayed components below are not started in
            // it.
            android.os.Process.killProcess(android.os.Process.myPid())
        } else {
            // Initialize components that need later initialization
            withContext(Dispatchers.Default) {
                // Reached only when no restart is needed; the continuation is invoked as a
                // function on Dispatchers.Default.
                InitDelayComponentsContinuation(application)()
            }
        }
    }

    /**
     * First group of background initialization tasks
     */
    class BackgroundInitGroupOne(private val application: NewsApplication) {
        /**
         * Each task gets its own coroutine and the code sets no order among them, so no task can
         * count on another (for example GlobalHolderInit) having run first.
         */
        fun run(scope: CoroutineScope) {
            scope.launch {
                FirstInteractInit().run()
            }
            
            scope.launch {
                UpgradeActionInit().run()
            }
            
            scope.launch {
                ServiceLauncherInit().run()
            }
            
            scope.launch {
                NszbInit().run()
            }
            
            scope.launch {
                ComponentManagerInit().run()
            }
            
            scope.launch {
                GlobalHolderInit(application).run()
            }
            
            scope.launch {
                UpdateFlagsReset(application).run()
            }
        }

        /**
         * Restore the first interaction state and set up the usage tracker
         */
        class FirstInteractInit {
            /**
             * Uses the singleton instance from getInstance(), not a constructor argument as
             * GlobalHolderInit does.
             */
            fun run() {
                val application = NewsApplication.getInstance()

                // Any Exception thrown by the MMKV read is treated like a missing flag, so the
                // session then counts as a first interaction.
                val firstInteractBooted = try {
                    MMKV.defaultMMKV().decodeBool("first_interact_booted", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                FirstInteractState.firstInteractBooted = firstInteractBooted
                // isFirstInteract is only ever set to true here, never reset to false.
                if (!firstInteractBooted) {
                    UsageTracker.isFirstInteract = true
                }
                // The listener is assigned before init so the tracker has it from its first use.
                UsageTracker.listener = TrackerListener(application)
                val currentLanguage = LanguageManager.getCurrentLanguage()
                UsageTracker.init(application, currentLanguage.code)
                // Schedule the periodic task only if none is running
                val reportTask = UsageTracker.reportTask
                // Guards against a second repeating task if this runs again while the earlier one
                // is still scheduled; a cancelled or finished task is replaced.
                if (reportTask == null || reportTask.isDone) {
                    // Initial delay and period are both 60000 ms, so the first report runs one
                    // minute after scheduling and then once a minute.
                    UsageTracker.reportTask = AppExecutors.instance.scheduler.scheduleAtFixedRate(
                        UsageReportRunnable(UsageTracker, 1), 60000L, 60000L, TimeUnit.MILLISECONDS
                    )
                }
                // Clearing before addAll keeps repeated runs from piling up duplicate names.
                UsageTracker.pageNames.clear()
                UsageTracker.pageNames.addAll(ActivityLifecycleListener.excludedActivityNames)
            }
        }

        /**
         * Initialize upgrade action component
         */
        class UpgradeActionInit {
            fun run() {
                val application = NewsApplication.getInstance()

                // Action and callback are assigned before UpgradeManager.init is called, so both
                // are already set while it runs.
                UpgradeConfig.action = "com.zaldatix.android.brivobex.upgrade.action"
                UpgradeConfig.callback = UpgradeCallback
                UpgradeManager.init(application)
            }
        }

        /**
         * Start the service launcher
         */
        class ServiceLauncherInit {
            fun run() {
                val application = NewsApplication.getInstance()

                ServiceLauncher.start(application, null)
            }
        }

        /**
         * Initialize NSZB
         */
        class NszbInit {
            fun run() {
                val application = NewsApplication.getInstance()

                // Passes the application instance to NSZB.A; nothing else here touches NSZB.
                NSZB.A(application)
            }
        }

        /**
         * Initialize the component manager
         */
        class ComponentManagerInit {
            fun run() {
                val application = NewsApplication.getInstance()

                ComponentManager.init(application)
            }
        }

        /**
         * Initialize global context holder
         */
        class GlobalHolderInit(private val application: NewsApplication) {
            fun run() {
                GlobalHolder.application = application
                GlobalHolder.callback = HolderCallback()
                // The initialized flag is written last, after application and callback are set.
                GlobalHolder.initialized = true
            }
        }

        /**
         * Reset update flags
         */
        class UpdateFlagsReset(private val application: NewsApplication) {
            fun run() {
                val prefs = PrefsStore
                // Runs only while key_update_app_now is true; it is then cleared below, so the
                // reset happens once for each time the flag is set.
                if (prefs.getBoolean("key_update_app_now")) {
                    // Drops the stored auth model and marks the auth state to be reloaded.
                    prefs.putObject("key_auth_model", null)
                    AuthState.needsReload = true
                    prefs.putBoolean("key_update_app_now", false)
                    // The second flag is left set to true for code that reads it later.
                    prefs.putBoolean("key_update_app_now2", true)
                    prefs.putString("key_push_strategy_update_date", "")
                    prefs.putString("KEY_LAST_CHECK_NOTICE_DATE", "")
                }
            }
        }
    }

    /**
     * Second group of background initialization tasks
     */
    class BackgroundInitGroupTwo(private val application: NewsApplication) {
        fun run(scope: CoroutineScope) {
            scope.launch {
                PreloaderInit().run()
            }
            
            scope.launch {
                FirebaseInit().run()
            }
            
            scope.launch {
                AnalyticsInit().run()
            }
            
            scope.launch {
                ShortcutsInit(application).run()
            }
        }

        /**
         * Start the preloader
         */
        class PreloaderInit {
            fun run() {
                // Only starts the preloader and takes no application reference.
                Preloader.start()
            }
        }

        /**
         * Initialize Firebase
         */
        class FirebaseInit {
            fun run() {
                val application = NewsApplication.getInstance()

                // The helper flag keeps initializeApp from being called twice along this path; it
                // is set only after initializeApp returns, so a throw leaves it false.
                if (FirebaseHelper.initialized) return
                FirebaseApp.initializeApp(application)
                FirebaseHelper.initialized = true
            }
        }

        /**
         * Turn off the automatic logging setting
         */
        class AnalyticsInit {
            fun run() {
                // Skipped entirely while CrashGuard reports UserSettings as crashing.
                if (!CrashGuard.isCrashing(UserSettings::class.java)) {
                    try {
                        val setting = UserSettings.autoLogSetting
                        // The setting is forced to false and stamped with the current time before
                        // it is stored.
                        setting.value = false
                        setting.lastTimestamp = System.currentTimeMillis()
                        // If UserSettings is already initialized the change goes straight to its
                        // cache; otherwise initIfNeeded is called instead of writeToCache.
                        if (UserSettings.initialized.get()) {
                            UserSettings.writeToCache(setting)
                        } else {
                            UserSettings.initIfNeeded()
                        }
                    } catch (e: Throwable) {
                        // Every Throwable is handed to CrashGuard here, so a failure in this task
                        // does not cancel the other group-two tasks.
                        CrashGuard.handleThrowable(e, UserSettings::class.java)
                    }
                }
            }
        }

        /**
         * Initialize shortcuts
         */
        class ShortcutsInit(private val application: NewsApplication) {
            fun run() {
                val context = application
                // As with the first-interact flag, a failed read counts as false, so shortcuts are
                // rebuilt.
                val shortcutsCreated = try {
                    MMKV.defaultMMKV().decodeBool("mmkv_create_short_cut_update", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                // Runs once per install state: after a full rebuild the flag is stored true and
                // later runs skip this block.
                if (!shortcutsCreated) {
                    val id = arrayListOf<String?>()
                    id.add("weather")
                    id.add("top")
                    id.add("offline")
                    id.add("shorts")
                    id.add("local")
                    id.add("foryou")
                    val application1 = NewsApplication.getInstance()
                    val ids = id
                    (application1.getSystemService<ShortcutManager>(ShortcutManager::class.java) as ShortcutManager).removeDynamicShortcuts(
                        ids
                    )
                    // Six ids are first removed through the platform ShortcutManager, then every
                    // dynamic shortcut is removed through ShortcutManagerCompat, so only the three
                    // pushed below remain.
                    ShortcutManagerCompat.removeAllDynamicShortcuts(application1)
                    // Each shortcut opens the splash screen with its own action. build() throws
                    // IllegalArgumentException for an empty label or no intent; that is not caught
                    // here: it cancels the other group-two tasks and ends run() before the
                    // receivers are registered, and the created-flag stays false.
                    val shortcuts = listOf(
                        Triple("shorts", R.string.App_Home_Video, R.drawable.shortcut_shorts),
                        Triple("local", R.string.App_Name, R.drawable.shortcut_localnews),
                        Triple("foryou", R.string.App_Home_Foryou, R.drawable.shortcut_foryou)
                    )
                    for ((shortcutId, labelRes, iconRes) in shortcuts) {
                        val intent = Intent()
                        // The action carries the shortcut id, e.g. id "shorts" gives
                        // "com.zaldatix.android.brivobex.intent.shorts", which lets the splash
                        // screen tell the shortcuts apart.
                        intent.setAction("com.zaldatix.android.brivobex.intent.$shortcutId")
                        intent.setClassName(
                            "com.zaldatix.android.brivobex",
                            "com.zaldatix.android.brivobex.ui.splash.SplashActivity"
                        )
                        // The same resolved string serves as both the short and the long label.
                        val label = context.getString(labelRes)
                        val info = ShortcutInfoCompat.Builder(context, shortcutId)
                            .setShortLabel(label)
                            .setLongLabel(label)
                            .setIcon(IconCompat.createWithResource(context, iconRes))
                            .setIntents(arrayOf(intent))
                            .build()
                        ShortcutManagerCompat.pushDynamicShortcut(context, info)
                    }
                    // The flag is written only after all three shortcuts were pushed; an error
                    // while writing it is swallowed, leaving the flag unset.
                    try {
                        MMKV.defaultMMKV().encode("mmkv_create_short_cut_update", true)
                    } catch (e: Exception) {
                        e.toString()
                    }

                }
            }
        }
    }

    /**
     * Network callback and broadcast receiver registration
     */
    class NetworkReceiversInit(private val application: NewsApplication) {
        fun run() {
            val context = application
            val networkCallback = NetworkStateCallback()
            val connectivityManager =
                context.getSystemService("connectivity") as ConnectivityManager
            // The request is built with no added settings, so the callback is registered with the
            // builder's defaults.
            connectivityManager.registerNetworkCallback(
                NetworkRequest.Builder().build(),
                networkCallback
            )
            // Registered not exported, so broadcasts from other apps with this action do not reach
            // the receiver.
            context.registerReceiver(ResidentRefreshReceiver(), IntentFilter("com.zaldatix.android.brivobex.resident.refresh"), Context.RECEIVER_NOT_EXPORTED)
            val intentFilter2 = IntentFilter()
            intentFilter2.addAction("android.intent.action.SCREEN_ON")
            intentFilter2.addAction("android.intent.action.SCREEN_OFF")
            intentFilter2.addAction("android.intent.action.USER_PRESENT")
            intentFilter2.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS")
            // One receiver handles four actions: screen on, screen off, user present and closing
            // of system dialogs.
            context.registerReceiver(ScreenOnReceiver(), intentFilter2, Context.RECEIVER_EXPORTED)
            val intentFilter3 = IntentFilter()
            intentFilter3.addAction("android.intent.action.ACTION_POWER_CONNECTED")
            intentFilter3.addAction("android.intent.action.BATTERY_CHANGED")
            // BATTERY_CHANGED is a sticky broadcast; registerReceiver returns its current value,
            // which is ignored here.
            context.registerReceiver(PowerReceiver(), intentFilter3, Context.RECEIVER_EXPORTED)
        }
    }
}

/*
 * Tracks activity lifecycle callbacks to decide when the app enters and leaves the foreground, and
 * runs session work at those points. onActivityStarted opens a session on the first start of a
 * non-excluded activity, reports foreground to the ad session and, after long absences, shows a
 * transition splash or posts a home refresh. onActivityStopped closes the session once no activity
 * is started or resumed, then runs push, token, ad and cleanup work. onActivityResumed keeps the
 * current activity, the activity stack and the floating audio view in step. State lives in
 * companion fields that other screens read and set between callbacks.
 */
package com.zaldatix.android.brivobex

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Bundle
import ads.AdUtils
import ads.AdManager
import com.zaldatix.android.brivobex.core.eventbus.RefreshHomeEvent
import com.zaldatix.android.brivobex.core.push.task.PushNotifyTask
import com.zaldatix.android.brivobex.core.push.task.PushWorker
import com.zaldatix.android.brivobex.service.AudioService
import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity
import com.zaldatix.android.brivobex.ui.news.detail.NewsLinkActivity
import com.zaldatix.android.brivobex.ui.splash.BaseSplashActivity
import com.zaldatix.android.brivobex.ui.splash.NewGuideLocationActivity
import com.zaldatix.android.brivobex.ui.splash.SplashActivity
import com.zaldatix.android.brivobex.ui.splash.SplashTransitionActivity
import app.bus.EventBusHolder
import analytics.EventHub
import app.fcm.FcmNotifyManager
import floating.FloatingRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.lifecycle.CheckFcmTokenCoroutine
import app.startup2.NetworkUtils
import news.CrimeMapCoroutine
import news.WeatherNewsCoroutine
import app.net.errors.UserSession
import state.StateChecker
import app.util.NewsCoroutines.mainScope
import app.util.PermissionUtils
import app.util.UpEventHelper

/**
 * Companion fields hold Activity references statically, which this lint suppression covers.
 */
@SuppressLint("StaticFieldLeak")
class ActivityLifecycleListener : Application.ActivityLifecycleCallbacks {

    /**
     * Rises on each start and falls on each stop; reaching zero on a stop is one condition for
     * closing the session.
     */
    private var startedCount = 0
    /**
     * Epoch millis of the last leave; 0 means none yet, which suppresses the transition splash on
     * the first start.
     */
    private var lastBackgroundTime = 0L
    /**
     * Requiring this at close keeps the session open when a new screen resumes before the old one
     * stops.
     */
    private var isPaused = true

    /**
     * Names must match exactly, so a subclass of a listed activity is not excluded; any error
     * counts as not excluded.
     */
    private fun isExcludedActivity(activity: Activity): Boolean {
        return try {
            val activityName = activity.javaClass.name
            activityName != null && excludedActivityNames.contains(activityName)
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {
        // Every destroyed activity asks the ad loader to schedule a load with EventHub's worker,
        // even while the app stays in the foreground.
        AdUtils.adLoader.scheduleLoad(EventHub.instance.scheduleLoadWorker, 3000, 1)
    }

    override fun onActivityPaused(activity: Activity) {
        isPaused = true
    }

    override fun onActivityResumed(activity: Activity) {
        isPaused = false
        // The substring test is case-sensitive; appActivity ends up as the last resumed screen
        // from the app's own package, which the leave handling checks.
        if (activity.javaClass.name.contains("com.zaldatix.android.brivobex", false)) {
            appActivity = activity
        }
        // The contains check keeps each activity in the stack once, however often it resumes.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity)
        }
        val serviceFloating: Boolean = FloatingRegistry.hasNewsFloating() //判断是否有音频播放
        // Splash screens, excluded names, classes outside the app's package and any class whose
        // name contains ".ad." only re-show the floating view.
        val skipPlay =
            (activity is SplashActivity) || (activity is SplashTransitionActivity) || isExcludedActivity(
                activity
            ) || (!activity.javaClass.name.contains(
                "com.zaldatix.android.brivobex",
                false
            )) || (activity.javaClass.name.contains(".ad.", false))
        if (skipPlay) {
            if (serviceFloating) {
                if (activity is SplashActivity) {
                    // On SplashActivity the floating view appears after a 100 ms delay on the main
                    // dispatcher.
                    mainScope.launch {
                        delay(100)
                        withContext(Dispatchers.Main) {
                            FloatingRegistry.newsFloating.show()
                        }
                    }
                } else {
                    FloatingRegistry.newsFloating.show()
                }
            }
            // Returning here leaves currentActivity on the previous non-skipped activity.
            return
        }

        currentActivity = activity
        if (serviceFloating) {
            AudioService.currentNews
            AudioService.controller.updateNotification(AudioService.isPlaying(), true)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {
        startedCount++

        var showSplash = !isExcludedActivity(activity)
        if (showSplash) {
            // Only the first non-excluded start while no session runs sets showSplash; it also
            // opens the session, so later starts skip this block.
            showSplash = !sessionStarted
            sessionStarted = true
        }
        if (showSplash) {

            NewsApplication.isLaunched = true
            NetworkUtils.adSession.googleAdSessionStartEvent(activity)
            NetworkUtils.adSession.updateSessionForeground()
            if (!isExcludedActivity(activity)) {
                val currentTime = System.currentTimeMillis()
                // On the first start lastBackgroundTime is 0, so the gap equals the current epoch
                // time and always passes the 30-minute check below.
                val timeDiffMillis: Long = currentTime - lastBackgroundTime
                val timeDiffSeconds: Long = timeDiffMillis / 1000
                if (coldStart) {
                    // With coldStart true, an absence of 90000 ms relaunches through
                    // SplashTransitionActivity, while 45000 ms does not; splash screens themselves
                    // are not redirected.
                    if (timeDiffMillis >= 60000 && lastBackgroundTime != 0L) {
                        if (activity !is SplashActivity && activity !is SplashTransitionActivity) {
                            val starter =
                                Intent(activity, SplashTransitionActivity::class.java).apply {
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                            activity.startActivity(starter)
                        }
                    }
                } else {
                    lastBackgroundTime = System.currentTimeMillis()
                }

                // The limit is 1,800,000 ms: a 40-minute absence posts RefreshHomeEvent if the bus
                // exists, while a 90-second one posts nothing.
                if (timeDiffMillis >= 30 * 60 * 1000) {
                    EventBusHolder.instance.eventBus?.postEvent(
                        false,
                        RefreshHomeEvent::class.java.name,
                        RefreshHomeEvent()
                    )
                }
            }
        }

    }

    @SuppressLint("CheckResult")
    override fun onActivityStopped(activity: Activity) {
        startedCount--
        activityStack.remove(activity)
        // The sessionStarted check keeps a second zero count in the same leave from repeating this
        // work.
        if (startedCount == 0 && sessionStarted && isPaused) {
            sessionStarted = false
            // The next session's first start measures its gap against this time.
            lastBackgroundTime = System.currentTimeMillis()

            mainScope.launch(block = CheckFcmTokenCoroutine())

            // skipPushTask is one-shot: a leave made while it is set skips the push block once and
            // clears the flag.
            if (!skipPushTask) {
                PushNotifyTask.instance.apply {
                    try {
                        //限制模式或关闭热点提示，不显示提示
                        if (StateChecker.isRestricted() || UserSession.getCurrentUser()?.hotNewsNotice == 0) {
                            // return@apply leaves only the apply block, so deep-link handling and
                            // the resets after it still run.
                            return@apply
                        }
                        if (!sessionStarted && PermissionUtils.isNotificationGranted(NewsApplication.instance)) {
                            // Cached news is handled only when the last app-package screen was a
                            // splash or location guide screen.
                            if (appActivity != null && (appActivity is SplashActivity || appActivity is NewGuideLocationActivity)) {
                                FcmNotifyManager.trimNotifications()
                                val time = pendingPushTime
                                if (time == null) {
                                    //检查缓存所有消息是否需要显示
                                    val news = getNews()

                                    if (news != null && news.objType != 1 && news.objType != 2) {
                                        // Cached news with newsId 0 is routed by its type to a
                                        // weather or crime-map coroutine launched with this task;
                                        // other news goes to handleNews.
                                        if (news.newsId == 0L && news.type == "weather") {
                                            mainScope.launch(block = WeatherNewsCoroutine(this))
                                        } else if (news.newsId == 0L && news.type == "TalmeRen_Event") {
                                            mainScope.launch(block = CrimeMapCoroutine(this))
                                        } else {
                                            handleNews(news)
                                        }
                                    } else {
                                        PushNotifyTask.cancelNotify()
                                    }
                                } else {
                                    PushNotifyTask.cancelNotify()
                                }
                            } else if (!allowPushTask) {
                                PushNotifyTask.cancelNotify()
                            }
                        }
                    } catch (e: Throwable) {
                    }
                }
                UpEventHelper.handleDeepLinkPush()
                // Resetting these makes the next leave start with no pending push time and no last
                // push type.
                pendingPushTime = null
                lastPushType = -1
            } else {
                skipPushTask = false
            }

            BaseSplashActivity.isSplashFinished
            BaseSplashActivity.isSplashFinished
            if (!keepAdCache) {
                UpEventHelper.deepLinkNewsId = null
            }
            // Clearing here means the stack lists only activities resumed in the current session.
            activityStack.clear()
            NewsApplication.isLaunched = false
            NetworkUtils.adSession.googleAdSessionStartEvent(activity)
            NetworkUtils.adSession.updateSessionBackground()

            if (activity is NewsDetailActivity || activity is NewsLinkActivity) {
                NewsApplication.pushTime = System.currentTimeMillis()
                NewsApplication.isLaunched
            }

            AdManager.clearCache()
            // The fallback notify runs at most once, since firstRunPending is cleared first; it
            // needs a prior permission request, a still-denied grant and API level above 32.
            if (PushWorker.permissionRequested) {
                if (PushWorker.firstRunPending) {
                    if (!PermissionUtils.isNotificationGranted(NewsApplication.instance)) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                            PushWorker.firstRunPending = false
                            PushNotifyTask.instance.showNotify()
                        }
                    }
                }
            }

            System.gc()
        }
    }

    companion object {
        /**
         * A non-null value cancels the cached-news notification on leave; it is reset to null
         * after each push block.
         */
        var pendingPushTime: Long? = null
        var splashPending = false
        var skipPushTask = false
        /**
         * While true, leaving keeps UpEventHelper.deepLinkNewsId instead of clearing it.
         */
        var keepAdCache = false
        var allowPushTask = true
        /**
         * When false, no transition splash is shown and the start time overwrites
         * lastBackgroundTime.
         */
        var coldStart = true
        /**
         * Last resumed activity that onActivityResumed did not skip.
         */
        var currentActivity: Activity? = null
        var appActivity: Activity? = null
        /**
         * Resumed activities without duplicates; each leaves on its stop and all are cleared on
         * leave.
         */
        val activityStack = arrayListOf<Activity>()
        var lastPushType = -1
        /**
         * Opened by the first non-excluded start and cleared on leave; the aliases below all
         * return it.
         */
        var sessionStarted = false

        /** Whether an app screen is in the foreground (a session is running). */
        val isForeground: Boolean
            get() = sessionStarted
        val isAppForeground: Boolean
            get() = sessionStarted
        val isAppOnForeground: Boolean
            get() = sessionStarted
        val isSessionStarted: Boolean
            get() = sessionStarted

        /**
         * Set before the app opens a system settings screen, so that leave skips the push
         * handling: skipPushTask under the names those callers use.
         */
        var pushSwitch: Boolean
            get() = skipPushTask
            set(value) {
                skipPushTask = value
            }
        var openedSystemSettings: Boolean
            get() = skipPushTask
            set(value) {
                skipPushTask = value
            }

        /** splashPending under the name the update check uses. */
        var splash: Boolean
            get() = splashPending
            set(value) {
                splashPending = value
            }

        /**
         * Excluded names neither open a session nor update currentActivity, yet their stops still
         * count toward closing it.
         */
        val excludedActivityNames: ArrayList<String> = arrayListOf<String>()

        /**
         * Once called, a leave from a screen other than splash or location guide cancels push
         * notifications.
         */
        fun disableAllowPush() {
            allowPushTask = false
        }
    }
}

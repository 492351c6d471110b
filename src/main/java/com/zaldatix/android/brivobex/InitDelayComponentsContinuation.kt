/*
 * Runs the application's deferred startup jobs as child coroutines of one supervisor scope. These
 * jobs are account sync setup, scheduling of periodic background and push work, one-time remote
 * config setup with a token refresh, and two permission status checks. Because supervisorScope
 * waits for all its children, the caller resumes only after every job has finished.
 */
package com.zaldatix.android.brivobex

import app.account.AccountSync
import app.account.AuthParams
import android.app.Application
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.zaldatix.android.brivobex.core.push.task.BackgroundWorker
import com.zaldatix.android.brivobex.core.push.task.PushWorker
import com.zaldatix.android.brivobex.network.event.PermissionStatusEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import app.startup2.InstallationTokenListener
import app.startup2.StartupFlags
import java.util.concurrent.TimeUnit

class InitDelayComponentsContinuation(application: NewsApplication) {
    private val application: NewsApplication = application

    // Starts the delayed startup tasks side by side; one failing task does not cancel the others.
    suspend operator fun invoke(): Job = supervisorScope {
        launch {
            val context: Application = NewsApplication.getApplication()
            val authParams = AuthParams(context)
            // Failures in account setup are printed and swallowed. Errors that are not Exceptions
            // still propagate.
            try {
                AccountSync.init(authParams)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        launch {
            val backgroundRequest = PeriodicWorkRequest.Builder(BackgroundWorker::class.java, 29L, TimeUnit.MINUTES)
                .addTag("BackgroundWorker")
                .build()
            // Fifteen minutes is the shortest repeat interval WorkManager allows for periodic
            // work.
            val pushRequest = PeriodicWorkRequest.Builder(PushWorker::class.java, 15L, TimeUnit.MINUTES)
                .addTag("PushWorker")
                .build()
            val workManager = WorkManager.getInstance(application)
            // Earlier work with these tags is cancelled before enqueueing. Without this, each run
            // would add another copy of each periodic worker alongside the old ones.
            workManager.cancelAllWorkByTag("BackgroundWorker")
            workManager.cancelAllWorkByTag("PushWorker")
            workManager.enqueue(backgroundRequest)
            workManager.enqueue(pushRequest)
        }
        launch {
            try {
                if (!StartupFlags.remoteConfigInitialized) {
                    // The flag is set before any config call, so a failure later in this block
                    // does not cause setup to run again while the flag stays true.
                    StartupFlags.remoteConfigInitialized = true
                    val instance = FirebaseRemoteConfig.getInstance()
                    // 43200 seconds is 12 hours between allowed fetches.
                    val settings = FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(43200L)
                        .build()
                    instance.setConfigSettingsAsync(settings)
                    instance.setDefaultsAsync(
                        mapOf(
                            "NewsDetails_AD_CDTime" to 60,
                            "LoadPictureDataSwitch" to "0",
                            "New_Open_Screen" to "2000",
                            "AD_ScreenLoad_Time" to "7000",
                            "Sys33_NewUserGuidABTest" to "1",
                            "MetaUnuse" to "1",
                            "MetaLoadStartTime" to "8",
                            "MetaLoadEndTime" to "20",
                            "IsFullscreen" to "1",
                            "InAdCD_Time" to "3"
                        )
                    )
                    // None of these Tasks is awaited. On success, fetchAndActivate applies the
                    // fetched values in the background, and the coroutine ends at once.
                    instance.fetchAndActivate().addOnCompleteListener { }
                    // Passing true forces a fresh installation token instead of a cached one.
                    FirebaseInstallations.getInstance().getToken(true).addOnCompleteListener(InstallationTokenListener)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        launch {
            PermissionStatusEvent.checkPermissonStatus()
        }
        // This last Job is the scope's result. By the time invoke returns, it has already
        // completed.
        launch {
            PermissionStatusEvent.checkNoticePermissonStatus()
        }
    }
}

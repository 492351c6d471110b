/*
 * Runs periodic background jobs for WorkManager: doWork returns success at once and hands the real
 * work to a coroutine on NewsCoroutines.mainScope, unless NewsUiUtils.isFastDoubleClick() reports
 * true. That coroutine runs in order: a heartbeat request when due, a fetch of the ad config at
 * most once per day, PushNotifyTask, and a permission status check. Dates and times kept in MMKV
 * decide which steps run. A failed read falls back to an empty date or zero time.
 */
package com.zaldatix.android.brivobex.core.push.task

import app.adconfig.fetchAdConfig
import app.http.api.request
import app.http.api.ApiDelegate
import app.util.DateHelper
import app.util.NewsCoroutines
import app.util.NewsUiUtils
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zaldatix.android.brivobex.network.event.PermissionStatusEvent
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BackgroundWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    /**
     * Success is returned before the launched coroutine finishes, so WorkManager neither waits for
     * nor retries any of this work.
     */
    override fun doWork(): Result {
        if (NewsUiUtils.isFastDoubleClick()) {
            return Result.success()
        }
        NewsCoroutines.mainScope.launch {
            // This call suspends, so the ad config check and everything after it wait until any
            // heartbeat request completes.
            runHeartbeatIfDue()
            val lastDate = try {
                MMKV.defaultMMKV().decodeString("mmkv_ad_config_req_time")
            } catch (e: Exception) {
                e.toString()
                ""
            } ?: ""
            val currentDate = DateHelper.formatDate(System.currentTimeMillis())
            // Ad config is requested at most once per day
            if (lastDate != currentDate) {
                // The fetch runs in its own IO scope with the shared exception handler, so it does
                // not hold up PushNotifyTask or the permission check.
                CoroutineScope(Dispatchers.IO + NewsCoroutines.exceptionHandler).launch { fetchAdConfig(currentDate) }
            }
            PushNotifyTask.instance.run()
            checkPermissionStatus()
        }

        return Result.success()
    }

    /**
     * If the stored date equals today's formatted date, checkPermissonStatus runs; otherwise
     * onPermissionStatusEvent runs. A missing or unreadable key is compared as an empty string.
     */
    private fun checkPermissionStatus() {
        PermissionStatusEvent.checkNoticePermissonStatus()
        val today = DateHelper.formatDate(System.currentTimeMillis())
        val lastDate = try {
            MMKV.defaultMMKV().decodeString("key_permission_status_last_date")
        } catch (e: Exception) {
            e.toString()
            null
        } ?: ""
        if (lastDate == today) {
            PermissionStatusEvent.checkPermissonStatus()
        } else {
            PermissionStatusEvent.onPermissionStatusEvent()
        }
    }

    companion object {
        /**
         * Runs only when the second of the day is in [25200, 82800). For example, 06:59 is 25140
         * and returns. It also needs at least 7,200,000 ms since the stored time, so a heartbeat
         * one hour old is skipped. The time is saved only when there is no error and the code is
         * 0, so a failed request is tried again on the next run.
         */
        private suspend fun runHeartbeatIfDue() {
            val ss = DateHelper.getSecondsOfDay()
            // Heartbeat only between 07:00 and 23:00
            if (ss < 7 * 3600L || ss >= 23 * 3600L) return
            val lastHeartbeat = try {
                MMKV.defaultMMKV().decodeLong("key_heartbeat_update_time")
            } catch (e: Exception) {
                e.toString(); 0L
            }
            if (System.currentTimeMillis() - lastHeartbeat < 2 * 3600 * 1000L) return
            val data = request { sendHeartbeat() }
            val code = data.data?.code
            if (data.error == null && code != null && code == 0) {
                val currentTime = System.currentTimeMillis()
                try {
                    MMKV.defaultMMKV().encode("key_heartbeat_update_time", currentTime)
                } catch (e: java.lang.Exception) {
                    e.toString()
                }
            }
        }
    }
}

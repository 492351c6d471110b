/*
 * Keeps an MMKV-backed local copy of the task list, user points, currency info and sign-in config,
 * and reconciles it with the server through RetryStateHolder requests. Each getter returns the
 * stored JSON when it passes its own freshness test; otherwise it fetches, stores and returns the
 * response, and falls back to a default-constructed object on failure. Completions start in
 * updateTaskItem or verifyTask. They either go to completeTask, which queues a TaskBean for
 * processTask to drain one at a time, or to completeTaskPatch, which reports a batch of ids and
 * then updates tasks and points locally. The queue, the flags and requestMutex are top-level state
 * shared by every coroutine launched here.
 */
package app.task.coroutines

import android.content.Context
import app.http.api.RequestConfig
import app.net.errors.RetryStateHolder
import app.util.DateHelper
import app.device.DeviceInfo
import widget.DeskWidgetHelper
import app.util.NewsCoroutines
import app.util.PermissionUtils
import app.util.PrefsStore
import app.util.UpEventHelper
import analytics.HttpConfig
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.TaskCompleteEvent
import com.zaldatix.android.brivobex.core.eventbus.TaskOneTimeCompleteStepOverEvent
import com.zaldatix.android.brivobex.model.TaskBean
import com.zaldatix.android.brivobex.model.ThirdAuthModel
import com.zaldatix.android.brivobex.network.rsp.CurrencyInfo
import com.zaldatix.android.brivobex.network.rsp.TaskInfo
import com.zaldatix.android.brivobex.network.rsp.TaskItem
import com.zaldatix.android.brivobex.network.rsp.TaskSignInConfigResp
import com.zaldatix.android.brivobex.network.rsp.UserPoints
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import json.GsonProvider
import app.bus.EventBusHolder
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Random

/**
 * Number of consecutive failed attempts for the queue head. processTask resets it to 0 after a
 * success and compares it against 3 to decide whether a failed bean is queued again.
 */
var retryCount = 0
/**
 * FIFO queue of task completions waiting for processTask. completeTask appends to it, and
 * processTask takes from index 0 and puts a failed bean back at index 0.
 */
var pendingTasks = ArrayList<TaskBean>()
/**
 * True while processTask is executing a bean. A processTask call that arrives meanwhile returns at
 * once and leaves its bean queued for the running chain to pick up.
 */
var processing = false
/**
 * Memo for allTaskDone that only holds a true result. getTaskInfo and syncTask reset it after a
 * successful server fetch, and clearTaskCache resets it too, so the next allTaskDone recomputes.
 */
var allTaskDoneCache = false
/**
 * When true, syncTask fetches even on the same day, and it copies local progress fields from the
 * cached list onto the fresh server list before saving; syncTask clears the flag afterwards.
 */
var localDonePending = false
/**
 * Held by verifyTask for its whole body, so the calls coming from getTaskInfo and syncTask run one
 * after another. The second call reads the cache that the first patch rewrote.
 */
val requestMutex = Mutex()

/**
 * Returns true only when every task in the list passes checkTaskDone and the sign-in config
 * reports isTodayDone == 1. A null userStatus counts as 0, so it yields false.
 */
suspend fun allTaskDone(): Boolean {
    // Only a true result is memoised. A false result is recomputed on every call, which goes
    // through the task cache and possibly the network.
    if (allTaskDoneCache) {
        return true
    }
    return withContext(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
        val taskList = getTaskList()
        // Any single unfinished task decides the answer, so the sign-in config is only loaded once
        // the whole list is done.
        if (taskList.filter { !it.checkTaskDone() }.isNotEmpty()) {
            allTaskDoneCache = false
            return@withContext false
        }
        val signInData = getSignInConfigData()
        allTaskDoneCache = (signInData.userStatus?.isTodayDone ?: 0) == 1
        allTaskDoneCache
    }
}

/**
 * Fire-and-forget entry point: each call launches its own IO coroutine that enqueues the
 * completion and kicks the queue. Because processTask returns while another bean is running, a
 * later call only adds to the queue.
 */
fun completeTask(taskId: Int, markDone: Boolean) {
    CoroutineScope(Dispatchers.IO + NewsCoroutines.exceptionLogger).launch {
        pendingTasks.add(TaskBean(taskId, markDone))
        processTask()
    }
}

/**
 * Reports a batch of task ids in one request and, on success, marks each id done in the task
 * cache, merges the returned points into the points cache, posts TaskCompleteEvent and records
 * analytics. On failure nothing local changes.
 */
suspend fun completeTaskPatch(v: List<Int>) {
    v.toString()
    try {
        // The client_id is built from the current millisecond, so two batches sent in the same
        // millisecond share an id.
        val clientId = "patch_" + System.currentTimeMillis()
        val result = RetryStateHolder.instance
            .executeWithConfig(
                RequestConfig(3)
            ) {
                val request = HashMap<String, Any?>()
                request["task_list"] = v
                request["client_id"] = clientId
                getCompletedTasks(request)
            }
        // A failed request returns before any local state is touched, so the ids remain unfinished
        // in the cache and verifyTask can pick them up again.
        if (result.exception != null) {
            v.toString()
            result.exception.message
            return
        } else {
            // markTaskStatus reloads and rewrites the whole task cache once per id, so a batch of
            // 3 ids means 3 read–modify–write cycles.
            for (l in v) {
                markTaskStatus(l, true)
            }
            // The stored points snapshot is parsed here. A read or parse error leaves it null,
            // which is handled the same as having no cache.
            var cache: UserPoints? = try {
                var json: String
                try {
                    json = MMKV.defaultMMKV().decodeString("MMKV_KEY_CACHE_USER_ONLY_POINTS") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    json = ""
                }
                GsonProvider.get().fromJson<UserPoints?>(
                    json,
                    UserPoints::class.java
                )
            } catch (e: Exception) {
                e.toString()
                null
            }

            val resp = result.data
            if (resp != null) {
                val taskUserPoint = resp.data
                if (taskUserPoint != null) {
                    val freshPoint = taskUserPoint.userPoints
                    if (cache != null) {
                        if (freshPoint != null) {
                            // The newer snapshot wins. For example, cache {updateTime 500, points
                            // 100} against server updateTime 400 with addPoint 10 keeps the cache
                            // and saves points 110. With server updateTime 600, the server's
                            // userPoints are saved unchanged.
                            if (cache.updateTime >= freshPoint.updateTime) {
                                cache.points += taskUserPoint.addPoint
                                taskUserPoint.addPoint
                                try {
                                    val jsonString = GsonProvider.get().toJson(cache)
                                    MMKV.defaultMMKV().encode("MMKV_KEY_CACHE_USER_ONLY_POINTS", jsonString)
                                } catch (e: Exception) {
                                    e.toString()
                                }
                            } else {
                                try {
                                    val jsonString = GsonProvider.get().toJson(freshPoint)
                                    MMKV.defaultMMKV().encode("MMKV_KEY_CACHE_USER_ONLY_POINTS", jsonString)
                                } catch (e: Exception) {
                                    e.toString()
                                }
                            }
                        }
                    } else {
                        // With no usable cache, the server's userPoints are stored as they are,
                        // and addPoint is not applied.
                        if (freshPoint != null) {
                            try {
                                val jsonString = GsonProvider.get().toJson(freshPoint)
                                MMKV.defaultMMKV().encode("MMKV_KEY_CACHE_USER_ONLY_POINTS", jsonString)
                            } catch (e: Exception) {
                                e.toString()
                            }
                        }
                    }
                }
            }

            val taskEvent = TaskCompleteEvent()
            val eventBus = EventBusHolder.bus.value
            eventBus?.postEvent(false, TaskCompleteEvent::class.java.getName(), taskEvent)
            v.toString()
            // The daily-task counter is recorded once per reported id, not once per batch.
            repeat(v.size) {
                UpEventHelper.recordDailyTask()
            }

            try {
                val taskList = getTaskList()
                // reportTaskComplete fires only when no one-time task in the list is left
                // unfinished. A list with no one-time tasks also satisfies this test.
                if (taskList.filter { it.isOneTimeTask() }
                        .filter { !it.checkTaskDone() }.isEmpty()) {
                    UpEventHelper.reportTaskComplete()
                }
            } catch (e: Throwable) {
                e.message
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

/**
 * Returns currency info from the cache only if chargeRate is positive and the last sync happened
 * today. Otherwise it fetches the info and saves both the info and the sync time; on any failure
 * it returns a default CurrencyInfo without caching it.
 */
suspend fun getCurrencyInfo(): CurrencyInfo {
    return withContext(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
        var cacheInfo: CurrencyInfo? = null
        try {
            var storedValue = ""
            try {
                val value = MMKV.defaultMMKV().decodeString("mmkv_key_cache_currency_info")
                if (value != null) {
                    storedValue = value
                }
            } catch (e: Exception) {
                e.toString()
            }
            cacheInfo = GsonProvider.get()
                .fromJson(storedValue, CurrencyInfo::class.java)
        } catch (e: Exception) {
            e.toString()
        }

        var lastSyncTime = 0L
        try {
            lastSyncTime = MMKV.defaultMMKV().decodeLong("mmkv_key_last_sync_currency_info_time")
        } catch (e: Exception) {
            e.toString()
        }

        // A cached object with chargeRate 0 or below is treated as unusable even when it was
        // synced today.
        if (cacheInfo != null && cacheInfo.chargeRate > 0 && DateHelper.isToday(lastSyncTime)) {
            return@withContext cacheInfo
        }

        // With no active network the call waits 2 s once and then sends the request anyway; the
        // wait does not depend on a connection appearing.
        if (DeviceInfo.activeNetwork(NewsApplication.getInstance()) == null) {
            delay(2000L)
        }

        val result = RetryStateHolder.instance.executeWithConfig(RequestConfig(3)) { CurrencyInfoFetch()(this) }
        if (result.exception != null) {
            result.exception.message
            return@withContext CurrencyInfo()
        } else {
            val resp = result.data
            if (resp != null) {
                val taskInfo = resp.data
                if (taskInfo != null) {
                    val info = taskInfo.currencyInfo
                    if (info != null) {
                        info.toString()
                        PrefsStore.putObject("mmkv_key_cache_currency_info", info)
                        PrefsStore.putLong(
                            "mmkv_key_last_sync_currency_info_time",
                            System.currentTimeMillis()
                        )
                    }
                }
            }
            // The response is read a second time to return the same currencyInfo that was just
            // stored. A response without it falls through to the default object.
            val resp2 = result.data
            if (resp2 != null) {
                val taskInfo = resp2.data
                if (taskInfo != null) {
                    val info = taskInfo.currencyInfo
                    if (info != null) {
                        return@withContext info
                    }
                }
            }

            return@withContext CurrencyInfo()
        }
    }
}

/**
 * Caches the sign-in config per calendar day: the stored value is reused whenever its sync time is
 * today, whatever its content. A fetch with no data yields a default TaskSignInConfigResp and
 * writes nothing.
 */
suspend fun getSignInConfigData(): TaskSignInConfigResp {
    return withContext(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
        var cacheInfo: TaskSignInConfigResp? = null
        try {
            var storedValue = ""
            try {
                val value = MMKV.defaultMMKV().decodeString("mmkv_key_cache_user_task_sign_in_config")
                if (value != null) {
                    storedValue = value
                }
            } catch (e: Exception) {
                e.toString()
            }
            cacheInfo = GsonProvider.get().fromJson(storedValue, TaskSignInConfigResp::class.java)
        } catch (e: Exception) {
            e.toString()
        }

        var lastSyncTime = 0L
        try {
            lastSyncTime = MMKV.defaultMMKV().decodeLong("mmkv_key_cache_user_task_sign_in_sync_time")
        } catch (e: Exception) {
            e.toString()
        }

        // Freshness here depends only on DateHelper.isToday of the stored sync time, unlike
        // getTaskInfo, which has no date check.
        if (cacheInfo != null && DateHelper.isToday(lastSyncTime)) {
            return@withContext cacheInfo
        }

        val result = RetryStateHolder.instance.executeWithConfig(RequestConfig(3)) { SignInConfigFetch()(this) }
        val resp = result.data?.data
        if (resp == null) {
            return@withContext TaskSignInConfigResp()
        }

        PrefsStore.putObject("mmkv_key_cache_user_task_sign_in_config", resp)
        PrefsStore.putLong(
            "mmkv_key_cache_user_task_sign_in_sync_time",
            System.currentTimeMillis()
        )
        return@withContext resp
    }
}

/**
 * Returns the cached TaskInfo whenever its list is non-empty. Daily refresh is left to syncTask,
 * which overwrites the same key. Only an empty or unreadable cache leads to a network fetch.
 */
suspend fun getTaskInfo(): TaskInfo {
    return withContext(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
        var cacheInfo: TaskInfo? = null
        try {
            var storedValue = ""
            try {
                val value = MMKV.defaultMMKV().decodeString("mmkv_key_cache_task_info")
                if (value != null) {
                    storedValue = value
                }
            } catch (e: Exception) {
                e.toString()
            }
            cacheInfo = GsonProvider.get()
                .fromJson(storedValue, TaskInfo::class.java)
        } catch (e: Exception) {
            e.toString()
        }

        if (cacheInfo != null && cacheInfo.list.isNotEmpty()) {
            return@withContext cacheInfo
        }

        if (DeviceInfo.activeNetwork(NewsApplication.getInstance()) == null) {
            delay(2000L)
        }

        val result = RetryStateHolder.instance.executeWithConfig(RequestConfig(3)) { TaskInfoFetch()(this) }
        if (result.exception != null) {
            result.exception.message
            return@withContext TaskInfo()
        } else {
            // A fresh server list may undo completions, so the allTaskDone memo is dropped before
            // the new data is stored.
            allTaskDoneCache = false
            val resp = result.data
            if (resp != null) {
                val freshInfo = resp.data
                if (freshInfo != null) {
                    freshInfo.toString()
                    PrefsStore.putObject("mmkv_key_cache_task_info", freshInfo)
                    // The sync time is stamped with server time under the same key that syncTask
                    // compares against, so a fetch here also counts as today's sync.
                    PrefsStore.putLong("mmkv_key_last_sync_task_time", HttpConfig.serverTime())
                    // verifyTask runs after the new list is saved because it reads the list back
                    // from MMKV. Any ids it finds done are patched through completeTaskPatch,
                    // whose markTaskStatus calls reach this cache branch because the saved list is
                    // non-empty.
                    verifyTask()
                }
            }
            val respAfter = result.data
            if (respAfter != null) {
                val freshInfo = respAfter.data
                if (freshInfo != null) {
                    return@withContext freshInfo
                }
            }

            return@withContext TaskInfo()
        }
    }
}

/**
 * Always goes through getTaskInfo, so it can trigger a network fetch, and therefore verifyTask,
 * when the cache is empty.
 */
suspend fun getTaskList(): List<TaskItem> {
    return withContext(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
        getTaskInfo().list
    }
}

/**
 * Maps a task id to its display string. Ids 101–107 pick a singular resource when count is 1 and
 * otherwise a plural resource formatted with the count. For example, 101 with count 3 gives
 * App_Tasks24 with "3", and count 0 also takes the plural form. Unknown ids return the initial
 * value of string unchanged.
 */
fun getTaskDescription(taskId: Int, count: Int, context: Context): String {
    var string = ""
    when (taskId) {
        1 -> string = context.getString(R.string.App_Tasks21)
        2 -> string = context.getString(R.string.App_Tasks20)
        3 -> string = context.getString(R.string.App_Tasks22)
        4 -> string = context.getString(R.string.App_Tasks23)
        100 -> string = context.getString(R.string.App_Tasks17)
        101 -> if (count == 1) {
            string = context.getString(R.string.App_Tasks31)
        } else {
            string = context.getString(R.string.App_Tasks24, count.toString() + "")
        }

        102 -> if (count == 1) {
            string = context.getString(R.string.App_Tasks32)
        } else {
            string = context.getString(R.string.App_Tasks25, count.toString() + "")
        }

        103 -> if (count == 1) {
            string = context.getString(R.string.App_Tasks33)
        } else {
            string = context.getString(R.string.App_Tasks26, count.toString() + "")
        }

        104 -> if (count == 1) {
            string = context.getString(R.string.App_Tasks34)
        } else {
            string = context.getString(R.string.App_Tasks27, count.toString() + "")
        }

        105 -> if (count == 1) {
            string = context.getString(R.string.App_Tasks35)
        } else {
            string = context.getString(R.string.App_Tasks28, count.toString() + "")
        }

        106 -> if (count == 1) {
            string = context.getString(R.string.App_Tasks36)
        } else {
            string = context.getString(R.string.App_Tasks29, count.toString() + "")
        }

        107 -> if (count == 1) {
            string = context.getString(R.string.App_Tasks37)
        } else {
            string = context.getString(R.string.App_Tasks30, count.toString() + "")
        }

        // Id 108 returns straight from the branch, while the other ids fall through to the final
        // return.
        108 -> {
            if (count == 1) {
                return context.getString(R.string.App_Tasks_Seead)
            }
            return context.getString(R.string.App_Tasks_Seeads, count.toString() + "")
        }

        else -> return string
    }
    return string
}

/**
 * Returns cached points when their updateTime is positive, with no date check; syncTask and
 * completeTaskPatch keep that entry current. Otherwise it fetches the points and caches them only
 * if the server returned userPoints; on failure it returns a default UserPoints.
 */
suspend fun getUserPoint(): UserPoints {
    return withContext(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
        var cacheInfo: UserPoints? = null
        try {
            var storedValue = ""
            try {
                val value = MMKV.defaultMMKV().decodeString("MMKV_KEY_CACHE_USER_ONLY_POINTS")
                if (value != null) {
                    storedValue = value
                }
            } catch (e: Exception) {
                e.toString()
            }
            cacheInfo = GsonProvider.get().fromJson(storedValue, UserPoints::class.java)
        } catch (e: Exception) {
            e.toString()
        }

        if (cacheInfo != null && cacheInfo.updateTime > 0L) {
            cacheInfo.toString()
            return@withContext cacheInfo
        }
        val result = RetryStateHolder.instance.executeWithConfig(RequestConfig(3)) { UserPointFetch()(this) }

        val points = if (result.exception != null) {
            result.exception.message
            UserPoints()
        } else {
            val resp = result.data
            val freshPoint = resp?.data
            // The returned value falls back to a default object, but only a non-null server value
            // is written to the cache below.
            val updatedPoints = freshPoint?.userPoints ?: UserPoints()

            val finalResp = result.data
            if (finalResp != null) {
                val info = finalResp.data
                if (info != null) {
                    val freshPoint2 = info.userPoints
                    if (freshPoint2 != null) {
                        try {
                            val jsonString = GsonProvider.get().toJson(freshPoint2)
                            MMKV.defaultMMKV().encode("MMKV_KEY_CACHE_USER_ONLY_POINTS", jsonString)
                        } catch (e: Exception) {
                            e.toString()
                        }
                    }
                }
            }

            updatedPoints.toString()
            updatedPoints
        }

        return@withContext points
    }
}

/**
 * Updates the first task with a matching id and then saves the whole TaskInfo back to MMKV, even
 * when no id matched. Completion analytics are reported for every TaskEnum entry that carries this
 * id.
 */
suspend fun markTaskStatus(taskId: Int, markDone: Boolean) {
    val taskInfo = getTaskInfo()
    val matchedTasks = ArrayList<TaskItem>()
    for (item in taskInfo.list) {
        if (item.id == taskId) matchedTasks.add(item)
    }

    val task = if (matchedTasks.isNotEmpty()) matchedTasks[0] else null
    task.toString()

    if (markDone) {
        // markDone chooses between finishing the task and advancing its alive round. When no task
        // matched, both calls are skipped.
        task?.markTaskDone()
    } else {
        task?.updateAliveDoneRound()
    }

    try {
        val jsonString = GsonProvider.get().toJson(taskInfo)
        MMKV.defaultMMKV().encode("mmkv_key_cache_task_info", jsonString)
    } catch (e: Exception) {
        e.toString()
    }

    task.toString()

    // Completing task 107 zeroes the stored foreground duration. updateTaskItem also zeroes it
    // when an ALIVE round is not yet finished.
    if (taskId == 107) {
        try {
            MMKV.defaultMMKV().encode("mmkv_foreground_duration", 0L)
        } catch (e: Exception) {
            e.toString()
        }
    }

    try {
        // One Sum_CompletedTask event is sent per TaskEnum constant whose taskId matches, so an id
        // shared by two constants reports twice and an id with no constant reports nothing.
        val taskEnums = ArrayList<TaskEnum>()
        for (item in TaskEnum.values()) {
            if (item.taskId == taskId) taskEnums.add(item)
        }

        val events = ArrayList<Unit>(taskEnums.size)
        for (item in taskEnums) {
            UpEventHelper.reportEventWithValue("Sum_CompletedTask", "Task", item.eventName)
            events.add(Unit)
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

/**
 * Drains pendingTasks one bean at a time, recursing after each attempt until the queue is empty.
 * The processing flag keeps a second caller from running a bean concurrently.
 */
suspend fun processTask() {
    withContext(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
        try {
            if (processing or pendingTasks.isEmpty()) {
                return@withContext
            }

            val taskBean = pendingTasks.removeAt(0)
            if (taskBean == null) {
                return@withContext
            }

            taskBean.toString()
            processing = true

            // TaskExecuteCoroutine performs the completion, and its Boolean result decides between
            // moving on and retrying.
            val success = withContext(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
                TaskExecuteCoroutine(taskBean.taskId, taskBean.markDone)
            }
            processing = false

            if (success) {
                try {
                    if (taskBean.markDone) {
                        // After a successful markDone, any other queued beans with the same taskId
                        // are discarded so the same task is not completed twice.
                        pendingTasks.removeIf { it.taskId == taskBean?.taskId }
                    }
                    taskBean.taskId
                } catch (e: Throwable) {
                }
                retryCount = 0
                processTask()
            } else {
                // Each failure waits 5 s. With retryCount at 0, 1, 2 or 3 the bean goes back to
                // the head of the queue and retryCount rises. Once retryCount reaches 4, the next
                // failure drops the bean and continues with the rest of the queue, so a bean gets
                // at most 5 attempts.
                delay(5000L)
                if (retryCount > 3) {
                    processTask()
                } else {
                    retryCount++
                    pendingTasks.add(0, taskBean)
                    processTask()
                }
            }
        } catch (e: Throwable) {
            e.message
        }
    }
}

/**
 * Wipes the cached points, task info, task sync time and sign-in config, empties the queue and
 * resets the flags, and then calls syncTask. Because the sync time is gone, syncTask reads 0 and
 * always fetches from the server.
 */
fun clearTaskCache() {
    try {
        MMKV.defaultMMKV().removeValueForKey("MMKV_KEY_CACHE_USER_ONLY_POINTS")
    } catch (e: Exception) {
        e.toString()
    }
    try {
        MMKV.defaultMMKV().removeValueForKey("mmkv_key_cache_task_info")
    } catch (e: Exception) {
        e.toString()
    }
    try {
        MMKV.defaultMMKV().removeValueForKey("mmkv_key_last_sync_task_time")
    } catch (e: Exception) {
        e.toString()
    }
    try {
        MMKV.defaultMMKV().removeValueForKey("mmkv_key_cache_user_task_sign_in_config")
    } catch (e: Exception) {
        e.toString()
    }
    pendingTasks.clear()
    processing = false
    allTaskDoneCache = false
    syncTask()
}

/**
 * Refreshes points and tasks from the server at most once per local day, unless the cached list is
 * empty or local progress is pending. The check runs on the caller's thread; the network work runs
 * in a launched coroutine that ends by refreshing the sign-in config.
 */
fun syncTask() {
    val cachedTasks = try {
        var storedValue = ""
        try {
            val value = MMKV.defaultMMKV().decodeString("mmkv_key_cache_task_info")
            if (value != null) {
                storedValue = value
            }
        } catch (e: Exception) {
            e.toString()
        }
        GsonProvider.get().fromJson(storedValue, TaskInfo::class.java)
    } catch (e: Exception) {
        e.toString()
        null
    }

    // A per-install offset from 0 to 30 minutes, drawn once and persisted; -1 marks it as not
    // drawn yet.
    var randomMinute = -1
    try {
        randomMinute = MMKV.defaultMMKV().decodeInt("mmkv_key_random_minute", -1)
    } catch (e: Exception) {
        e.toString()
    }
    if (randomMinute == -1) {
        randomMinute = Random().nextInt(31)
        try {
            MMKV.defaultMMKV().encode("mmkv_key_random_minute", randomMinute)
        } catch (e: Exception) {
            e.toString()
        }
    }

    // Shifting "now" back by the offset moves this device's day boundary later. With an offset of
    // 20, at 00:10 the adjusted time is 23:50 of the previous day, so a sync done earlier that day
    // still counts as same-day until 00:20.
    val adjustedNow = HttpConfig.serverTime() - randomMinute * 60 * 1000L
    var lastSyncTime = 0L
    try {
        lastSyncTime = MMKV.defaultMMKV().decodeLong("mmkv_key_last_sync_task_time")
    } catch (e: Exception) {
        e.toString()
    }

    // Both times are placed on calendars in the device's default time zone and compared by year
    // and day-of-year. A stored time of 0 means no sync yet, so the function fetches.
    val isSameDay = if (lastSyncTime != 0L) {
        val nowCal = Calendar.getInstance().apply { timeInMillis = adjustedNow }
        val lastCal = Calendar.getInstance().apply { timeInMillis = lastSyncTime }
        nowCal.get(Calendar.YEAR) == lastCal.get(Calendar.YEAR) &&
            nowCal.get(Calendar.DAY_OF_YEAR) == lastCal.get(Calendar.DAY_OF_YEAR)
    } else {
        false
    }

    // The whole fetch is skipped only when all three conditions hold: the last sync was today, the
    // cached list is non-empty, and no local progress is pending.
    if (isSameDay && cachedTasks != null && cachedTasks.list.isNotEmpty() && !localDonePending) {
        // no-op
    } else {
        CoroutineScope(Dispatchers.IO + NewsCoroutines.exceptionLogger).launch {
            if (DeviceInfo.activeNetwork(NewsApplication.getInstance()) == null) {
                delay(2000L)
            }
            // Points are fetched before tasks, and a failure here does not stop the task fetch.
            val userResult = RetryStateHolder.instance.executeWithConfig(RequestConfig(3)) { SyncUserPointsFetch()(this) }
            if (userResult.exception != null) {
                userResult.exception.message
            } else {
                val resp = userResult.data
                if (resp != null) {
                    val points = resp.data
                    if (points != null) {
                        val freshPoint = points.userPoints
                        if (freshPoint != null) {
                            freshPoint.toString()
                            try {
                                val jsonString = GsonProvider.get().toJson(freshPoint)
                                MMKV.defaultMMKV().encode("MMKV_KEY_CACHE_USER_ONLY_POINTS", jsonString)
                            } catch (e: Exception) {
                                e.toString()
                            }
                        }
                    }
                }
            }

            val taskResult = RetryStateHolder.instance.executeWithConfig(RequestConfig(3)) { SyncTaskFetch()(this) }
            if (taskResult.exception != null) {
                taskResult.exception.message
            } else {
                allTaskDoneCache = false

                val resp = taskResult.data
                if (resp != null) {
                    val freshTasks = resp.data
                    if (freshTasks != null) {
                        freshTasks.toString()
                        // While local progress is pending, the cache is re-read here rather than
                        // using cachedTasks, because updates made after syncTask started are then
                        // included too.
                        if (localDonePending) {
                            val currentTasks = try {
                                var storedValue = ""
                                try {
                                    val value = MMKV.defaultMMKV().decodeString("mmkv_key_cache_task_info")
                                    if (value != null) {
                                        storedValue = value
                                    }
                                } catch (e: Exception) {
                                    e.toString()
                                }
                                GsonProvider.get().fromJson(storedValue, TaskInfo::class.java)
                            } catch (e: Exception) {
                                e.toString()
                                null
                            }
                            if (currentTasks != null) {
                                try {
                                    // For each cached task, every server item with the same id
                                    // takes over localDoneIds, aliveTime and aliveDoneRound from
                                    // the cache. Server items with no cached counterpart keep the
                                    // server values.
                                    val currentItemIterator = currentTasks.list.iterator()
                                    while (true) {
                                        if (!currentItemIterator.hasNext()) break
                                        val currentItem = currentItemIterator.next()
                                        val freshItemIterator = freshTasks.list.iterator()
                                        while (true) {
                                            if (!freshItemIterator.hasNext()) break
                                            val freshItem = freshItemIterator.next()
                                            if (freshItem.id == currentItem.id) {
                                                freshItem.localDoneIds.clear()
                                                freshItem.localDoneIds.addAll(currentItem.localDoneIds)
                                                freshItem.aliveTime = currentItem.aliveTime
                                                freshItem.aliveDoneRound = currentItem.aliveDoneRound
                                            }
                                        }
                                    }
                                } catch (e: Throwable) {
                                    e.message
                                }
                            }
                            try {
                                val jsonString = GsonProvider.get().toJson(freshTasks)
                                MMKV.defaultMMKV().encode("mmkv_key_cache_task_info", jsonString)
                            } catch (e: Exception) {
                                e.toString()
                            }
                            // The pending flag is cleared even when re-reading or merging failed,
                            // so the next syncTask on the same day can skip the fetch.
                            localDonePending = false
                        } else {
                            try {
                                val jsonString = GsonProvider.get().toJson(freshTasks)
                                MMKV.defaultMMKV().encode("mmkv_key_cache_task_info", jsonString)
                            } catch (e: Exception) {
                                e.toString()
                            }
                        }
                        val serverTime = HttpConfig.serverTime()
                        try {
                            MMKV.defaultMMKV().encode("mmkv_key_last_sync_task_time", serverTime)
                        } catch (e: Exception) {
                            e.toString()
                        }
                        // As in getTaskInfo, verifyTask runs only after the merged list has been
                        // saved, because it reads the list back from MMKV.
                        verifyTask()
                    }
                }
            }

            // Runs whether or not the task fetch succeeded. It refetches the sign-in config only
            // if its own daily cache is stale.
            getSignInConfigData()
        }
    }
}

/**
 * Applies local progress for one task in a launched coroutine. A one-time task is queued for
 * completion. An ALIVE task adds rewardPoints to its alive time. Any other task records
 * rewardPoints as a local id. The last two queue completion once checkRoundTaskDone holds.
 */
fun updateTaskItem(taskEnum: TaskEnum, rewardPoints: Long) {
    taskEnum.toString()
    CoroutineScope(Dispatchers.IO + NewsCoroutines.exceptionLogger).launch {
        val taskInfo = getTaskInfo()
        val taskList = taskInfo.list
        if (taskList.isNotEmpty()) {
            val enumVal = taskEnum
            val values = rewardPoints
            val matching = taskList.filter { it.id == enumVal.taskId }
            if (matching.isNotEmpty()) {
                val item = matching[0]
                item.toString()
                // checkRealDone decides whether progress is recorded at all. A task that is
                // already really done only triggers the one-time step-over handling below.
                if (!item.checkRealDone()) {
                    if (item.isOneTimeTask()) {
                        completeTask(enumVal.taskId, true)
                    } else if (enumVal == TaskEnum.ALIVE) {
                        item.updateAliveTime(values)
                        // The updated alive time is saved before the round check, so it persists
                        // even when no completion is queued.
                        PrefsStore.putObject("mmkv_key_cache_task_info", taskInfo)
                        if (item.checkRoundTaskDone()) {
                            completeTask(enumVal.taskId, item.needChangeTaskDone())
                        } else {
                            PrefsStore.putLong("mmkv_foreground_duration", 0L)
                        }
                    } else {
                        // A local id that is already recorded is ignored, so repeating the same
                        // value does not count twice toward the round.
                        if (!item.checkLocalIdTaskDone(values)) {
                            item.markLocalIdTaskDone(values)
                            try {
                                val jsonString = GsonProvider.get().toJson(taskInfo)
                                MMKV.defaultMMKV().encode("mmkv_key_cache_task_info", jsonString)
                            } catch (e: Exception) {
                                e.toString()
                            }
                            item.toString()
                            if (item.checkRoundTaskDone()) {
                                completeTask(enumVal.taskId, item.needChangeTaskDone())
                            }
                        }
                    }
                } else {
                    // Completing a one-time task again posts TaskOneTimeCompleteStepOverEvent and
                    // re-checks whether all one-time tasks are finished.
                    if (item.isOneTimeTask()) {
                        val stepOverEvent = TaskOneTimeCompleteStepOverEvent()
                        val eventBus = EventBusHolder.bus.value
                        eventBus?.postEvent(
                            false,
                            TaskOneTimeCompleteStepOverEvent::class.java.getName(),
                            stepOverEvent
                        )

                        try {
                            if (taskList.filter { it.isOneTimeTask() }
                                    .filter { !it.checkTaskDone() }.isEmpty()) {
                                UpEventHelper.reportTaskComplete()
                            }
                        } catch (e: Throwable) {
                            e.message
                        }
                    }
                    enumVal.toString()
                }
            }
        }
    }
}

/**
 * Overwrites the cached points with the given snapshot. A null argument leaves the cache
 * untouched.
 */
suspend fun updateUserPoint(rewardPoints: UserPoints?) {
    withContext(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
        rewardPoints?.let {
            try {
                val jsonString = GsonProvider.get().toJson(rewardPoints)
                MMKV.defaultMMKV().encode("MMKV_KEY_CACHE_USER_ONLY_POINTS", jsonString)
            } catch (e: Exception) {
                e.toString()
            }
        }
    }
}

/**
 * Under requestMutex, checks the cached task list against the current device state and reports, in
 * one completeTaskPatch call, every task that now qualifies but is not yet really done. If the
 * cache cannot be read, nothing is sent.
 */
suspend fun verifyTask() {
    requestMutex.lock()
    try {
        val notifEnabled = PermissionUtils.hasNotificationPermission(NewsApplication.getInstance())
        val locationEnabled = PermissionUtils.hasLocationPermission(NewsApplication.getInstance())
        // The widget condition counts as met if the widget is either added or pinned.
        var widgetAdded = DeskWidgetHelper.isWidgetAdded()
        if (!widgetAdded) {
            widgetAdded = DeskWidgetHelper.isWidgetPinned()
        }

        // The link condition counts as met when the stored third-auth JSON parses to a non-null
        // ThirdAuthModel; a read or parse error counts as not linked.
        val googleLinked = try {
            val authJson = try {
                MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            val auth = GsonProvider.get().fromJson(authJson, ThirdAuthModel::class.java)
            auth != null
        } catch (e: Exception) {
            e.toString()
            false
        }

        val taskInfo = try {
            var storedValue = ""
            try {
                val value = MMKV.defaultMMKV().decodeString("mmkv_key_cache_task_info")
                if (value != null) {
                    storedValue = value
                }
            } catch (e: Exception) {
                e.toString()
            }
            GsonProvider.get().fromJson(storedValue, TaskInfo::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }

        if (taskInfo == null) return

        val completedIds = ArrayList<Int>()
        var i = 0
        while (i < taskInfo.list.size) {
            val task = taskInfo.list[i]
            // Ids 1 to 4 map to notification permission, location permission, the widget and the
            // stored auth respectively. Every other id qualifies through needChangeTaskDone or
            // checkAliveTime.
            when (task.id) {
                1 -> {
                    if (notifEnabled && !task.checkRealDone()) {
                        completedIds.add(task.id)
                    }
                }

                2 -> {
                    if (locationEnabled && !task.checkRealDone()) {
                        completedIds.add(task.id)
                    }
                }

                3 -> {
                    if (widgetAdded && !task.checkRealDone()) {
                        completedIds.add(task.id)
                    }
                }

                4 -> {
                    if (googleLinked && !task.checkRealDone()) {
                        completedIds.add(task.id)
                    }
                }

                else -> {
                    if (task.needChangeTaskDone() || task.checkAliveTime()) {
                        if (!task.checkRealDone()) {
                            task.toString()
                            completedIds.add(task.id)
                        }
                    }
                }
            }
            i++
        }

        // An empty result sends nothing. The mutex is released in finally whether patching returns
        // normally or throws.
        if (completedIds.isNotEmpty()) {
            completeTaskPatch(completedIds)
        }
    } finally {
        requestMutex.unlock()
    }
}

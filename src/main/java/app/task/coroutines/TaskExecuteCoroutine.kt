/*
 * Reports a task completion to the server with retries, then updates local state only if the
 * request raised no exception. The cached task info is fetched and the matching task is updated
 * and saved. Task 107 also resets the stored foreground duration. The code then sends analytics,
 * reconciles the cached user points with the server reply, posts a TaskCompleteEvent and records
 * the daily task. It returns true only on that success path, and false on a request exception or
 * any throwable.
 */
package app.task.coroutines

import app.bus.EventBusHolder
import com.zaldatix.android.brivobex.core.eventbus.TaskCompleteEvent
import com.zaldatix.android.brivobex.network.rsp.UserPoints
import com.tencent.mmkv.MMKV
import app.http.api.RequestConfig
import json.GsonProvider
import app.net.errors.RetryStateHolder
import app.util.UpEventHelper

suspend fun TaskExecuteCoroutine(taskId: Int, success: Boolean): Boolean {
    try {
        // Combines the task id with the current time, so taskId 12 at time 1000 gives "12_1000".
        val requestClientId = "${taskId}_${System.currentTimeMillis()}"
        val response = RetryStateHolder.instance.executeWithConfig(RequestConfig(retries = 3)) {
            val params = HashMap<String, Any?>()
            params["task_id"] = taskId
            params["client_id"] = requestClientId
            completeTask(params)
        }
        val exception = response.exception
        // The task info is fetched even when the request failed.
        val taskInfo = getTaskInfo()
        // Takes the first task with this id, or null. With null, the later safe calls do nothing.
        var targetTask = taskInfo.list.filter {
            it.id == taskId
        }.getOrNull(0)
        targetTask.toString()
        if (exception == null) {
            // When success is true the task is marked done, otherwise its alive round is updated.
            // In both cases the whole taskInfo is re-encoded afterwards so the cache holds the
            // change.
            if (success) {
                targetTask?.markTaskDone()
                try {
                    MMKV.defaultMMKV().encode("mmkv_key_cache_task_info", GsonProvider.getGson().toJson(taskInfo))
                } catch (e: Exception) {
                    e.toString()
                }
                targetTask.toString()
            } else {
                targetTask?.updateAliveDoneRound()
                try {
                    MMKV.defaultMMKV().encode("mmkv_key_cache_task_info", GsonProvider.getGson().toJson(taskInfo))
                } catch (e: Exception) {
                    e.toString()
                }
                targetTask.toString()
            }
            // completing task 107 restarts the stored foreground duration
            if (taskId == 107) {
                try {
                    MMKV.defaultMMKV().encode("mmkv_foreground_duration", 0L)
                } catch (e: Exception) {
                    e.toString()
                }
            }
            runCatching {
                // Every TaskEnum entry with this id is reported. Errors are only printed.
                TaskEnum.values().filter { it.taskId == taskId }.forEach {
                    UpEventHelper.reportEventWithValue("Sum_CompletedTask", "Task", it.eventName)
                }
            }.onFailure {
                it.printStackTrace()
            }
            val taskRecordObj = try {
                // A missing key gives "", and Gson parses an empty string to null, which leads to
                // the branch that stores the server points.
                MMKV.defaultMMKV().decodeString("MMKV_KEY_CACHE_USER_ONLY_POINTS") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            val userOnlyPoints = try {
                GsonProvider.getGson().fromJson(
                    taskRecordObj,
                    UserPoints::class.java
                )
            } catch (e: Exception) {
                e.toString()
                null
            }
            // keep the newer server points, otherwise add the awarded points to the cached ones
            response.data?.let { res ->
                res.data?.let { r ->
                    if (userOnlyPoints != null) {
                        val userPoints = r.userPoints
                        if (userPoints != null) {
                            // For example, a cached updateTime of 100 and a server updateTime of
                            // 200 saves the server object. A cached 200 against a server 100, or
                            // equal times, adds addPoint to the cached points, such as 50 plus 10
                            // giving 60. Nothing is written if the server sends no userPoints.
                            if (userOnlyPoints.updateTime < userPoints.updateTime) {
                                try {
                                    MMKV.defaultMMKV().encode("MMKV_KEY_CACHE_USER_ONLY_POINTS", GsonProvider.getGson().toJson(userPoints))
                                } catch (e: Exception) {
                                    e.toString()
                                }
                            } else {
                                userOnlyPoints.points = userOnlyPoints.points + r.addPoint
                                try {
                                    MMKV.defaultMMKV().encode("MMKV_KEY_CACHE_USER_ONLY_POINTS", GsonProvider.getGson().toJson(userOnlyPoints))
                                } catch (e: Exception) {
                                    e.toString()
                                }
                            }
                        }
                    } else {
                        // With no usable cached points, the server points are stored as they are,
                        // if present.
                        val userPoints = r.userPoints
                        if (userPoints != null) {
                            try {
                                MMKV.defaultMMKV().encode("MMKV_KEY_CACHE_USER_ONLY_POINTS", GsonProvider.getGson().toJson(userPoints))
                            } catch (e: Exception) {
                                e.toString()
                            }
                        }
                    }
                }
            }
            TaskCompleteEvent().also {
                // Posted after the task and points caches have been written.
                EventBusHolder.getInstance()?.postSecondary(false, TaskCompleteEvent::class.java.name, it)
            }
            UpEventHelper.recordDailyTask()
            // report once every one-time task is done
            if (targetTask?.isOneTimeTask() == true) {
                try {
                    // Lists one-time tasks not yet done. The report fires only when none are left,
                    // that is, when this call finished the last one.
                    val validTask = taskInfo.list.filter { it.isOneTimeTask() }.filter { it.checkTaskDone() == false }
                    if (validTask.isEmpty()) {
                        UpEventHelper.reportTaskComplete()
                    }
                } catch (e: Throwable) {
                    e.message
                }
            }
            return true
        } else {
            // On a request exception no cache, event or analytics update happens.
            exception.message
            return false
        }
    } catch (t: Throwable) {
        // Any throwable, including one from getTaskInfo, ends up returning false below.
        t.printStackTrace()
    }
    return false
}

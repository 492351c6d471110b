/*
 * Reloads the task list, then reads the cached points JSON from MMKV's default store, parses it
 * into UserPoints with Gson and passes the result (or null) to the activity's userPointUI.
 */
package com.zaldatix.android.brivobex.ui.task

import com.zaldatix.android.brivobex.network.rsp.UserPoints
import com.tencent.mmkv.MMKV
import json.GsonProvider

class CachedUserPointsCoroutine(private val activity: TaskActivity) {
    suspend operator fun invoke() {
        activity.loadTaskList()

        // Any read or parse failure gives null, and null is still passed to userPointUI.
        val ponits = try {
            val json = try {
                // A missing key and a failed read both become an empty string before parsing.
                MMKV.defaultMMKV().decodeString("MMKV_KEY_CACHE_USER_ONLY_POINTS") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            GsonProvider.instance().fromJson(json, UserPoints::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        activity.userPointUI(ponits)
    }
}

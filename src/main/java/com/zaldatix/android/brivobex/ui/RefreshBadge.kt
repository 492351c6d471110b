package com.zaldatix.android.brivobex.ui

import com.tencent.mmkv.MMKV

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.task.coroutines.allTaskDone

import app.util.ExceptionLogger

suspend fun refreshBadge(
    tab: wb.a_2,
    activity: MainActivity,
    position: Int,
) {
    // Checked before switching to Main, so this call runs on the caller's dispatcher.
    val allTaskDone = allTaskDone()
    withContext(ExceptionLogger + Dispatchers.Main) {
        // The badge hides only once both keys are set, on the first tab, with all tasks done
        val show = when {
            activity.isMeBadgeShown -> true
            // A failed MMKV read counts as not clicked, which keeps the badge shown.
            !(try {
                MMKV.defaultMMKV().decodeBool(
                    "preference_red_brade_click",
                    false
                )
            } catch (e: Exception) {
                e.toString()
                false
            }) -> true
            !(try {
                MMKV.defaultMMKV().decodeBool(
                    "languag_red_brade_click",
                    false
                )
            } catch (e: Exception) {
                e.toString()
                false
            }) || position != 0 || !allTaskDone -> true
            else -> false
        }
        // tab.i receives the computed visibility on the main thread.
        tab.i(show)
    }
}

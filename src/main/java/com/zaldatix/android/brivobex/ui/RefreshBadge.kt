package com.zaldatix.android.brivobex.ui

import com.google.android.material.badge.BadgeDrawable
import com.tencent.mmkv.MMKV

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.task.coroutines.allTaskDone

import app.util.ExceptionLogger

suspend fun refreshBadge(
    tab: BadgeDrawable,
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
        // The badge receives the computed visibility on the main thread.
        tab.setVisible(show)
    }
}

/*
 * Saves which main-screen fragment was showing and then calls RestartUtils.restart() after a
 * day/night change. When run as a coroutine body, it sets AppGlobals.isDayNightRestart and builds
 * a MainRestoreBean from the current fragment tag, a main-page flag that is always true and the
 * event's isFromMain. It then writes the bean as JSON to default MMKV under restore_main_bean.
 */
package com.zaldatix.android.brivobex.ui

import com.zaldatix.android.brivobex.AppGlobals
import com.zaldatix.android.brivobex.core.eventbus.DayNightEvent
import com.zaldatix.android.brivobex.model.MainRestoreBean
import com.tencent.mmkv.MMKV
import json.getGson
import kotlinx.coroutines.CoroutineScope
import utils.RestartUtils

class DayNightRestoreCoroutine(private val dayNightEvent: DayNightEvent) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppGlobals.isDayNightRestart = true
        val currentTag = MainActivity.currentFragmentTagValue
        val isMainPage = true
        val isFromMain = dayNightEvent.isFromMain
        val restoreBean =
            MainRestoreBean(currentTag, isMainPage, isFromMain)
        try {
            // Serialization and write failures are swallowed, so the restart below still runs even
            // if nothing was saved.
            MMKV.defaultMMKV().run {
                val jsonStr =  getGson().toJson(restoreBean)
                try {
                    MMKV.defaultMMKV().encode(
                        "restore_main_bean", jsonStr
                    )
                } catch (e: Exception) {
                    e.toString()
                }
            }
        } catch (e: Exception) {
            e.toString()
        }
        restoreBean.toString()
        RestartUtils.restart()
    }

}

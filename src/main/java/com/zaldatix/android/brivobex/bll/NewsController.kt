package com.zaldatix.android.brivobex.bll

import android.content.SharedPreferences
import com.tencent.mmkv.MMKV

/**
 * The app's news preferences: the key-value store that the news widgets read their settings from.
 */
object NewsController {
    fun getPref(): SharedPreferences = MMKV.defaultMMKV()
}

/*
 * Gson-mapped response holding a nullable news list plus integer display flags read from keys such
 * as is_filter, light_screen, need_sound and use_ac.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.zaldatix.android.brivobex.model.News

import com.google.gson.annotations.SerializedName

/**
 * Every flag defaults to 0 in the Kotlin constructor.
 */
data class DailyPaperResp(

    val list: List<News>?,

    @SerializedName("is_filter")
    val isFilter: Int = 0,
    @SerializedName("screen_status")
    val screenStatus: Int = 0,
    @SerializedName("light_screen")
    val lightScreen: Int = 0,
    @SerializedName("need_sound")
    val needSound: Int = 0,
    @SerializedName("need_vibrate")
    val needVivrate: Int = 0,
    @SerializedName("mask_return_key")
    val maskReturnKey: Int = 0,
    @SerializedName("close_pop_window")
    val closePopWindow: Int = 0,
    @SerializedName("use_ac")
    val useAc: Int = 0
)

/*
 * Holds push display settings that Gson fills from JSON. Each property maps to the snake_case key
 * in its SerializedName annotation. Every constructor parameter has a default, so Kotlin generates
 * a no-argument constructor, and a key missing from the input leaves that default in place.
 */
package com.zaldatix.android.brivobex.model

import com.google.gson.annotations.SerializedName

/**
 * Most flags are Int values compared with 0 or 1 rather than Boolean, so any other number the JSON
 * carries is kept as it is.
 */
data class PushConfig(
    @SerializedName("push_type")
    var pushType: String = "3",

    @SerializedName("pull_freq")
    var pullFrequency: Int = 1,

    @SerializedName("start_time")
    var startTime: Long = 0,

    @SerializedName("end_time")
    var endTime: Long = 0,

    @SerializedName("pre_load_ad")
    var preLoadAds: Int = 0,

    @SerializedName("is_hang")
    var isHang: Int = 0,

    @SerializedName("screen_status")
    var screenStatus: Int = 0,

    @SerializedName("light_screen")
    var lightScreen: Int = 0,

    @SerializedName("need_sound")
    var needSound: Int = 0,

    @SerializedName("need_vibrate")
    var needVibrate: Int = 0,

    @SerializedName("mask_return_key")
    var maskReturnKey: Int = 0,

    @SerializedName("close_pop_window")
    var closePopWindow: Int = 0,

    @SerializedName("use_ac")
    var useAc: Int = 0,

    @SerializedName("first_day_effect")
    var firstDayShow: Int = 1,

    @SerializedName("show_detail")
    var showDetail: Int = 0,

    @SerializedName("show_expire")
    var showExpire: Int = 15,

    @SerializedName("update_time")
    var updateTime: Int = 1,

    @SerializedName("langscape_display")
    var langscapeDisplay : Int = 0,

    @SerializedName("reception_display")
    var receptionDisplay: Int = 0,

    @SerializedName("max_flag")
    var maxFlag: Int = 0,

    @SerializedName("allow_clean")
    var allowClean: Int = 1,

    @SerializedName("close_pop_window_by_unlock")
    var closePopWindowByUnlock: Int = 1,

    @SerializedName("is_mute")
    var isMute: Int = 0,

) {

    // True only when allowClean is exactly 0. The default of 1, or any other value, gives false.
    val isResident: Boolean
        get() = allowClean == 0

    // True only when isMute is exactly 1, so the default of 0 and any other value read as not
    // silent.
    val isSilent: Boolean
        get() = isMute == 1

    // Because id is declared in the class body, it is left out of the generated equals, hashCode,
    // toString, copy and component functions, and Gson maps it by its field name.
    var id: Long = 0
}

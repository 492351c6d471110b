/*
 * Holds server-supplied app tuning values covering cache cleanup, notification count limits, push
 * timing and pull intervals, charging-display pop-up intervals and a detection script version.
 * Gson fills each property from the snake_case JSON key named in its @SerializedName annotation,
 * and the rest of the app reads them by their Kotlin names.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, and
 * Gson builds the object through it. As a result, any key missing from the server JSON keeps the
 * default written here, for example seven for clear_cache_days, instead of zero or null.
 */
class AppConfig(
    //默认七天清理文件
    @SerializedName("clear_cache_days")
    val clearCacheDays: Int = 7,

    //通知栏显示最大条数
    @SerializedName("clear_notification_bar_count")
    val maxNoticeShowSize: Int = 20,

    //推送新闻过期时间
    @SerializedName("push_news_expire")
    val pushExpire: Int = 10800,

    //推送数据有效期天数
    @SerializedName("push_data_effective_days")
    val pushDataEffectiveDays: Int = 1,

    @SerializedName("unlock_push_show_count")
    val unlockPushShowCount: Int = 1,

    @SerializedName("unlock_push_interval")
    val unlockPushInterval: Int = 15,

    @SerializedName("timed_push_interval")
    val timedPushInterval: Int = 30,

    @SerializedName("clear_by_sys_notice_count")
    val maxSysNoticeShowSize: Int = 5,

    @SerializedName("push_news_pull_interval")
    val pushNewsPullInterval: Int = 60,

    @SerializedName("push_resident_column_pull_interval")
    val pushResidentPullInterval: Int = 60,

    @SerializedName("retain_push_by_hang")
    val retainPushByHang: Int = 1,

    @SerializedName("supply_push_by_media")
    val supplyPushByMedia: Int = 1,

    /**
     * 设置检查推送开始时间
     */
    @SerializedName("supply_push_start_time")
    val checkPushModelStartTime: Long = 1,

    /**
     * 设置检查推送结束时间
     */
    @SerializedName("supply_push_end_time")
    val checkPushModelEndTime: Long = 1,

    /**
     * 设置检查推送模型间隔开时间
     */
    @SerializedName("supply_push_interval_time")
    val checkPushModelInterval: Int = 120,

    @SerializedName("open_dt")
    val openDT: Int = 1,

    /**
     * 设置Charging Display 的间隔
     */
    @SerializedName("pop_up_interval_for_show")
    val chargeShowInterval: Int = 720,

    /**
     * Charging Display :关掉后的间隔
     */
    @SerializedName("pop_up_interval_for_close")
    val chargeCloseInterval: Int = 60,
    @SerializedName("detection_js_ver")
    val detectionJsVer: String = "",
)

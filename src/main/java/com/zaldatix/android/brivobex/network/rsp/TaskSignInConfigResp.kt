/*
 * Gson target for the sign-in configuration and the user's status, with helpers to check the reply
 * and to pick today's reward.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

data class TaskSignInConfigResp(
    @SerializedName("sign_in_config")
    val signInConfig: SignInConfig?,

    @SerializedName("user_status")
    var userStatus: SignInUserStatus?
) {

    /**
     * Builds an instance with both parts null, which isError() reports as an error.
     */
    constructor() : this(null, null)

    /**
     * 签到配置或用户状态缺失时视为异常
     */
    fun isError(): Boolean {
        return signInConfig == null || userStatus == null
    }

    /**
     * Picks the reward by signInDay, so day 3 gives day3Points. A null day or one outside 1..7
     * gives 0, as does a missing config or per-day value.
     */
    fun getTodayPoints(): Int {
        val signInDay = userStatus?.signInDay
        return when (signInDay) {
            1 -> signInConfig?.day1Points ?: 0
            2 -> signInConfig?.day2Points ?: 0
            3 -> signInConfig?.day3Points ?: 0
            4 -> signInConfig?.day4Points ?: 0
            5 -> signInConfig?.day5Points ?: 0
            6 -> signInConfig?.day6Points ?: 0
            7 -> signInConfig?.day7Points ?: 0
            else -> 0
        }
    }
}

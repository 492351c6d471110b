package com.zaldatix.android.brivobex.network.rsp

import annotation.JsonName

/**
 * Both fields default to 0 but are nullable, so readers must handle null as well as 0.
 */
data class SignInUserStatus(
    @JsonName("sign_in_day") val signInDay: Int? = 0,
    @JsonName("is_today_done") val isTodayDone: Int? = 0,
)

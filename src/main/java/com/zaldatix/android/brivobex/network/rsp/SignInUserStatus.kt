/*
 * Carries a sign-in day and a today-done value from JSON, both nullable integers defaulting to 0.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

data class SignInUserStatus(
    @SerializedName("sign_in_day") val signInDay: Int? = 0,
    @SerializedName("is_today_done") val isTodayDone: Int? = 0,
)

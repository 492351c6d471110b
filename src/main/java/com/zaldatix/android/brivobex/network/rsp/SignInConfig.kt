/*
 * Holds the points for each of seven sign-in days, read by Gson from snake_case keys. Every
 * parameter has a default, so Kotlin adds a no-argument constructor, and an absent key keeps 0.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

data class SignInConfig(
    @SerializedName("day1_points") val day1Points: Int? = 0,
    @SerializedName("day2_points") val day2Points: Int? = 0,
    @SerializedName("day3_points") val day3Points: Int? = 0,
    @SerializedName("day4_points") val day4Points: Int? = 0,
    @SerializedName("day5_points") val day5Points: Int? = 0,
    @SerializedName("day6_points") val day6Points: Int? = 0,
    @SerializedName("day7_points") val day7Points: Int? = 0,
)

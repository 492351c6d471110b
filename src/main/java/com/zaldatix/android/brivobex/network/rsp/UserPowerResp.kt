/*
 * Gson-mapped wrapper that reads the JSON user_power object into a UserPower value.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.zaldatix.android.brivobex.network.rsp.pay.UserPower

import com.google.gson.annotations.SerializedName

data class UserPowerResp(
        @SerializedName("user_power") val userPower: UserPower
)

package com.zaldatix.android.brivobex.network.rsp

import com.zaldatix.android.brivobex.network.rsp.pay.UserPower

import serialization.JsonName

/**
 * userPower has no default and is not nullable, so a response missing it cannot be built.
 */
data class UserPowerResp(
        @JsonName("user_power") val userPower: UserPower
)

package com.zaldatix.android.brivobex.network.req

import serialization.JsonKey

/**
 * Fields with JsonKey are sent under those snake_case names; type is sent as is.
 */
data class LoginReq(val type:Int,
@JsonKey("account_id")val accountId:String,
@JsonKey("access_token") val accessToken:String)

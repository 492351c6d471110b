package com.zaldatix.android.brivobex.network.req

import com.google.gson.annotations.SerializedName

/**
 * Fields with SerializedName are sent under those snake_case names; type is sent as is.
 */
data class LoginReq(val type:Int,
@SerializedName("account_id")val accountId:String,
@SerializedName("access_token") val accessToken:String)

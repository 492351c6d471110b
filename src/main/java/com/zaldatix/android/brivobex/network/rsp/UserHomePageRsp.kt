/*
 * Wraps the home page profile that arrives under the user key.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

data class UserHomePageRsp(
    @SerializedName("user")
    val user: UserHomePage
)

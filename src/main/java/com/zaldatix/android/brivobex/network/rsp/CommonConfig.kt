/*
 * Gson-mapped wrapper whose only field reads the JSON key app_conf into an AppConfig.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

data class CommonConfig(
    @SerializedName("app_conf")
    val appConfig: AppConfig
)

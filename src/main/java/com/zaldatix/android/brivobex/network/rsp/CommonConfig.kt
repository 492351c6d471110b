package com.zaldatix.android.brivobex.network.rsp

import json.JsonName

/**
 * Wraps the app configuration under the "app_conf" key, which has no default here.
 */
data class CommonConfig(
    @JsonName("app_conf")
    val appConfig: AppConfig
)

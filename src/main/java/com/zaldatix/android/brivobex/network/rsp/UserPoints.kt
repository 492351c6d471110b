package com.zaldatix.android.brivobex.network.rsp

import serialization.JsonName

/**
 * points starts at 0 and updateTime at -1 when the JSON omits them.
 */
data class UserPoints(
        @JsonName("points") var points: Long = 0,
        @JsonName("update_time") val updateTime: Long = -1
)

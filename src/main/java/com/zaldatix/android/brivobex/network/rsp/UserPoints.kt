/*
 * Gson-mapped points record whose update time defaults to -1 when none is given.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

data class UserPoints(
        @SerializedName("points") var points: Long = 0,
        @SerializedName("update_time") val updateTime: Long = -1
)

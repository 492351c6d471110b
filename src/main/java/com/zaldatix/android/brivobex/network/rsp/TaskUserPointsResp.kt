/*
 * Gson target for a points update that carries the user's points and the amount just added.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

data class TaskUserPointsResp(
    @SerializedName("user_points")
    val userPoints: UserPoints?,

    @SerializedName("add_points")
    val addPoint: Int,
)

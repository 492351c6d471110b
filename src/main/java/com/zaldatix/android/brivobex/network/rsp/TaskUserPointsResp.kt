package com.zaldatix.android.brivobex.network.rsp

import vd.b_2

/**
 * addPoint is non-nullable, unlike userPoints, so the parsed value must always be present.
 */
data class TaskUserPointsResp(
    @b_2("user_points")
    val userPoints: UserPoints?,

    @b_2("add_points")
    val addPoint: Int,
)

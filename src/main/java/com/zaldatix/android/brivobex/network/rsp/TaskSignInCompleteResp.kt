/*
 * Gson target for the sign-in completion reply, pairing the user's points with the updated sign-in
 * status.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

class TaskSignInCompleteResp(
    @SerializedName("user_points")
    val userPoints: UserPoints?,

    @SerializedName("user_status")
    var userStatus: SignInUserStatus?,
)

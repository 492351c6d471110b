package com.zaldatix.android.brivobex.network.rsp

import vd.b_2

/**
 * Sign-in completion result; either part may be null if the server omits it.
 */
class TaskSignInCompleteResp(
    @b_2("user_points")
    val userPoints: UserPoints?,

    @b_2("user_status")
    var userStatus: SignInUserStatus?,
)

/*
 * Carries an authenticated user's data: the user and token plus optional power, follow list,
 * visible config and election flag, named from snake_case keys. All fields except followList are
 * var, so holders can replace them after parsing.
 */
package com.zaldatix.android.brivobex.model

import com.zaldatix.android.brivobex.network.rsp.User
import com.zaldatix.android.brivobex.network.rsp.VisibleConfig
import com.zaldatix.android.brivobex.network.rsp.pay.UserPower
import com.google.gson.annotations.SerializedName

data class AuthModel(
    var user: User,
    var token: String,
    @SerializedName("user_power")
    var userPower: UserPower?,
    @SerializedName("follow_list")
    val followList: List<NewUserMedia>?,
    @SerializedName("visible_config")
    var config:VisibleConfig?,
    @SerializedName("election_flag")
    var electionFlag:String?="",
)

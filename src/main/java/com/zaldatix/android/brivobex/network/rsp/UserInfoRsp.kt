/*
 * Gson-mapped response pairing a user with its visible config and an election flag that defaults
 * to an empty string.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

data class UserInfoRsp(
    var user: User,
    @SerializedName("visible_config") var config: VisibleConfig,
    @SerializedName("election_flag") var electionFlag: String? = ""
)

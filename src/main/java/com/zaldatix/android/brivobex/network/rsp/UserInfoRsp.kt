package com.zaldatix.android.brivobex.network.rsp

import serialization.JsonName

/**
 * electionFlag defaults to an empty string when the field is absent, yet it is still nullable, so
 * readers must handle both.
 */
data class UserInfoRsp(
    var user: User,
    @JsonName("visible_config") var config: VisibleConfig,
    @JsonName("election_flag") var electionFlag: String? = ""
)

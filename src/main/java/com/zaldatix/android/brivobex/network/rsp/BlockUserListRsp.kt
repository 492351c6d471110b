package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

/**
 * A user the user has blocked.
 */
data class BlockUserListRsp(
    @SerializedName("user_id")
    val userId: Long?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("show_name")
    val showName: String?,
    @SerializedName("photo")
    val photo: String?,
    @SerializedName("city_show")
    val cityShow: String?,
    @SerializedName("admin_code")
    val adminCode: String?,
    @SerializedName("join_time")
    val joinTime: Long?,
    @SerializedName("update_time")
    val updateTime: Long?
)

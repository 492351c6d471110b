/*
 * One local service entry; Gson maps the JSON keys jump_url and order_num to camelCase properties.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

data class LocalService(val id: Int, val name: String, val icon: String, @SerializedName("jump_url") val jumpUrl: String, @SerializedName("order_num") val orderNum: Int)

package com.zaldatix.android.brivobex.network.rsp

import vd.b_2

/**
 * Service entry; jumpUrl and orderNum come from snake_case JSON keys.
 */
data class LocalService(val id: Int, val name: String, val icon: String, @b_2("jump_url") val jumpUrl: String, @b_2("order_num") val orderNum: Int)

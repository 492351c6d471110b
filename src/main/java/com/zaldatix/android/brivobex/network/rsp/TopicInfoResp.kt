package com.zaldatix.android.brivobex.network.rsp

import vd.b_2

/**
 * specialId defaults to 0 and name to null when missing.
 */
data class TopicInfoResp(

    @b_2("special_id")
    val specialId: Long = 0,

    @b_2("name")
    val name: String? = null

)

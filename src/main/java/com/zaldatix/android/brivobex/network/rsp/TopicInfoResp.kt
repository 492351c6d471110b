/*
 * Gson target for a topic's id and name. The defaults 0 and null apply when it is built in Kotlin
 * without arguments.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

data class TopicInfoResp(

    @SerializedName("special_id")
    val specialId: Long = 0,

    @SerializedName("name")
    val name: String? = null

)

/*
 * Holds one batch of media, the next_sequence value and a continuation flag.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.zaldatix.android.brivobex.model.NewsMediaV2
import com.google.gson.annotations.SerializedName

data class FollowMediaSequenceResp(
    @SerializedName("continue_flag")
    val continueFlag: Int = 0,

    @SerializedName("next_sequence")
    val sequence: Long = 0,

    val list: MutableList<NewsMediaV2>?,
) {

    fun hasNext(): Boolean {
        // More follow only when the flag is exactly 1; any other value ends.
        return continueFlag == 1
    }
}

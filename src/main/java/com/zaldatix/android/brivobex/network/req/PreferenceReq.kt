/*
 * Gson writes the integer list under the JSON key preference_list.
 */
package com.zaldatix.android.brivobex.network.req

import com.google.gson.annotations.SerializedName

data class PreferenceReq(
    @SerializedName("preference_list") val list: List<Int>
)

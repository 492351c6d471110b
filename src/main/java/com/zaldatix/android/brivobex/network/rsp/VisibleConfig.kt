/*
 * Gson-mapped limits made of one default count plus a map of per-language counts keyed by string.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

data class VisibleConfig(
    @SerializedName("default_limit") val defaultLimit: Int,
    @SerializedName("lang_limit") val langLimit: Map<String, Int>
)

/*
 * Gson-mapped pair of a language tag and the name shown for it.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

data class CountryCategoryNameLocal(
    @SerializedName("lang")
    val lang: String,
    @SerializedName("name")
    val name: String
)

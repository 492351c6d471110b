/*
 * Only iconUrl is a var, so it can be reassigned after construction; its JSON key is icon_url.
 */
package com.zaldatix.android.brivobex.network.req

import com.google.gson.annotations.SerializedName

data class CrimeCategory(
    val category: String,
    val name: String,
    @SerializedName("icon_url")
    var iconUrl: String = ""
)

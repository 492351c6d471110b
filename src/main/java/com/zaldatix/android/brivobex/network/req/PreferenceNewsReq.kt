/*
 * Request body pairing an integer category_id with a token string for Gson.
 */
package com.zaldatix.android.brivobex.network.req

import com.google.gson.annotations.SerializedName

data class PreferenceNewsReq(
    @SerializedName("category_id") val categoryId: Int,
    @SerializedName("token") val token:String
)

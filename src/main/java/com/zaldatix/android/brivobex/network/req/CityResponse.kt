/*
 * Generic response: next_page_no maps to nextPage, and list and city share element type T.
 */
package com.zaldatix.android.brivobex.network.req

import com.google.gson.annotations.SerializedName

data class CityResponse<T>(
        @SerializedName("next_page_no")
        val nextPage: Int?,
        val list: List<T>?,
        val city: T?
)

/*
 * Paged response holding a nullable item list, the next page number and the next step.
 */
package com.zaldatix.android.brivobex.network.req

import com.google.gson.annotations.SerializedName

data class PageStepResponse<T>(
    val list: List<T>?,
    @SerializedName("next_page_no") val nextPage: Int,
    @SerializedName("next_step") val nextStep: Int
)

/*
 * Carries the push category ids listed under push_category_close; the list may be null.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

data class GetPushByCategoryResp(
    @SerializedName("push_category_close")
    val pushCategoryClose: MutableList<Int>?
)

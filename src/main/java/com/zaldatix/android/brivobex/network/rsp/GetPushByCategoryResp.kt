package com.zaldatix.android.brivobex.network.rsp

import json.JsonKey

/**
 * Ids of closed push categories; the list may be null.
 */
data class GetPushByCategoryResp(
    @JsonKey("push_category_close")
    val pushCategoryClose: MutableList<Int>?
)

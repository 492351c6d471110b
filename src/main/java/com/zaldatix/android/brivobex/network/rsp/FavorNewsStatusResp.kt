package com.zaldatix.android.brivobex.network.rsp

import json.JsonKey

/**
 * Favor state read from is_collection; 0 when the field is absent.
 */
data class FavorNewsStatusResp(
    @JsonKey("is_collection")
    val isFavor: Int = 0
)

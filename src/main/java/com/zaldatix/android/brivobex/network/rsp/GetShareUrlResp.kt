package com.zaldatix.android.brivobex.network.rsp

import json.JsonKey

/**
 * Share link, declared as a required non-null field.
 */
class GetShareUrlResp(
    @JsonKey("share_url")
    val shareUrl: String
)

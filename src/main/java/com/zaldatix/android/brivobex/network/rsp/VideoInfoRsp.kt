package com.zaldatix.android.brivobex.network.rsp

import com.zaldatix.android.brivobex.model.News

import serialization.JsonName

/**
 * The JSON key is "info", but the field is named news and may be null.
 */
data class VideoInfoRsp(
        @JsonName("info")
        val news: News?
)

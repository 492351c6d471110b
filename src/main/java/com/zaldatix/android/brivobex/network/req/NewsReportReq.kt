package com.zaldatix.android.brivobex.network.req

import com.zaldatix.android.brivobex.model.SessionReadNews
import serialization.JsonKey

/**
 * readSecond is serialized as read_seconds, next to the read_list entries.
 */
data class NewsReportReq(
    @JsonKey("read_list") val readList:List<SessionReadNews>,
    @JsonKey("read_seconds") val readSecond:Long
)

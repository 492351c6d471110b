/*
 * Report body pairing a list of SessionReadNews with a read time in seconds.
 */
package com.zaldatix.android.brivobex.network.req

import com.zaldatix.android.brivobex.model.SessionReadNews
import com.google.gson.annotations.SerializedName

data class NewsReportReq(
    @SerializedName("read_list") val readList:List<SessionReadNews>,
    @SerializedName("read_seconds") val readSecond:Long
)

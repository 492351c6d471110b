/*
 * Gson-mapped response that reads the JSON info object into a nullable News.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.zaldatix.android.brivobex.model.News

import com.google.gson.annotations.SerializedName

data class VideoInfoRsp(
        @SerializedName("info")
        val news: News?
)

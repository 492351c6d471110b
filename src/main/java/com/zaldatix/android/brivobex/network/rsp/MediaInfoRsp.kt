/*
 * Response whose nullable media_info field is parsed into a NewsMediaV2 value.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.zaldatix.android.brivobex.model.NewsMediaV2

import com.google.gson.annotations.SerializedName

data class MediaInfoRsp(@SerializedName("media_info") val mediaInfo: NewsMediaV2?)

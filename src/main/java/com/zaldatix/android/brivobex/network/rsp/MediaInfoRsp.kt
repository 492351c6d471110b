package com.zaldatix.android.brivobex.network.rsp

import com.zaldatix.android.brivobex.model.NewsMediaV2

import vd.b_2

/**
 * Wraps media info; mediaInfo stays null when "media_info" is missing.
 */
data class MediaInfoRsp(@b_2("media_info") val mediaInfo: NewsMediaV2?)

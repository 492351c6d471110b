/*
 * Carries the share URL that the response sends under share_url.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

class GetShareUrlResp(
    @SerializedName("share_url")
    val shareUrl: String
)

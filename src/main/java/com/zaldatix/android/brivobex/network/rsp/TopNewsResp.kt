/*
 * Holds a list of top news with a token. With no @SerializedName, Gson's field naming decides the
 * keys.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.zaldatix.android.brivobex.model.News

data class TopNewsResp(val list: List<News>?, val token: String?)

package com.zaldatix.android.brivobex.network.rsp

import vd.b_2

/**
 * Listen-news page: list may be null, token is required and non-null.
 */
data class ListenNewsResp(
    @b_2("token")
    val token: String,
    @b_2("list")
    val list: MutableList<ListenNewsInfo>?
)

/*
 * Response holding a list of topic strings, which may be null.
 */
package com.zaldatix.android.brivobex.network.rsp

data class TopicsResp(
    val list: List<String>?
)

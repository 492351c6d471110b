/*
 * Wraps the related News items from a response; the list may be null.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.zaldatix.android.brivobex.model.News

data class RelateRsp(val list: List<News>?)

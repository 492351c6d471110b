/*
 * Gson target that wraps the trending entries found under the keywords_list key.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

data class TimeTrendingNewsResp(

    @SerializedName("keywords_list")
    val keywordsList: List<TimeTrendingNewsInfo>?

)

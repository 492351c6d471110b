/*
 * Pairs a news id with its type string, mapped to JSON keys by Gson.
 */
package com.zaldatix.android.brivobex.model

import com.google.gson.annotations.SerializedName

data class PushCache(
        @SerializedName("news_id")
        var newsId: Long,

        @SerializedName("type")
        var newsType: String = "") {

    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var id: Long = 0
}

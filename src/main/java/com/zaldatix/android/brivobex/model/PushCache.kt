package com.zaldatix.android.brivobex.model

import json.JsonKey

data class PushCache(
        @JsonKey("news_id")
        var newsId: Long,

        @JsonKey("type")
        var newsType: String = "") {

    /**
     * Not a constructor parameter, so it has no JsonKey and is left out of equals, hashCode and
     * copy.
     */
    var id: Long = 0
}

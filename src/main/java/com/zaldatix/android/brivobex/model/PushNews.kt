/*
 * Describes one pushed news item that Gson fills from the snake_case keys named in the
 * SerializedName annotations.
 */
package com.zaldatix.android.brivobex.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key type is read into newsType and push_group into group, and any absent key keeps its
 * default.
 */
data class PushNews(
    @SerializedName("news_id")
    var newsId: String = "",

    @SerializedName("type")
    var newsType: Int = 0,

    @SerializedName("push_group")
    var group: Int = 0,

    @SerializedName("res_id")
    var resId: Int = 0,

    @SerializedName("title")
    var title: String = "",

    @SerializedName("img_url")
    var imgUrl: String = "",
)

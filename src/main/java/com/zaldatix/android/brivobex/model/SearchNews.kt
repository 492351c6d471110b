/*
 * Links a news id to a search key and a link URL.
 */
package com.zaldatix.android.brivobex.model

data class SearchNews(
    val newsId: Long,
    val searchKey: String,
    val linkUrl: String
) {

    /**
     * Outside the constructor, so equals, hashCode and copy ignore it.
     */
    var id: Long = 0
}

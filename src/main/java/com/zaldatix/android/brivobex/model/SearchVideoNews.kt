/*
 * Links a video news id to the search key that found it.
 */
package com.zaldatix.android.brivobex.model

data class SearchVideoNews(
    val newsId: Long,
    val searchKey: String
) {

    /**
     * Outside the constructor, so equality and copy ignore it.
     */
    var id: Long = 0
}

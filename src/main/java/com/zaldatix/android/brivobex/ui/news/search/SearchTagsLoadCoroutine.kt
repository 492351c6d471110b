/*
 * Follows the search screen's default search key, as a one-item list, through the tag repository.
 */
package com.zaldatix.android.brivobex.ui.news.search

import app.news.tag.NewsTagRepository

class SearchTagsLoadCoroutine(
    val activity: SearchActivity
) {
    suspend fun run() {
        val list = listOf(activity.defaultSearchKey)
        NewsTagRepository.followTag(list, true)
    }
}

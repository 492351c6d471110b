/*
 * Wraps a headline's news id.
 */
package com.zaldatix.android.brivobex.model

data class HeadlinesNews(
    val newsId: Long
) {
    /**
     * Outside the constructor, so data-class equality and copy leave it out.
     */
    var id: Long = 0
}

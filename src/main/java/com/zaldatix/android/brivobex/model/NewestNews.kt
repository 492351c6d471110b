/*
 * Holds a news id and its Int hot flag. isShow is mutable and defaults to false.
 */
package com.zaldatix.android.brivobex.model

data class NewestNews(
    val newsId: Long,
    val isHot: Int,
    var isShow: Boolean = false
)

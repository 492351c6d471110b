/*
 * Event with a Long news id, an Int index and a MutableList of image URL strings.
 */
package com.zaldatix.android.brivobex.core.eventbus

class HtmlImageClickEvent(val newsId: Long,val index: Int,val imageUrls: MutableList<String>) {
}

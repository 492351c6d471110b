/*
 * Event that carries only a Long news id and an Int index.
 */
package com.zaldatix.android.brivobex.core.eventbus

class HtmlImageLoadEvent(val newsId: Long,val index: Int) {
}

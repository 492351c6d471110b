/*
 * Event that pairs a Long news id with an Int object type.
 */
package com.zaldatix.android.brivobex.core.eventbus

class DelUserContentEvent(val newsId: Long, val objType: Int) {
}

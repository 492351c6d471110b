/*
 * Event carrying the Long id of a single news item.
 */
package com.zaldatix.android.brivobex.core.eventbus

class NoInterestedEvent(val newsId: Long)

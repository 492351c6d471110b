package com.zaldatix.android.brivobex.core.eventbus

/**
 * Event carrying the Long id of one news item only.
 */
class UpLoadNewsLikeSuccess(val newsId: Long)

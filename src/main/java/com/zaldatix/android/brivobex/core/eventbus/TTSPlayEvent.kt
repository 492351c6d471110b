package com.zaldatix.android.brivobex.core.eventbus

/**
 * Event carrying a play flag and a news id that may be null.
 */
class TTSPlayEvent(val isPlay: Boolean, val newsId: Long?)

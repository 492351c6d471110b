package com.zaldatix.android.brivobex.core.eventbus

import com.zaldatix.android.brivobex.model.News

/**
 * Event carrying exactly one non-null News item, nothing more.
 */
class TTSPlayNextEvent(val news: News)

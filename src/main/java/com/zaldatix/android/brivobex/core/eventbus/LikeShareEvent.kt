/*
 * Event carrying one News item; isFromViewSelf defaults to true when omitted.
 */
package com.zaldatix.android.brivobex.core.eventbus

import com.zaldatix.android.brivobex.model.News

class LikeShareEvent(val news: News, val isFromViewSelf: Boolean = true)

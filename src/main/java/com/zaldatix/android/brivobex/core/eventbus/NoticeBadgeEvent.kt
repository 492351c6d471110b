package com.zaldatix.android.brivobex.core.eventbus

/**
 * Event carrying a badge number as an Int, unvalidated here.
 */
class NoticeBadgeEvent(val num: Int)

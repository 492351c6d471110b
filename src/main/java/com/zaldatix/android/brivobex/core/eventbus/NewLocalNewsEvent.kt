package com.zaldatix.android.brivobex.core.eventbus

/**
 * Event carrying a count as an Int, with no sign check.
 */
class NewLocalNewsEvent(val count: Int)

package com.zaldatix.android.brivobex.core.eventbus

/**
 * Event carrying a media id typed as Int, not Long.
 */
class UnBlockMediaEvent(val mediaId: Int)

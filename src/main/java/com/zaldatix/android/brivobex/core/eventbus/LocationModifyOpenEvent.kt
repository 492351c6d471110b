package com.zaldatix.android.brivobex.core.eventbus

/**
 * Event carrying a single isFromLocal flag that the sender sets.
 */
class LocationModifyOpenEvent(val isFromLocal: Boolean)

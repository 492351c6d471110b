package com.zaldatix.android.brivobex.core.eventbus

/**
 * Event carrying a single isAvailable flag for network state.
 */
class NetworkChangeEvent(val isAvailable: Boolean)

/*
 * Event that holds one Boolean, isPlay, fixed when it is constructed.
 */
package com.zaldatix.android.brivobex.core.eventbus

class AudioPlayEvent(val isPlay: Boolean)
